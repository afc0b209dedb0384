/*
 * Event names, each with a numeric code defaulting to 0 and key-value extras.
 */
package com.zalrelia.jy.common.event

enum class EventReport(
    private val eventName: String,
    private val hBaseCode: Int = 0,
    private vararg val eventExtras: Pair<String, Any>
) {
    LOGIN_WECHAT("login_wechat"),
;
}
