/*
 * Turns any throwable from a request into an AppException with an Error category, so callers
 * handle a single type. HTTP errors are read for their JSON error body, and parse, connection, SSL
 * and timeout failures each map to a fixed category. An AppException passes through unchanged, and
 * everything else becomes UNKNOWN. The file also keeps the logout popup in offlineDialog.
 */
package com.zalrelia.jy.common.network

import android.app.Activity
import android.net.ParseException
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.zalrelia.common.ext.lifecycle.KtxActivityManger
import com.zalrelia.common.ext.util.getGson
import com.zalrelia.common.log.ALog
import com.zalrelia.common.network.ApiResponseError
import com.zalrelia.common.network.AppException
import com.zalrelia.common.network.Error
import com.zalrelia.jy.common.utils.JumpUtils
import com.zalrelia.jy.ui.dialog.AdDialogPopup
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Holds the logout popup while it is up; its positive button sets it back to null.
 */
var offlineDialog: AdDialogPopup? = null

object ExceptionHandle {

    //处理异常
    fun handleException(e: Throwable): AppException {
        // Branches are tested in order, so the first matching type decides. Connect timeouts,
        // socket timeouts and unknown hosts all map to TIMEOUT_ERROR.
        when (e) {
            is HttpException -> {
                try {
                    val err = e.response()
                    // An OkHttp response body can be read only once, so the string is kept for
                    // both the log and the parse.
                    val errStr = err?.errorBody()?.string()
                    ALog.eToFile("HttpLog", "http error: $errStr")
                    // Gson returns null for a null or empty body, so the !! below then throws. The
                    // catch turns that, like any read or parse failure, into NETWORK_ERROR.
                    val error = getGson().fromJson(errStr, ApiResponseError::class.java)
                    // A 401 is only logged here, with the top activity's class name. The result is
                    // then built the same way as for any other code.
                    if (error != null && error.code ==401) {
                        val activity: Activity? = KtxActivityManger.currentActivity?:ActivityUtils.getTopActivity()
                        val topActivity = activity?.javaClass?.simpleName?:""
                        ALog.eToFile("HttpLog", "token过期，topActivity: $topActivity")
                    }
                    return AppException(error!!, e)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    return AppException(Error.NETWORK_ERROR, e)
                }
            }

            is JsonParseException,
            is JSONException,
            is ParseException,
            is MalformedJsonException -> {
                // All four JSON and parse exception types map to PARSE_ERROR.
                return AppException(Error.PARSE_ERROR, e)
            }

            is ConnectException ->
                return AppException(Error.NETWORK_ERROR, e)
            is SSLException ->
                return AppException(Error.SSL_ERROR, e)

            is ConnectTimeoutException ->
                return AppException(Error.TIMEOUT_ERROR, e)

            is java.net.SocketTimeoutException ->
                return AppException(Error.TIMEOUT_ERROR, e)

            is UnknownHostException ->
                return AppException(Error.TIMEOUT_ERROR, e)

            is AppException -> return e

            else -> return AppException(Error.UNKNOWN, e)
        }
    }

    /**
     * Builds the logout popup on the given activity and stores it in offlineDialog before showing
     * it.
     */
    private fun showLogoutDialog(topActivity: Activity) {
        offlineDialog = AdDialogPopup(
            topActivity,
            true,
            onPositive = {
                JumpUtils.jump(routerPath = "/app/login")
                KtxActivityManger.finishAllActivity()
                offlineDialog = null
            }
        )
        // With back press disabled, the positive button is the exit set up here. It opens the
        // login route, finishes all activities and clears offlineDialog.
        offlineDialog?.setBackPressEnable(false)
        offlineDialog?.showPopupWindow()
    }
}
