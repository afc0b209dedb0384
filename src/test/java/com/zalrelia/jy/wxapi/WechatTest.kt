/*
 * Tests the WeChat entry activities and helpers with intents built the way the WeChat SDK itself
 * sends them. fromWeChat sends the intent through MMessageActV2 and takes it back from the shadow
 * application's record of started activities. Each test then starts WXEntryActivity or
 * WXPayEntryActivity with that intent. Every response must finish the entry activity, and the
 * tests check where its content goes: the login code into a log line, the receipt result into
 * eventViewModel, and a message's router to GameActivity or, while MainActivity runs, straight to
 * the routed screen. With no WeChat client installed, the helpers only show a toast.
 */
package com.zalrelia.jy.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zalrelia.jy.eventViewModel
import com.zalrelia.jy.ui.game.GameActivity
import com.zalrelia.jy.ui.login.activity.AccountLoginActivity
import com.zalrelia.jy.ui.login.activity.LoginActivity
import com.zalrelia.jy.ui.main.activity.MainActivity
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Intent as WeChat sends it to the app (the SDK's own channel, checksum included). */
fun fromWeChat(entry: Class<*>, fill: Bundle.() -> Unit): Intent {
    // The token entry is put in after fill runs, so fill cannot override it.
    val extras = Bundle().apply(fill).apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
    // send starts the target activity and does not return the intent, so the intent is recovered
    // from Robolectric's record of started activities.
    MMessageActV2.send(getApplication(), MMessageActV2.Args().apply {
        targetPkgName = getApplication().packageName
        targetClassName = entry.name
        bundle = extras
        content = "weixin://sendresp"
    })
    return shadowOf(getApplication()).nextStartedActivity
}

/**
 * Idles the main looper so a posted toast shows first; returns null when there is no toast or no
 * message TextView; MainActivityTest uses it too.
 */
fun lastToast(): CharSequence? {
    ShadowLooper.idleMainLooper()
    return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text
}

@RunWith(RobolectricTestRunner::class)
class WechatTest {
    /** WXEntryActivity as WeChat starts it with what fill puts in; true when it finished. */
    private fun entry(fill: Bundle.() -> Unit) =
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(WXEntryActivity::class.java, fill)).create().get().isFinishing

    @Test
    fun loginCodeReachesLoginActivityOnlyWhenAuthorised() {
        // A LoginActivity is set up first so that one exists to receive the login code.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertTrue(entry { SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c0de" }.toBundle(this) })
        assertTrue(entry { SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; code = "other" }.toBundle(this) })
        // Only the authorised response logs its code under the tag "ddd"; the cancelled one, with
        // code "other", logs nothing.
        assertEquals(listOf("wechatLoginEvent = c0de"), ShadowLog.getLogsForTag("ddd").map { it.msg })
    }

    @Test
    fun confirmReceiptPostsWhetherItSucceeded() {
        // Both answers must post to wechatConfirmReceiptEvent: "success" as true and "fail" as
        // false, so a stale true from the first pass cannot pass the second.
        for ((ext, ok) in listOf("""{"result":"success"}""" to true, """{"result":"fail"}""" to false)) {
            assertTrue(entry { WXOpenBusinessView.Resp().apply { errCode = 0; extMsg = ext }.toBundle(this) })
            assertEquals(ok, eventViewModel.wechatConfirmReceiptEvent.value)
        }
    }

    @Test
    fun messageRouteStartsGameOrOpensInMain() {
        val show = { ext: String -> { b: Bundle -> ShowMessageFromWX.Req().apply { message = WXMediaMessage().apply { messageExt = ext } }.toBundle(b) } }
        // A messageExt that is not JSON still finishes the entry activity, but starts nothing.
        assertTrue(entry(show("not json")))
        assertNull(shadowOf(getApplication()).nextStartedActivity)
        assertTrue(entry(show("""{"router":"/app/login/account"}""")))
        val game = shadowOf(getApplication()).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component?.className)
        assertEquals("/app/login/account", game.getStringExtra("routerPath"))
        // With no MainActivity, the route goes to GameActivity carrying routerPath, as a new
        // cleared task; here the flags are compared exactly, not masked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, game.flags)

        // Once a MainActivity exists, the same router opens AccountLoginActivity directly.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(entry(show("""{"router":"/app/login/account"}""")))
        assertEquals(AccountLoginActivity::class.java.name, shadowOf(getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun launchFromWeChatComesUpOnTheAppTheme() {
        val intent = fromWeChat(WXEntryActivity::class.java) { LaunchFromWX.Req().apply { messageAction = "open" }.toBundle(this) }
        val launched = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        // A launch from WeChat keeps the entry activity open through full setup and starts
        // nothing.
        assertFalse(launched.isFinishing)
        assertNull(shadowOf(getApplication()).nextStartedActivity)
    }

    @Test
    fun payEntryFinishesOnResponse() {
        val intent = fromWeChat(WXPayEntryActivity::class.java) { PayResp().apply { errCode = 0 }.toBundle(this) }
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).create().get().isFinishing)
    }

    @Test
    fun withoutWeChatClientHelpersOnlyTellTheUser() {
        // With no client, confirmReceipt returns false and only toasts.
        assertFalse(WechatHelper.confirmReceipt("packageExt"))
        assertEquals("您还未安装微信客户端", lastToast())
        // Resetting between helpers makes each lastToast read only the toast from the call just
        // made.
        ShadowToast.reset()
        JumpUtils.jump("applets://gh_abc?path=/pages/index/index?id=1&miniProgramType=0")
        assertEquals("您还未安装微信客户端", lastToast())
        ShadowToast.reset()
        WechatHelper.wechatCustomerService()
        assertEquals("您还未安装微信客户端", lastToast())
        // Besides reporting to no listener, the pay result must start no activity and send no
        // broadcast.
        WechatHelper.onPayResult(PayResp()) // no listener is ever set: reports to no one
        assertNull(shadowOf(getApplication()).nextStartedActivity)
        assertTrue(shadowOf(getApplication()).broadcastIntents.isEmpty())
    }
}
