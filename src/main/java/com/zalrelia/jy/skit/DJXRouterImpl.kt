/*
 * Answers the DJX SDK's login request: onLogin signs a fresh nonce, the time in seconds and the
 * stored user id, logs in through the SDK service, and relays the outcome to the SDK's Boolean
 * callback.
 */
package com.zalrelia.jy.skit

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.zalrelia.common.log.ALog
import com.zalrelia.common.utils.getMmkvString
import com.zalrelia.jy.common.constant.MmkvConstant
import java.security.SecureRandom

class DJXRouterImpl : IDJXRouter {

    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>) {
        //随机串
        val nonce: String = randomNonce()
        //时间戳，按秒
        val timestamp: Long = System.currentTimeMillis() / 1000
        // Only the ouid entry goes into the signed parameters.
        val params = HashMap<String, String>()
        // The logged-in user's id; "1" until someone has logged in on this install.
        params["ouid"] = getMmkvString(MmkvConstant.USER_ID).ifEmpty { "1" } //业务方用户id

        // DJXSdk.service() must return non-null here and below, or !! throws NullPointerException.
        val signString =
            DJXSdk.service()!!.getSignString("YOUR_DJX_SECRET_KEY", nonce, timestamp, params)

        // Success and failure are written to the log file and handed back to the SDK's callback.
        DJXSdk.service()!!.login(signString, object : IDJXService.IDJXCallback<DJXUser> {
            override fun onSuccess(data: DJXUser?, others: DJXOthers?) {
                ALog.eToFile("skit login success")
                // Success is reported as true along with the SDK's extra data; the DJXUser is not
                // passed on.
                callback.onSuccess(true, others)
            }

            override fun onError(error: DJXError) {
                ALog.eToFile("skit login error. code: " + error.code + ", msg:" + error.msg)
                callback.onError(error)
            }
        })

    }

    /**
     * Eight SecureRandom bytes become 16 lowercase hex characters; a byte of -1 formats as "ff",
     * because %02x reads bytes as unsigned.
     */
    private fun randomNonce(): String {
        val bytes = ByteArray(8)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
