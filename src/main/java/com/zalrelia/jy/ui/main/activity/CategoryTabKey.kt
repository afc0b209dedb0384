/*
 * Builds a per-index key by passing each index and its items entry to key.
 */
package com.zalrelia.jy.ui.main.activity

/**
 * 自定义Key计算器
 */
class CategoryTabKey(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
