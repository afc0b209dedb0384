/*
 * Hosts a web page inside a Compose screen, using launch values that are placed in its fields
 * before ContentView runs. ContentView sets up the window and the cookies for url, then the
 * screen's callbacks hand over two containers: the web container gets an AgentWeb view that loads
 * url, and the ad container gets a banner when showBottomBannerAd is set. The web client logs page
 * events and turns exceptions from link handling into a toast. Back presses, key events and pause,
 * resume and destroy go to AgentWeb once it exists, and to the activity when it does not.
 */
package com.zalrelia.jy.ui.common.activity

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview

import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.zalrelia.common.ext.util.toJson
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.AdConfig
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.ad.BannerLoader
import com.zalrelia.jy.ad.interfaces.BannerListener
import com.zalrelia.jy.common.Cookies
import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.common.ext.showToast
import com.zalrelia.jy.ui.common.compose.CommonWebScreen

import java.lang.reflect.InvocationTargetException

class CommonWebActivity : BaseActivity() {
    /**
     * Filled from the "url" extra at injection; it is both the page initWebView loads and the
     * address cookies are set for, and it stays "" when the extra is absent.
     */
    @JvmField
    var url: String = ""

    @JvmField
    var title: String = ""

    @JvmField
    var hideTitle: Boolean = false

    @JvmField
    var hideTitleBar: Boolean = false

    @JvmField
    var isImmersive: Boolean = false

    @JvmField
    var showBottomBannerAd: Boolean = false

    /**
     * Assigned by the screen's ad container callback; until then it is null and the banner
     * callbacks' safe calls do nothing.
     */
    private var adContainer: ViewGroup? = null

    var browseTime: Long = 0

    private val TAG = "CommonWebActivity"
    /**
     * Null until the web container callback runs initWebView, which is why the back, key and
     * lifecycle handlers check it first.
     */
    private var mAgentWeb: AgentWeb? = null

    private var pblTaskCount by mutableStateOf(0)

    @Composable
    override fun ContentView() {
        // Runs before CommonWebScreen, so the cookies for url are in place before initWebView's
        // go(url) starts the load.
        initBasicSettings() // 初始化非 Compose 相关的基础设置

        CommonWebScreen(
            title = title,
            hideTitle = hideTitle,
            hideTitleBar = hideTitleBar,
            isImmersive = isImmersive,
            showBottomBannerAd = showBottomBannerAd,
            onLeftClick = { onBackPressed() }, // 返回点击事件
            onAdContainerAvailable = { container ->
                adContainer = container // 保存广告容器引用
                initAd() // 初始化广告逻辑
            },
            onWebViewContainerAvailable = { container ->
                initWebView(container) // 初始化 WebView
            }
        )
    }

    private fun initBasicSettings() {
        ALog.iToFile(
            TAG,
            "initView url: $url, title: $title, hideTitle: $hideTitle, hideTitleBar: $hideTitleBar, isImmersive: $isImmersive"
        )

        // Passing the same flag as value and mask turns on hardware acceleration for the window
        // without changing its other flags.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        Cookies.setWebCookies(url)
    }

    /**
     * initialize webview
     */
    private fun initWebView(container: ViewGroup?) {
        // LayoutParams(-1, -1) is MATCH_PARENT for both width and height, so the web view fills
        // the container the screen supplies.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(container, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 2)
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(null)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(url)

        // The non-null assertion holds because mAgentWeb was assigned by the statement above; the
        // setting turns off the overscroll effect of the created WebView.
        mAgentWeb!!.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initAd() {
        // When the flag is false the container stays empty and no ad request is made.
        if (showBottomBannerAd) {
            showBottomBannerView()
        }
    }

    protected var mPermissionInterceptor: PermissionInterceptor = PermissionInterceptor { url, permissions, action ->
        ALog.dToFile(TAG, "mUrl:$url  permission:${permissions.toJson()} action:$action")
        false
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        // The base class decides how the link is handled; each exception it throws is caught
        // below, so a link that no app can open or that lacks a permission ends in a toast and a
        // true return instead of an uncaught exception.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            ALog.dToFile(TAG, "shouldOverrideUrlLoading url: " + request?.url)
            try {
                return super.shouldOverrideUrlLoading(view, request)
            } catch (e: ActivityNotFoundException) {
                ALog.eToFile(TAG, "shouldOverrideUrlLoading: Activity not found for URL: ${request?.url}", e)
                showToast("未找到可以处理此链接的应用")
                e.printStackTrace()
                return true // Prevent crash, indicate that we've handled it (or failed to process)
            } catch (e: SecurityException) {
                ALog.eToFile(TAG, "shouldOverrideUrlLoading: Permission denied for URL: ${request?.url}", e)
                showToast("权限不足，无法处理此链接")
                e.printStackTrace()
                return true // Prevent crash
            } catch (e: InvocationTargetException) {
                // Check if the cause is ActivityNotFoundException
                val cause = e.cause
                // Reflection wraps the real failure in InvocationTargetException, so its cause is
                // checked to show the same message as a direct ActivityNotFoundException.
                if (cause is ActivityNotFoundException) {
                    ALog.eToFile(
                        TAG,
                        "shouldOverrideUrlLoading: InvocationTargetException caused by Activity not found for URL: ${request?.url}",
                        cause
                    )
                    showToast("未找到可以处理此链接的应用")
                } else {
                    ALog.eToFile(
                        TAG,
                        "shouldOverrideUrlLoading: Other InvocationTargetException: ${request?.url}, error: ${e.message}",
                        e
                    )
                    showToast("处理链接时发生未知错误")
                }
                e.printStackTrace()
                return true // Prevent crash
            } catch (e: Exception) {
                // Catch any other general exceptions
                ALog.eToFile(TAG, "shouldOverrideUrlLoading general processing error for url: ${request?.url}, error: ${e.message}", e)
                // Exception is caught last, so only failures not matched by the three clauses
                // above reach this message.
                showToast("处理链接时发生未知错误")
                e.printStackTrace()
                return true // Prevent crash
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            ALog.dToFile(TAG, "onPageStarted url: $url")
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The log line is written only when the view reports progress 100; calls made while
            // progress is lower leave no entry.
            if (view != null && view.progress == 100) {
                ALog.dToFile(TAG, "onPageFinished url: $url")
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

            ALog.eToFile(TAG, "onReceivedError error: " + error?.description)

        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)

            ALog.eToFile(TAG, "onReceivedHttpError errorResponse: " + errorResponse?.reasonPhrase)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            ALog.eToFile(TAG, "onReceivedSslError error: " + error?.toString()) // Log to file
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mAgentWeb != null) {
            // back() returning false means AgentWeb did not take the back step, so the activity's
            // default back handling runs instead.
            if (!mAgentWeb!!.back()) {
                super.onBackPressed()
            }
        } else if (mAgentWeb == null) {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mAgentWeb != null) {
            // When AgentWeb consumes the key, true is returned so the activity does not act on it
            // as well; otherwise the default handler runs.
            if (mAgentWeb!!.handleKeyEvent(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onResume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onDestroy()
        }
    }

    @Preview
    @Composable
    fun CommonWebScreenPreview() {
    }

    private fun showBottomBannerView() {
        // The loader is built only after checkAdSpace hands back a rule for the banner position; a
        // null spaceId or sceneId from that rule is sent as "".
        AdUtils.checkAdSpace(AdConfig.BANNER_POSITION) { rule ->
            BannerLoader.create().setActivity(this).setPosition(AdConfig.BANNER_POSITION)
                .setSpaceId(rule.spaceId ?: "").setSceneId(rule.sceneId ?: "")
                .setAdCallback(object : BannerListener {
                    override fun onAdLoaded(adView: View) {
                        // A successful load ends any pending retry and clears the container before
                        // adding, so it holds only the new banner.
                        BannerLoader.cancelRetryLoad(this@CommonWebActivity)
                        adContainer?.removeAllViews()
                        adContainer?.addView(adView)
                    }

                    // A failed load is tried again every 30 s while the page lives.
                    override fun onAdFailedLoad() {
                        // The retry calls showBottomBannerView again, which repeats checkAdSpace
                        // and builds a fresh loader rather than reusing this one.
                        BannerLoader.retryLoad(this@CommonWebActivity) { showBottomBannerView() }
                    }

                    override fun onAdClosed() {
                        // Closing the banner empties the container; no new request is made here.
                        adContainer?.removeAllViews()
                    }
                }).request()
        }
    }
}
