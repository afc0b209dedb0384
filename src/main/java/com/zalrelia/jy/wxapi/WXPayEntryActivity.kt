/*
 * Receives WeChat payment callbacks the same way WXEntryActivity does: the intent from onCreate or
 * onNewIntent goes to WechatHelper.api.handleIntent, which calls onReq or onResp.
 */
package com.zalrelia.jy.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zalrelia.jy.common.pay.WechatHelper

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatHelper.registerApp()
        WechatHelper.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WechatHelper.api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp?) {
        Log.d("WXPayEntryActivity", "收到微信的回调: ${Gson().toJson(baseResp)}")
        when (baseResp?.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> {

            }
        }
        // Closes after each response, whatever its type, once the response has been logged.
        finish()
    }
}
