/*
 * Base for splash loaders, built like the reward video base: chained setters fill protected
 * fields, including an ad container view and a hot start flag, and subclasses implement the
 * request, show, readiness, release and preload steps plus the ReportInterface hooks.
 */
package com.zalrelia.jy.ad.base

import android.app.Activity
import android.view.ViewGroup
import com.zalrelia.jy.ad.interfaces.ReportInterface
import com.zalrelia.jy.ad.interfaces.SplashListener
import java.lang.ref.WeakReference

abstract class BaseSplashLoader : ReportInterface {
    protected var mSpaceId: String = ""
    protected var mRefActivity: WeakReference<Activity>? = null
    protected var mAdCallback: SplashListener? = null
    /**
     * Stays false unless setIsHotStart(true) is called.
     */
    protected var mIsHotStart: Boolean = false
    protected var mAdContainer: ViewGroup? = null
    protected var mPosition : Int = 0

    fun setActivity(activity: Activity?): BaseSplashLoader {
        // Wrapping even a null activity gives a non-null reference whose get() returns null, so
        // subclasses must check it.
        this.mRefActivity = WeakReference(activity)
        return this
    }

    fun setAdContainer(container: ViewGroup?): BaseSplashLoader {
        this.mAdContainer = container
        return this
    }

    fun setPosition(position: Int): BaseSplashLoader {
        this.mPosition = position
        return this
    }

    fun setSpaceId(spaceId: String): BaseSplashLoader {
        this.mSpaceId = spaceId
        return this
    }


    fun setIsHotStart(isHotStart: Boolean): BaseSplashLoader {
        this.mIsHotStart = isHotStart
        return this
    }

    fun setAdCallback(listener: SplashListener): BaseSplashLoader {
        this.mAdCallback = listener
        return this
    }

    abstract fun request()

    abstract fun show()

    abstract fun isReady(): Boolean

    abstract fun release()

    /**
     * The position comes in as an argument here, separately from mPosition.
     */
    abstract fun preloadAds(position: Int)
}
