/*
 * Process-wide shortcuts to the application object, a debug flag, a leave-app flag and the two
 * shared view models.
 */
package com.zalrelia.jy

import com.zalrelia.jy.common.event.AppViewModel
import com.zalrelia.jy.common.event.EventViewModel

/**
 * Logged by the foreground callback in SkitApplication.
 */
var isShotLeaveApp: Boolean = false

/**
 * 默认情况下这里的 get() 属性委托会在当前线程上进行同步锁定
 * 如果多个线程同时执行到这里，只有第一个线程能成功执行初始化块，其他线程会直接获得初始化的结果
 * 由于一般这里都是运行在主线程的，所以使用默认的 LazyThreadSafetyMode.SYNCHRONIZED 即可
 */
val app: SkitApplication by lazy {
    SkitApplication.instance
}

/**
 * True when the application id ends in "debug" in any letter case, so ids ending "debug" or
 * "Debug" both count.
 */
val isDebug: Boolean by lazy {
    BuildConfig.APPLICATION_ID.endsWith("debug", ignoreCase = true)
}

/**
 * Reads a lateinit companion field that SkitApplication sets only in main-process onCreate;
 * reading this earlier, or in another process, throws UninitializedPropertyAccessException.
 */
val appViewModel: AppViewModel by lazy {
    SkitApplication.appViewModelInstance
}

val eventViewModel: EventViewModel by lazy {
    SkitApplication.eventViewModelInstance
}
