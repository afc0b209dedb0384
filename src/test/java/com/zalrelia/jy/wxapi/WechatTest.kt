package com.zalrelia.jy.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zalrelia.jy.common.pay.WechatHelper
import com.zalrelia.jy.common.utils.JumpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Intent as WeChat sends it to the app (the SDK's own channel, checksum included). */
fun fromWeChat(entry: Class<*>, fill: Bundle.() -> Unit): Intent {
    val extras = Bundle().apply(fill).apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
    MMessageActV2.send(getApplication(), MMessageActV2.Args().apply {
        targetPkgName = getApplication().packageName
        targetClassName = entry.name
        bundle = extras
        content = "weixin://sendresp"
    })
    return shadowOf(getApplication()).nextStartedActivity
}

fun lastToast(): CharSequence? {
    ShadowLooper.idleMainLooper()
    return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text
}

@RunWith(RobolectricTestRunner::class)
class WechatTest {
    @Test
    fun payEntryFinishesOnResponse() {
        val intent = fromWeChat(WXPayEntryActivity::class.java) { PayResp().apply { errCode = 0 }.toBundle(this) }
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).create().get().isFinishing)
    }

    @Test
    fun withoutWeChatClientHelpersOnlyTellTheUser() {
        assertFalse(WechatHelper.confirmReceipt("packageExt"))
        assertEquals("您还未安装微信客户端", lastToast())
        ShadowToast.reset()
        JumpUtils.jump("applets://gh_abc?path=/pages/index/index?id=1&miniProgramType=0")
        assertEquals("您还未安装微信客户端", lastToast())
        ShadowToast.reset()
        WechatHelper.wechatCustomerService()
        assertEquals("您还未安装微信客户端", lastToast())
        WechatHelper.onPayResult(PayResp()) // no listener is ever set: reports to no one
        assertNull(shadowOf(getApplication()).nextStartedActivity)
        assertTrue(shadowOf(getApplication()).broadcastIntents.isEmpty())
    }
}
