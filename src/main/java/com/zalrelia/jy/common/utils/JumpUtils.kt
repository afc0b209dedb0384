package com.zalrelia.jy.common.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.zalrelia.common.ext.lifecycle.KtxActivityManger
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.common.ext.navigation
import com.zalrelia.jy.common.pay.WechatHelper
import java.util.Locale

/**
 * @description：跳转/网页事件
 */
object JumpUtils {
    /**
     * 应用跳转
     * @param routerPath 具体的跳转路径
     */
    fun jump(routerPath: String?) {
        jump(null, routerPath)
    }

    /**
     * 应用跳转
     * @param context   Activity可以不用传
     * @param routerPath 具体的跳转路径
     */
    fun jump(context: Context?, routerPath: String?) {
        ALog.dToFile("JumpUtils", "jump: routerPath=$routerPath")
        // A null or empty route does nothing beyond the log entry.
        if (!routerPath.isNullOrEmpty()) {
            var path: String = routerPath
            //app:路由协议
            if (path.startsWith("app://")) {
                path = path.substring(6) // 移除app://
                jumpToApp(path)
            } else if (path.startsWith("applets://")) {
                path = path.substring(10) // 移除applets://
                jumpToWxApplets(path)
            } else if (path.startsWith("http://") || path.startsWith("https://")) {
                jumpToHttp(path)
            } else {
                // Strings with no known prefix are read as bare in-app routes.
                jumpToApp(path)
            }
        }
    }

    /**
     * 跳转微信小程序
     *
     * @param routerPath applets://gh_xxxxxxxx?path=/pages/index/index?id=1&miniProgramType=0
     */
    private fun jumpToWxApplets(routerPath: String) {
        var userName = ""
        var path = ""
        var miniProgramType = 0 //拉起小程序的类型,0:正式版,1:测试版,2:体验版

        //是否有参数
        val hasQuery = routerPath.contains("?")
        // Without '?' there is no path, so nothing is launched. Example:
        // "gh_abc?path=/pages/index/index?id=1&miniProgramType=0" gives userName "gh_abc" and a
        // query that keeps the inner '?'.
        if (hasQuery) {
            //包含参数
            val base = routerPath.split("?").toMutableList()[0]
            userName = base
            // Taking the substring after the first '?', not a split part, lets a '?' inside the
            // page path survive.
            val query = routerPath.substring(base.length + 1)
            //多个参数,多个&
            val hasMoreQuery = query.contains("&")
            // A query of the path parameter alone goes the same way, as a list of one.
            if (hasMoreQuery || query.startsWith("path=")) {
                // For the example, params is ["path=/pages/index/index?id=1",
                // "miniProgramType=0"].
                val params: MutableList<String> = query.split("&").toMutableList()
                if (params.isNotEmpty()) {
                    //先处理path参数
                    var firstParam = params.first()
                    if (firstParam.startsWith("path=")) {
                        firstParam = firstParam.substring(5)
                        params[0] = firstParam
                    }

                    //再处理miniProgramType参数
                    val lastParam = params.last()
                    // Only a trailing miniProgramType entry is read; a non-numeric value is caught
                    // and leaves the type at 0.
                    if (lastParam.startsWith("miniProgramType") && lastParam.contains("=")) {
                        try {
                            miniProgramType = lastParam.split("=").toTypedArray()[1].toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            //从list中移除miniProgramType，一切以finally为主
                            params.removeAt(params.lastIndex)
                        }
                    }
                }

                //最后拼接完整参数，并转为String
                for (item in params) {
                    path += if (path.isNotEmpty()) {
                        "&$item"
                    } else {
                        item
                    }
                }
            }
        }

        // A query that neither starts with path= nor holds '&' leaves path empty, and the launch
        // is skipped.
        if (userName.isNotEmpty() && path.isNotEmpty()) {
            WechatHelper.miniProgram(userName, miniProgramType, path)
        }
    }

    /**
     * 跳转http网页
     *
     * @param routerPath               http地址，可携带参数
     */
    private fun jumpToHttp(routerPath: String) {
        //解析布尔参数，"1"/"true" 为 true
        fun toBoolean(value: String): Boolean {
            // Trimmed and lower-cased first, so " TRUE " is true; anything unrecognised, such as
            // "yes", is false.
            return when (value.trim().lowercase(Locale.ROOT)) {
                "1", "true" -> true
                "0", "false" -> false
                else -> false
            }
        }

        var path = routerPath
        //携带的参数
        val params: MutableList<Pair<String, String?>> = mutableListOf()
        //任务id
        var taskId = ""
        //任务时长
        var taskDuration = 0L
        //是否显示底部banner广告条
        var showBottomBannerAd = false
        //是否显示任务菜单
        var isShowPblTaskMenu = false
        var hideTitle = false
        var hideTitleBar = false
        var isImmersive = false

        //是否有参数
        val hasQuery = path.contains("?")
        // Only the text between the first and second '?' is read as the query; anything after a
        // second '?' is not carried into the rebuilt address.
        if (hasQuery) {
            //包含参数
            val result: MutableList<String> = path.split("?").toMutableList()
            //path，base
            path = result[0]

            //获取全部参数
            var query = if (result.size > 1) result[1] else ""
            if (query.isNotEmpty()) {
                //多个参数,多个&
                val queryItems: MutableList<String> = query.split("&").toMutableList()
                if (queryItems.isNotEmpty()) {
                    for (item in queryItems) {
                        if (item.isNotEmpty() && item.contains("=")) {
                            // Keys and values are split at the first '='. Items without '=' are
                            // skipped, and unknown keys are collected in params.
                            val resultQuery: MutableList<String> = item.split("=", limit = 2).toMutableList()
                            //key=value
                            if (resultQuery.isNotEmpty() && resultQuery.size > 1) {
                                // Recognised keys become page flags and are removed from the
                                // address; every other key is kept for the rebuilt query.
                                when (resultQuery[0]) {
                                    "hideTitle" -> hideTitle = toBoolean(resultQuery[1])

                                    "hideTitleBar" -> hideTitleBar = toBoolean(resultQuery[1])

                                    "isImmersive" -> isImmersive = toBoolean(resultQuery[1])

                                    "taskId" -> taskId = resultQuery[1]

                                    "taskDuration" -> {
                                        try {
                                            // A non-numeric value leaves taskDuration at 0, which
                                            // the floor below raises.
                                            taskDuration = resultQuery[1].toLong()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    "showBottomBannerAd" -> showBottomBannerAd = toBoolean(resultQuery[1])

                                    "isShowPblTaskMenu" -> isShowPblTaskMenu = toBoolean(resultQuery[1])

                                    else -> params.add(Pair(resultQuery[0], resultQuery[1]))
                                }
                            }
                        }
                    }
                }
            }
        }

        if (params.isNotEmpty()) {
            //重组path和参数
            path += "?"
            var queryStr = ""
            for (item in params) {
                val separator = if (queryStr.isNotEmpty()) "&" else ""

                val key = item.first
                val value: String? = item.second

                queryStr += separator + key + "=" + value
            }
            path += queryStr
        }

        // A task id wins over all display flags, which are then not passed to the page.
        if (taskId.isNotEmpty()) {
            //跳转h5网页
            val duration = taskDuration.coerceAtLeast(1000)
            navigation(
                "/app/home/commonWeb",
                "url" to path,
                "taskId" to taskId,
                "taskDuration" to duration,
            )
            return
        }

        // The flags are passed only when at least one is true; otherwise the page gets the address
        // alone.
        if (hideTitle || hideTitleBar || isImmersive || isShowPblTaskMenu || showBottomBannerAd) {
            //跳转h5网页
            navigation(
                "/app/home/commonWeb",
                "url" to path,
                "hideTitle" to hideTitle,
                "hideTitleBar" to hideTitleBar,
                "isImmersive" to isImmersive,
                "isShowPblTaskMenu" to isShowPblTaskMenu,
                "showBottomBannerAd" to showBottomBannerAd
            )
        } else {
            //跳转h5网页
            navigation("/app/home/commonWeb", "url" to path)
        }
    }

    /**
     * 跳转前的权限检查，目前直接放行
     * @param path 具体的跳转路径
     * @param onGranted 已授权
     */
    private fun checkPermission(path: String, onGranted: () -> Unit) {
        // Both branches call onGranted at once on the calling thread, so jumpToApp's block has run
        // before this returns.
        val activity = KtxActivityManger.currentActivity ?: ActivityUtils.getTopActivity()
        if (activity == null) {
            onGranted()
            return
        }
        onGranted()
    }

    /**
     * 根据路由协议报名，检查是够需要检查录音权限
     */
    @Suppress("SameReturnValue")
    private fun audioPermissionRequired(path: String): Boolean {
        return false
    }

    /**
     * 单独跳转应用
     *
     * @param routerPath 具体的跳转路径，可携带参数
     */
    private fun jumpToApp(routerPath: String) {
        var path: String = routerPath
        checkPermission(path) {
            //h5跳转参数
            if (path.startsWith("app/home/commonWeb?url=")) {
                val arr = path.split("app/home/commonWeb?url=").toMutableList()
                //检查
                if (arr.size > 1) {
                    jumpToHttp(arr[1])
                }
            } else {
                //是否有参数
                val hasQuery = path.contains("?")
                if (hasQuery) {
                    //包含参数
                    val result = path.split("?").toMutableList()
                    //path
                    path = result[0]
                    //所有参数
                    val query = if (result.size > 1) result[1] else ""
                    if (query.isNotEmpty()) {
                        //多个参数,多个&
                        val params: MutableList<String> = query.split("&").toMutableList()
                        if (params.isNotEmpty()) {
                            val queryList = mutableListOf<Pair<String, String?>>()
                            for (item in params) {
                                if (item.isNotEmpty() && item.contains("=")) {
                                    // Split at the first '=' so values may hold '=';
                                    // "/app/x?id=5&q=a=b" opens "/app/x" with extras id="5" and
                                    // q="a=b", all as strings.
                                    val resultQuery: MutableList<String> = item.split("=", limit = 2).toMutableList()
                                    //key=value
                                    if (resultQuery.isNotEmpty() && resultQuery[0].isNotEmpty()) {
                                        queryList.add(Pair(resultQuery[0], if (resultQuery.size > 1) resultQuery[1] else null))
                                    }
                                }
                            }
                            // If no item held '=', queryList is empty and the route opens with no
                            // extras.
                            navigation(path, *queryList.toTypedArray())
                        } else {
                            navigation(path)
                        }
                    } else {
                        navigation(path)
                    }
                } else {
                    navigation(path)
                }
            }
        }
    }

    /**
     * 跳转系统设置 - 消息通知设置页, 如果版本低于 Build.VERSION_CODES.O, 则跳转到应用管理设置页
     */
    fun jumpToAppNotificationSettings(context: Context?) {
        // On O and later a null context does nothing; below O the app details page opens without
        // using the context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.run {
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                startActivity(intent)
            }
        } else {
            AppUtils.launchAppDetailsSettings()
        }
    }
}
