/*
 * Reports a null content type for every tab index, so all tabs share one type.
 */
package com.zalrelia.jy.ui.main.activity

/**
 * 自定义内容类型计算器
 */
class CategoryTabContentType(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // 所有项使用同一内容类型
        return null
    }
}
