/*
 * Holds the shared request settings for banner loaders. They are filled through chained setters
 * that each return this, and subclasses read them in request(), isReady() and release().
 */
package com.zalrelia.jy.ad.base

import android.app.Activity
import com.zalrelia.jy.ad.interfaces.BannerListener
import com.zalrelia.jy.ad.interfaces.ReportInterface
import java.lang.ref.WeakReference

/*
    Banner广告基础类
 */
abstract class BaseBannerLoader: ReportInterface{
    /**
     * Held weakly, so a loader kept after the screen closes does not hold the Activity; a null
     * activity still gives a reference whose get() returns null.
     */
    protected var mRefActivity: WeakReference<Activity>? = null
    protected var mPosition = 0
    protected var mSpaceId = ""
    protected var mSceneId = ""
    protected var mAdHeight = 0
    /**
     * Stays null until setAdCallback is called, so subclasses must handle a missing listener.
     */
    protected var mAdCallback:BannerListener? = null

    fun setActivity(activity: Activity?): BaseBannerLoader {
        mRefActivity = WeakReference(activity)
        return this
    }

    fun setPosition(position: Int): BaseBannerLoader {
        mPosition = position
        return this
    }

    fun setSpaceId(spaceId: String): BaseBannerLoader {
        mSpaceId = spaceId
        return this
    }

    fun setSceneId(sceneId: String): BaseBannerLoader {
        mSceneId = sceneId
        return this
    }

    fun setAdHeight(adHeight: Int): BaseBannerLoader{
        mAdHeight = adHeight
        return this
    }

    fun setAdCallback(listener: BannerListener): BaseBannerLoader{
        mAdCallback = listener
        return this
    }

    abstract fun request()

    abstract fun isReady(): Boolean

    abstract fun release()

}
