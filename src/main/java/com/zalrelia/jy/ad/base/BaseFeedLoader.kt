/*
 * Base for feed loaders, whose chained setters store the request settings. setSpaceId also picks a
 * render type for certain space ids, and onAdClosed forwards a close to the listener and the
 * report hook.
 */
package com.zalrelia.jy.ad.base

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.zalrelia.jy.ad.interfaces.InformationFlowListener
import com.zalrelia.jy.ad.interfaces.ReportInterface
import java.lang.ref.WeakReference

/*
    信息流基类
 */
abstract class BaseFeedLoader : ReportInterface{
    protected var mRefActivity: WeakReference<Activity>? = null
    protected var mPosition = 0
    protected var mSpaceId = ""
    protected var mSceneId = ""
    protected var mAdWidth = 0
    protected var mAdCallback: InformationFlowListener? = null
    /**
     * Stays 0 unless setSpaceId matches one of its listed ids.
     */
    protected var mRenderType = 0
    /**
     * While null, onAdClosed skips the listener but still reports.
     */
    protected var nativeAdView: ATNativeAdView? = null

    fun setActivity(activity: Activity?): BaseFeedLoader {
        mRefActivity = WeakReference(activity)
        return this
    }

    fun setPosition(position: Int): BaseFeedLoader {
        mPosition = position
        return this
    }

    // 部分广告位使用固定的渲染类型
    fun setSpaceId(spaceId: String): BaseFeedLoader {
        mSpaceId = spaceId
        // Unlisted ids leave mRenderType untouched, so a value set by an earlier listed id carries
        // over to a later unlisted one on the same loader.
        when (spaceId) {
            "b6646cef3405a8" -> {
                mRenderType = 1
            }
            "b664c40d0f1be8" -> {
                mRenderType = 2
            }
        }
        return this
    }

    fun setSceneId(sceneId: String): BaseFeedLoader {
        mSceneId = sceneId
        return this
    }

    fun setAdWidth(adWidth: Int): BaseFeedLoader {
        mAdWidth = adWidth
        return this
    }

    fun setAdCallback(listener: InformationFlowListener): BaseFeedLoader {
        mAdCallback = listener
        return this
    }

    abstract fun preloadAds(position: Int)

    abstract fun request()

    abstract fun show()

    abstract fun isReady(): Boolean

    abstract fun release()

    fun onAdClosed(atAdInfo: ATAdInfo?) {
        // The report runs even when nativeAdView or the callback is null, and it uses the position
        // from setPosition.
        nativeAdView?.let { mAdCallback?.onAdClosed(it) }
        reportToponAdClosed(mPosition, atAdInfo)
    }
}
