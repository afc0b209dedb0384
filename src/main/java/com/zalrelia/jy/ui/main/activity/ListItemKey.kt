/*
 * Maps a list index to its item's key; an index outside the list throws.
 */
package com.zalrelia.jy.ui.main.activity

internal class ListItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
