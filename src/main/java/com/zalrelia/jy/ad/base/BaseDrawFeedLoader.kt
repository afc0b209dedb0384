/*
 * Base for draw-style feed loaders, whose chained setters each return this and store the activity,
 * position, ids, width and listener before subclasses preload, request and show.
 */
package com.zalrelia.jy.ad.base

import android.app.Activity
import com.zalrelia.jy.ad.interfaces.InformationFlowListener
import com.zalrelia.jy.ad.interfaces.ReportInterface
import java.lang.ref.WeakReference

abstract class BaseDrawFeedLoader : ReportInterface {
    /**
     * Held weakly, so the Activity may be gone by the time a subclass reads it.
     */
    protected var mRefActivity: WeakReference<Activity>? = null
    protected var mPosition = 0
    protected var mSpaceId = ""
    protected var mSceneId = ""
    protected var mAdWidth = 0
    protected var mAdCallback: InformationFlowListener? = null
    /**
     * Starts at 1, unlike the plain feed loader's 0, and no setter here changes it.
     */
    protected var mRenderType = 1

    fun setActivity(activity: Activity?): BaseDrawFeedLoader {
        mRefActivity = WeakReference(activity)
        return this
    }

    fun setPosition(position: Int): BaseDrawFeedLoader {
        mPosition = position
        return this
    }

    fun setSpaceId(spaceId: String): BaseDrawFeedLoader {
        mSpaceId = spaceId
        return this
    }

    fun setSceneId(sceneId: String): BaseDrawFeedLoader {
        mSceneId = sceneId
        return this
    }

    fun setAdWidth(adWidth: Int): BaseDrawFeedLoader {
        mAdWidth = adWidth
        return this
    }

    fun setAdCallback(listener: InformationFlowListener): BaseDrawFeedLoader {
        mAdCallback = listener
        return this
    }

    /**
     * Takes its own position argument, separate from the one stored by setPosition.
     */
    abstract fun preloadAds(position: Int)

    abstract fun request()

    abstract fun show()

    abstract fun isReady(): Boolean

    abstract fun release()

}
