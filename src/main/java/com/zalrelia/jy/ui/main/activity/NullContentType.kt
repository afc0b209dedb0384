package com.zalrelia.jy.ui.main.activity

/**
 * Returns null for every item, including null, so items carry no key.
 */
internal object DefaultItemKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
