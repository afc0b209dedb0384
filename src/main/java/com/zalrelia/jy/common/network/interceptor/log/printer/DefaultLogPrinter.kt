/*
 * Sends every network log line to ALog's file logger, writing all of them the same way whatever
 * the priority.
 */
package com.zalrelia.jy.common.network.interceptor.log.printer

import com.zalrelia.common.log.ALog
import com.zalrelia.jy.common.network.interceptor.log.Priority

class DefaultLogPrinter : IPrinter {
    override fun print(priority: Priority, tag: String, msg: String) {
        ALog.dToFile(tag, msg)
    }
}
