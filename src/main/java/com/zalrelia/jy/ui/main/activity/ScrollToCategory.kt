/*
 * Animates the pager to the page whose index matches the category's position in categoryList.
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.pager.PagerState

// 核心方法：平滑滚动到指定分类对应的页面
suspend fun scrollToCategory(
    categoryList: List<String>,
    category: String,
    pagerState: PagerState,
) {
    // 找到分类在list中的索引，对应Pager的页面索引
    val targetPageIndex = categoryList.indexOf(category)
    // An unknown category gives -1, and the pager stays where it is.
    if (targetPageIndex >= 0) {
        // 平滑滚动（也可用scrollToPage直接跳转，无动画）
        pagerState.animateScrollToPage(targetPageIndex)
    }
}
