/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the launching intent to
 * WechatHelper.api.handleIntent, which calls onReq for messages sent from WeChat and onResp for
 * replies to calls this app made. A message whose ext is a JSON object carrying a router path is
 * routed into the app. Login codes and receipt-confirmation results are published through
 * eventViewModel fields for other screens to observe. The activity finishes after every response
 * and after every show-message request.
 */
package com.zalrelia.jy.wxapi

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zalrelia.common.ext.util.isValidJsonObject
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.eventViewModel
import com.zalrelia.jy.common.constant.Constant
import com.zalrelia.jy.common.pay.WechatHelper
import com.zalrelia.jy.common.utils.JumpUtils
import com.zalrelia.jy.ui.game.GameActivity
import com.zalrelia.jy.ui.main.activity.MainActivity

/**
 * 微信回调入口：处理登录、订阅消息、确认收款以及来自微信的消息跳转
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the app before handling, since WeChat may start this activity when no other
        // screen of the app is running, a case the stack check in onReq allows for.
        WechatHelper.registerApp()
        WechatHelper.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent matches the one being handled when the activity
        // is reused.
        setIntent(intent)
        WechatHelper.api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        ALog.dToFile("WXEntryActivity", "收到微信的请求: ${Gson().toJson(baseReq)}")
        if (baseReq?.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq is ShowMessageFromWX.Req) {
            val wxMessage = baseReq.message
            ALog.dToFile("WXEntryActivity", "extInfo=${wxMessage.messageExt}")
            if (wxMessage.messageExt.isValidJsonObject()) {
                val routerPath = JsonUtils.getString(wxMessage.messageExt, "router")
                ALog.dToFile("WXEntryActivity", "routerPath=$routerPath")
                // With MainActivity alive, the route opens in the current task; otherwise
                // GameActivity starts in a fresh task that clears this activity, carrying the
                // route as an extra.
                if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    JumpUtils.jump(this, routerPath)
                } else {
                    val intent = Intent(this, GameActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra(Constant.KEY_ROUTER_PATH, routerPath)
                    startActivity(intent)
                }
            }
            // Finishes even when ext is not a JSON object, while request types other than
            // show-message leave the activity open.
            finish()
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        // 回调中可能带有登录授权码，只记录类型和错误码
        ALog.dToFile("WXEntryActivity", "收到微信的回调: type=${baseResp?.type}, errCode=${baseResp?.errCode}")
        when (baseResp?.type) {
            ConstantsAPI.COMMAND_SENDAUTH->{ // 登录
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Only a successful login publishes the authorization code; a cancel or a
                    // denial publishes nothing.
                    eventViewModel.wechatLoginEvent.value = (baseResp as SendAuth.Resp).code
                }
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    val orderInfo = baseResp.transaction
                }
            }
            ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW -> { // 确认收款
                val confirmReceiptResp = baseResp as? WXOpenBusinessView.Resp
                // True only when the ext JSON has a result field equal to success; any other value
                // yields false.
                eventViewModel.wechatConfirmReceiptEvent.value =
                    "success" == JsonUtils.getString(confirmReceiptResp?.extMsg, "result")
                ALog.dToFile(
                    "WXEntryActivity",
                    "用户确认收款结果: ${eventViewModel.wechatConfirmReceiptEvent.value}"
                )
            }
            ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE -> { // 订阅
                val resp = baseResp as SubscribeMessage.Resp
                // 订阅类型
                val action = resp.action
                // 订阅的消息模板对应的id
                val templateID = resp.templateID
                val openId = resp.openId
                // The inner block is reached only for a successful reply that has a non-empty
                // openId and the action confirm.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    if (!TextUtils.isEmpty(openId)) {
                        if ("confirm" == action) {

                        }
                    }
                }
            }
        }
        finish()
    }
}
