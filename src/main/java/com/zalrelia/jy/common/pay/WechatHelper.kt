/*
 * Wraps the WeChat open SDK for login, mini program launch, merchant-transfer confirmation,
 * customer service chat and payment results. All calls share one lazily created IWXAPI, bound to
 * the application context and the app id on first use. Each request method checks that the WeChat
 * client is installed, showing a toast and stopping if not, then fills an SDK request object and
 * sends it. Payment results arrive through onPayResult, which reports to the stored listener once
 * and then drops it.
 */
package com.zalrelia.jy.common.pay

import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalrelia.common.ext.util.getString
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.R
import com.zalrelia.jy.app
import com.zalrelia.jy.common.constant.Constant
import com.zalrelia.jy.common.ext.showToast

/**
 * 描述：微信相关帮助类
 */
object WechatHelper {
    //微信 AppID
    private val appId: String by lazy {
        Constant.WX_APPID_ID
    }

    /**
     * Invoked by onPayResult and then cleared, so each result reaches a listener at most once.
     */
    private var mPayListener: ((isSuccess: Boolean?) -> Unit)? = null

    val api: IWXAPI by lazy {
        // The third argument turns on the SDK's signature check of the calling app.
        WXAPIFactory.createWXAPI(app, appId, true)
    }

    /**
     * 将应用的appId注册到微信
     * @return true:注册成功，false：注册失败
     */
    fun registerApp(): Boolean {
        return api.registerApp(appId)
    }

    /**
     * 直接调起微信客户端，执行登录。
     */
    fun wechatLogin(onError: (() -> Unit)? = null) {
        ALog.dToFile(javaClass.simpleName, "wechatLogin")
        if (!registerApp()) onError?.invoke()
        if (!api.isWXAppInstalled) {
            showToast(getString(R.string.no_wechat_client_installed))
            onError?.invoke()
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "client"
        // sendReq returning true only means the request was handed to WeChat, not that the user
        // authorised.
        if (!api.sendReq(req)) {
            //调用失败
            onError?.invoke()
        }
    }

    /**
     * 唤醒微信并采用 WXOpenBusinessView 调用”确认收货“功能
     *
     * @param query WXOpenBusinessView Request query 的参数内容：packageExt ，该参数从客户端服务端交互获得。
     */
    fun confirmReceipt(query: String): Boolean {
        ALog.dToFile(javaClass.simpleName, "requestMerchantTransfer query = $query")
        if (!api.isWXAppInstalled) {
            showToast(getString(R.string.no_wechat_client_installed))
            return false
        }
        //当微信版本支持此信息时才发请求
        if (api.wxAppSupportAPI >= Build.OPEN_BUSINESS_VIEW_SDK_INT) {
            val req = WXOpenBusinessView.Req()
            req.businessType = "requestMerchantTransfer"
            req.query = query
            val sendReq = api.sendReq(req)
            ALog.dToFile(javaClass.simpleName, "requestMerchantTransfer result = $sendReq")
            return sendReq
        }
        return false
    }

    fun onPayResult(resp: BaseResp?) {
        // A null resp has no errCode and falls to the else branch as a failure; -2 is the SDK's
        // user-cancel code and is reported as null.
        when (resp?.errCode) {
            0 -> {
                mPayListener?.invoke(true)
            }

            -2 -> {
                mPayListener?.invoke(null)
            }

            else -> {
                mPayListener?.invoke(false)
            }
        }
        mPayListener = null
    }

    /**
     * 打开微信小程序
     *
     * @param userName 拉起的小程序的username
     * @param miniProgramType 拉起小程序的类型,0:正式版,1:测试版,2:体验版
     * @param path 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
     */
    fun miniProgram(userName: String, miniProgramType: Int, path: String) {
        ALog.dToFile(javaClass.simpleName, "miniProgram userName = $userName, miniProgramType = $miniProgramType, path = $path")
        api.registerApp(appId)
        if (!api.isWXAppInstalled) {
            showToast(getString(R.string.no_wechat_client_installed))
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.miniprogramType = miniProgramType
        req.path = path
        api.sendReq(req)
    }

    /**
     * 微信客服
     */
    fun wechatCustomerService() {
        api.registerApp(appId)
        if (!api.isWXAppInstalled) {
            showToast(getString(R.string.no_wechat_client_installed))
            return
        }
        // On clients below the customer-service SDK level nothing is sent and no message is shown.
        if (api.wxAppSupportAPI >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID" // 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID" // URL
            api.sendReq(req)
        }
    }
}
