package com.zalrelia.jy.ui.main.activity

/**
 * Returns null for every item, including null, so all items share one content type.
 */
internal object NullContentType : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
