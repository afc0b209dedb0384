/*
 * Base for interstitial loaders, whose chained setters store the activity, position, space id,
 * remove-ads flag and listener. A companion flag tracks whether any interstitial is on screen
 * across all instances.
 */
package com.zalrelia.jy.ad.base

import android.app.Activity
import android.view.WindowManager
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.interfaces.InterstitialListener
import com.zalrelia.jy.ad.interfaces.ReportInterface
import java.lang.ref.WeakReference

//插屏广告基类
abstract class BaseInterstitialLoader : ReportInterface {

    protected var mRefActivity: WeakReference<Activity>? = null
    protected var mPosition = 0
    protected var mSpaceId = ""
    protected var mAdCallback: InterstitialListener? = null

    protected var isLoadFailed = false
    private var windowManager: WindowManager? = null
    /**
     * Defaults to true until setIsShowRemoveAds changes it.
     */
    protected var isShowRemoveAds = true
    private var isPreload: Boolean = false

    /**
     * isShowing is one static flag shared by every loader, and the JvmName annotations give Java
     * callers isShowing() and setShowing() accessors.
     */
    companion object {
        @JvmStatic
        @get:JvmName("isShowing")
        @set:JvmName("setShowing")
        var isShowing = false

        /**
         * Logs the current flag to file on each call before returning its inverse.
         */
        fun isNotShowing(): Boolean {
            ALog.dToFile("BaseInterstitialLoader", "isShowing: $isShowing")
            return !isShowing
        }
    }

    fun setActivity(activity: Activity?): BaseInterstitialLoader {
        mRefActivity = WeakReference(activity)
        return this
    }

    fun setPosition(position: Int): BaseInterstitialLoader {
        mPosition = position
        return this
    }

    fun setSpaceId(spaceId: String): BaseInterstitialLoader {
        mSpaceId = spaceId
        return this
    }

    fun setIsShowRemoveAds(isShowRemoveAds: Boolean): BaseInterstitialLoader {
        this.isShowRemoveAds = isShowRemoveAds
        return this
    }

    /**
     * Accepts null, unlike the other loaders' setAdCallback, so the listener can be cleared.
     */
    fun setCallback(listener: InterstitialListener?): BaseInterstitialLoader {
        mAdCallback = listener
        return this
    }

    abstract fun preloadAds(position: Int)

    abstract fun request()

    abstract fun show()

    abstract fun isReady(): Boolean

    abstract fun release()

}
