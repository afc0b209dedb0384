/*
 * Base for reward video loaders: chained setters store the space id, activity, position and
 * listener in protected fields, and subclasses supply request, show, isReady, release and
 * preloadAds, along with the reporting hooks inherited from ReportInterface.
 */
package com.zalrelia.jy.ad.base

import android.app.Activity
import com.zalrelia.jy.ad.interfaces.ReportInterface
import com.zalrelia.jy.ad.interfaces.RewardVideoListener
import java.lang.ref.WeakReference

abstract class BaseRewardVideoLoader :ReportInterface{
    protected var mSpaceId: String = ""
    /**
     * Held weakly so the loader does not keep the Activity alive; get() may return null, so
     * readers must check it.
     */
    protected var mRefActivity: WeakReference<Activity>? = null
    protected var mAdCallback: RewardVideoListener? = null
    protected var mPosition : Int = 0

    fun setActivity(activity: Activity?): BaseRewardVideoLoader {
        this.mRefActivity = WeakReference(activity)
        return this
    }

    fun setPosition(position: Int): BaseRewardVideoLoader {
        this.mPosition = position
        return this
    }

    fun setSpaceId(spaceId: String): BaseRewardVideoLoader {
        this.mSpaceId = spaceId
        return this
    }


    fun setAdCallback(listener: RewardVideoListener): BaseRewardVideoLoader {
        this.mAdCallback = listener
        return this
    }

    abstract fun request()

    abstract fun show()

    abstract fun isReady(): Boolean

    abstract fun release()

    abstract fun preloadAds(position: Int)
}
