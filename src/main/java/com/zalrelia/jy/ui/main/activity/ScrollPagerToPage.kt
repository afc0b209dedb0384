package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.pager.PagerState

// 封装滚动方法：平滑滚动到指定页面
suspend fun scrollPagerToPage(pagerState: PagerState, index: Int) {
    // 注意：animateScrollToPage 是挂起函数，需在协程中调用
    pagerState.animateScrollToPage(index) // 平滑滚动
}
