/*
 * Declares the single output hook that network log lines are written through, with a priority, a
 * tag and the message.
 */
package com.zalrelia.jy.common.network.interceptor.log.printer

import com.zalrelia.jy.common.network.interceptor.log.Priority

interface IPrinter {
    fun print(priority: Priority, tag: String, msg: String)
}
