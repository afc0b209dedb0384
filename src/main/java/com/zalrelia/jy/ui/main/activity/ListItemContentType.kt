/*
 * Turns a per-item content-type function into an index-based lookup over a fixed list.
 */
package com.zalrelia.jy.ui.main.activity

internal class ListItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
