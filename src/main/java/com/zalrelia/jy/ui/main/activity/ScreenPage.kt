/*
 * Describes one page by its route and icons; isShowText can be changed.
 */
package com.zalrelia.jy.ui.main.activity

data class ScreenPage(
    val route: String,
    val resId: Int = 0,
    val iconSelect: Int,
    val iconUnselect: Int,
    var isShowText: Boolean = true
)
