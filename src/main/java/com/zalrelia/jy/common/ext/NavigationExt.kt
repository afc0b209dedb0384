/*
 * Wraps ARouter navigation. The two short overloads forward to the full one. It logs the call,
 * builds a postcard, adds flags and typed extras, then navigates from the given context or,
 * without one, from the top activity. Starts with a request code attach the logging callback from
 * getNavCallback.
 */
package com.zalrelia.jy.common.ext

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.zalrelia.common.log.ALog

/**
 * 跳转activity
 * @param path activity 路由路径
 * @param params 需要传递的参数，可选
 */
fun navigation(path: String, vararg params: Pair<String, Any?> = arrayOf(), context: Context? = null){
    // Forwards with no flags and no request code, so the full overload takes its plain-navigation
    // branch.
    return navigation(path, context, null, null, *params)
}

/**
 * 跳转activity
 * @param path activity 路由路径
 * @param requestCode for result
 * @param params 需要传递的参数，可选
 */
fun navigation(path: String, requestCode: Int, vararg params: Pair<String, Any?> = arrayOf(), context: Context? = null){
    // Forwards with no flags; the non-null request code selects the for-result branch.
    return navigation(path, context, null, requestCode, *params)
}

fun navigation(path: String, context: Context? = null, flags: Int? = null, requestCode: Int? = null, vararg params: Pair<String, Any?>){
    // The map is built only for the log. With duplicate keys it shows just the last value, while
    // every pair is still put on the postcard below, in order.
    ALog.dToFile("navigation", "path = $path, params = ${mutableMapOf(*params).toString()}")
    val postcard = ARouter.getInstance().build(path)
    if (flags!=null)
    {
        postcard.addFlags(flags)
    }
    // Order matters: a value of 5 matches Int before Long and goes through withInt. Unlisted types
    // such as Short or lists go through withObject, and null values are skipped.
    params.forEach {
        when (val value = it.second){
            is Int -> postcard.withInt(it.first, value)
            is Long -> postcard.withLong(it.first, value)
            is Double ->postcard.withDouble(it.first, value)
            is Float -> postcard.withFloat(it.first, value)
            is Char -> postcard.withChar(it.first, value)
            is Byte -> postcard.withByte(it.first, value)
            is Boolean ->postcard.withBoolean(it.first, value)
            is String -> postcard.withString(it.first, value)
            is Bundle -> postcard.withBundle(it.first, value)
            else -> value?.apply {
                postcard.withObject(it.first, this)
            }
        }
    }
    if (requestCode==null)
    {
        if (context != null) {
            postcard.navigation(context)
            return
        }
        // With no context given, the top activity starts the route.
        postcard.navigation(ActivityUtils.getTopActivity())
    }else{
        if (context != null) {
            // With an explicit context, requestCode goes along when it is an activity, the only
            // context that can start for a result.
            if (context is Activity) postcard.navigation(context, requestCode, getNavCallback())
            else postcard.navigation(context, getNavCallback())
            return
        }
        // With no context given, the top activity starts the route for a result, with the request
        // code and the logging callback.
        postcard.navigation(ActivityUtils.getTopActivity(), requestCode, getNavCallback())
    }
}

/**
 * Each call builds a new callback that logs found and arrival as info and interrupt and lost as
 * errors.
 */
fun getNavCallback() = object : NavCallback() {
    override fun onArrival(postcard: Postcard?) {
        ALog.iToFile("navigation", "onArrival postcard: $postcard")
    }

    override fun onFound(postcard: Postcard?) {
        ALog.iToFile("navigation", "onFound postcard: $postcard")
    }

    override fun onInterrupt(postcard: Postcard?) {
        ALog.eToFile("navigation", "onInterrupt postcard: $postcard")
    }

    override fun onLost(postcard: Postcard?) {
        ALog.eToFile("navigation", "onLost postcard: $postcard")
    }

}
