package com.zalrelia.jy.common.network.interceptor.log

/**
 * Level of a network log line, as given to IPrinter.print.
 */
enum class Priority { VERBOSE, DEBUG, INFO, WARN, ERROR }
