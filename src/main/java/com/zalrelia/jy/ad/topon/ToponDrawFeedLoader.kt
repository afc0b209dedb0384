/*
 * Loads TopOn native ads for one space id and turns a loaded ad into an ATNativeAdView that the
 * caller receives through mAdCallback. request builds an ATNative whose network listener calls
 * show on success, and show fetches the ad only when isReady says so. show hands the still-empty
 * container to the callback, then either lets the SDK render an express template or inflates one
 * of three layouts picked by mRenderType, binds the material into it and ends with prepare. On
 * impression, preloadAds replaces mAtNative with a listener-less ATNative for the position's space
 * id, so later isReady and show calls read that instance. renderDrawAd is a separate path for a
 * NativeAd the caller already holds, and release drops mAtNative.
 */
package com.zalrelia.jy.ad.topon

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zalrelia.common.ext.util.getDp
import com.zalrelia.common.ext.util.getScreenWidth
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.R
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.ad.base.BaseDrawFeedLoader

/**
 * TopOn 信息流广告
 */
class ToponDrawFeedLoader : BaseDrawFeedLoader() {

    /**
     * Log tag shared by every log line in this class, including those written from renderDrawAd.
     */
    private val tag = "ToponDrawFeedLoader-AdUtils"
    /**
     * The single ATNative shared by request, preloadAds, isReady, show and release. Each request
     * or preloadAds call overwrites it, so show always reads the ad from whichever instance was
     * built last.
     */
    private var mAtNative: ATNative? = null

    /**
     * Starts a load only while the activity reference still resolves. If mRefActivity or its
     * target is null, nothing is requested and no callback fires. Exceptions are only logged and
     * are never reported to mAdCallback.
     */
    override fun request() {
        ALog.dToFile(tag, "-------------加载信息流广告")

        // Width falls back to the screen width when mAdWidth is zero or negative. For example,
        // mAdWidth 0 on a 1080 px wide screen sends 1080.
        val width = if (mAdWidth > 0) mAdWidth else ScreenUtils.getScreenWidth()
        // Height is fixed at 0 and sent as both key_height and tt_image_height.
        val adViewHeight = 0
        ALog.dToFile(
            tag,
            "request. mSpaceId: $mSpaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}, width: $width, adViewHeight: $adViewHeight, mAdWidth: $mAdWidth"
        )

        try {
            mRefActivity?.get()?.run {
                // A successful load goes straight to show, which then asks isReady before
                // fetching. A failed load only calls onAdFailedLoad, and no retry is made here.
                mAtNative = ATNative(this, mSpaceId, object : ATNativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        ALog.dToFile(tag, "onNativeAdLoaded")
                        show()
                    }

                    override fun onNativeAdLoadFail(adError: AdError) {
                        ALog.eToFile(
                            tag,
                            "onNativeAdLoadFail mSpaceId: $mSpaceId,  mSceneId: $mSceneId,  error: $adError"
                        )
                        mAdCallback?.onAdFailedLoad()
                    }
                })
                // The local extras must be set before makeAdRequest so that this request carries
                // them. gdtad_height is sent as the fixed value -2 whatever the width.
                val map = HashMap<String, Any>()
                map["key_width"] = width
                map["key_height"] = adViewHeight
                map["tt_image_height"] = adViewHeight
                map["gdtad_height"] = -2
                mAtNative?.setLocalExtra(map)
                mAtNative?.makeAdRequest()

                ALog.dToFile(
                    tag,
                    "load ad. mSpaceId: $mSpaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}, width: $width, adViewHeight: $adViewHeight, mAdWidth: $mAdWidth"
                )
            }
        } catch (e: Exception) {
            ALog.eToFile(tag, "load ad failed. e: $e")
        }
    }

    /**
     * Fetches the ready ad, gives its container to mAdCallback and renders the material into it.
     * Called from the load listener in request.
     */
    override fun show() {

        // A non-empty mSceneId wins. An empty one falls back to the AdUtils mapping for mPosition,
        // and the result is used both for the show config and for entryAdScenario.
        val sceneId =
            mSceneId.ifEmpty { AdUtils.getSceneIdForPosition(mPosition) }

        val config = ATShowConfig.Builder()
            .scenarioId(sceneId)
            .build()

        // getNativeAd is called only when checkAdStatus reports ready. Otherwise ad stays null,
        // isValid logs false, and the method returns further down.
        val ad = if (isReady()) mAtNative?.getNativeAd(config) else null
        val isValid = ad?.isValid ?: false
        ALog.dToFile(
            tag,
            "show. isValid: $isValid, mSpaceId: $mSpaceId, mPosition: $mPosition, scenarioId: $sceneId, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}"
        )
        // The material fields are read only for logging and do not affect the rendering.
        val adMaterial = ad?.adMaterial
        if (adMaterial != null) {
            ALog.dToFile(
                tag,
                "adMaterial title: ${adMaterial.title}" +
                        ", descriptionText: ${adMaterial.descriptionText}" +
                        ", adFrom: ${adMaterial.adFrom}" +
                        ", adChoiceIconUrl: ${adMaterial.adChoiceIconUrl}" +
                        ", adType: ${adMaterial.adType}" +
                        ", advertiserName: ${adMaterial.advertiserName}" +
                        ", mainImageUrl: ${adMaterial.mainImageUrl}" +
                        ", mainImageWidth: ${adMaterial.mainImageWidth}" +
                        ", mainImageHeight: ${adMaterial.mainImageHeight}" +
                        ", nativeExpressWidth: ${adMaterial.nativeExpressWidth}" +
                        ", nativeExpressHeight: ${adMaterial.nativeExpressHeight}" +
                        ", videoUrl: ${adMaterial.videoUrl}" +
                        ", videoWidth: ${adMaterial.videoWidth}" +
                        ", videoHeight: ${adMaterial.videoHeight}" +
                        ", videoDuration: ${adMaterial.videoDuration}" +
                        ", callToActionText: ${adMaterial.callToActionText}" +
                        ", domain: ${adMaterial.domain}" +
                        ", warning: ${adMaterial.warning}" +
                        ", appPrice: ${adMaterial.appPrice}"
            )
        }

        // If the activity is gone, or the ad is null or invalid, the method returns before
        // onAdLoaded. The caller then gets neither a view nor a failure callback.
        val activity = mRefActivity?.get() ?: return

        if (ad == null || !ad.isValid) return

        // Enters the scenario with the same sceneId that was used to fetch the ad.
        ATNative.entryAdScenario(mSpaceId, sceneId)
        // dp10 is subtracted from the width that the self-render binders receive. It does not
        // change the outer container.
        val dp10 = SizeUtils.dp2px(10f)

        val width = if (mAdWidth > 0) mAdWidth else getScreenWidth()

        // render ad ui
        val atNativeAdView = ATNativeAdView(activity)
        // The container is width px wide and MATCH_PARENT tall. Any children already in it are
        // removed before use.
        atNativeAdView.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        atNativeAdView.removeAllViews()

        // The callback receives the container before the listeners are set and before anything is
        // rendered. The caller attaches this view, and the same object is filled in afterwards.
        val ads = ArrayList<View>()
        ads.add(atNativeAdView)
        mAdCallback?.onAdLoaded(ads)


        // An impression is forwarded, reported for mPosition, and then triggers preloadAds, which
        // replaces mAtNative with a new instance.
        ad.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(atNativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onAdImpressed:$atAdInfo")
                mAdCallback?.onAdShowed(ad)
                reportToponAdView(mPosition, atAdInfo)
                preloadAds(mPosition)
            }

            override fun onAdClicked(atNativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onAdClicked:$atAdInfo")
                mAdCallback?.onAdClicked()
                reportToponAdClicked(mPosition, atAdInfo)
            }

            override fun onAdVideoStart(atNativeAdView: ATNativeAdView) {
                ALog.dToFile(tag, "onAdVideoStart")
            }

            override fun onAdVideoEnd(atNativeAdView: ATNativeAdView) {
                ALog.dToFile(tag, "onAdVideoEnd")
            }

            // Video progress is ignored.
            override fun onAdVideoProgress(atNativeAdView: ATNativeAdView, progress: Int) {}
        })
        // The close button hands the ad container view to onAdClosed and reports the close for
        // mPosition.
        ad.setDislikeCallbackListener(object : ATNativeDislikeListener {
            override fun onAdCloseButtonClick(view: ATNativeAdView, atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onAdCloseButtonClick")
                mAdCallback?.onAdClosed(view)
                reportToponAdClosed(mPosition, atAdInfo)
            }
        })
        // A plain ATNativePrepareInfo is kept for express ads and render type 1. Types 2 and other
        // use ATNativePrepareExInfo, so the binders can set creativeClickViewList.
        var prepareInfo = ATNativePrepareInfo()
        if (ad.isNativeExpress) {
            ALog.dToFile(tag, "render 模板feed流广告")
            // Express ads are drawn by the SDK's own template, so no self-render view is passed
            // and prepareInfo stays empty.
            ad.renderAdContainer(atNativeAdView, null)
        } else {
            ALog.dToFile(tag, "render 自渲染广告")
            // 1: draw 流, 2: 竖版信息流, 其他: 普通信息流
            when (mRenderType) {
                // Render type 1 uses the draw layout and binds at full container size.
                1 -> {
                    prepareInfo = ATNativePrepareInfo()
                    val selfRenderView: View =
                        LayoutInflater.from(activity).inflate(R.layout.native_draw_ad_item, null)
                    val material = ad.adMaterial
                    bindDrawAdSelfRenderView(material, selfRenderView, prepareInfo)
                    ad.renderAdContainer(atNativeAdView, selfRenderView)
                }
                // Render type 2 uses the vertical layout.
                2 -> {
                    prepareInfo = ATNativePrepareExInfo()
                    val selfRenderView: View =
                        LayoutInflater.from(activity).inflate(R.layout.native_ad_item_vertical, null)
                    val material = ad.adMaterial
                    // Example: a 1080 px width at density 3 gives dp10 = 30, so the content is
                    // 1050 px wide. The height is WRAP_CONTENT.
                    bindSelfVerticalRenderView(
                        activity,
                        material,
                        selfRenderView,
                        prepareInfo,
                        width - dp10,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    ad.renderAdContainer(atNativeAdView, selfRenderView)
                }
                else -> {
                    // Any other render type uses the regular feed layout with the same width and
                    // height as type 2.
                    prepareInfo = ATNativePrepareExInfo()
                    val selfRenderView: View =
                        LayoutInflater.from(activity).inflate(R.layout.native_ad_item, null)
                    val material = ad.adMaterial
                    bindSelfRenderView(
                        activity,
                        material,
                        selfRenderView,
                        prepareInfo,
                        width - dp10,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    ad.renderAdContainer(atNativeAdView, selfRenderView)
                }
            }
        }
        // prepare runs last, after renderAdContainer, with the views that the binder recorded in
        // prepareInfo.
        ad.prepare(atNativeAdView, prepareInfo)
    }

    /**
     * Starts loading the next ad for the space id mapped from position, which is not necessarily
     * mSpaceId. The new ATNative has no listener, so neither show nor onAdFailedLoad follows. The
     * result is seen only when a later isReady or show reads mAtNative.
     */
    override fun preloadAds(position: Int) {
        try {
            val spaceId = AdUtils.getSpaceIdForPosition(position)
            // Uses the same width fallback and extras as request, so a preloaded ad is requested
            // with the same size hints.
            val width = if (mAdWidth > 0) mAdWidth else getScreenWidth()
            val adViewHeight = 0
            ALog.dToFile(
                tag,
                "preloadAds. spaceId: $spaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}, width: $width, adViewHeight: $adViewHeight, mAdWidth: $mAdWidth"
            )

            mAtNative = ATNative(mRefActivity?.get(), spaceId, null)
            val map = HashMap<String, Any?>()
            map["key_width"] = width
            map["key_height"] = adViewHeight
            map["tt_image_height"] = adViewHeight
            map["gdtad_height"] = -2
            mAtNative?.setLocalExtra(map)
            mAtNative?.makeAdRequest()

            ALog.dToFile(
                tag,
                "load ad. spaceId: $spaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}, width: $width, adViewHeight: $adViewHeight, mAdWidth: $mAdWidth"
            )
        } catch (e: Exception) {
            ALog.eToFile(tag, "preload ad failed. e: $e")
        }
    }

    /**
     * Returns false when mAtNative is null or checkAdStatus gives null, for example after release.
     * The result is logged on every call.
     */
    override fun isReady(): Boolean {
        val adInfo: ATAdStatusInfo? = mAtNative?.checkAdStatus()
        return (adInfo?.isReady ?: false).also {
            ALog.dToFile(tag, "isReady: $it")
        }
    }

    /**
     * Clears both listeners before dropping the reference. After this, isReady is false and show
     * returns early.
     */
    override fun release() {
        ALog.dToFile(tag, "release")
        mAtNative?.setAdListener(null)
        mAtNative?.setAdSourceStatusListener(null)
        mAtNative = null
    }

    /**
     * 自渲染视图
     */
    private fun bindSelfRenderView(
        context: Context,
        adMaterial: ATNativeMaterial,
        selfRenderView: View,
        prepareInfo: ATNativePrepareInfo,
        width: Int,
        height: Int
    ) {
        // Fills native_ad_item with the material and records each bound view in prepareInfo and in
        // clickViews. These lookups are used without null checks, so the layout must contain each
        // id; only native_ad_logo_container is checked.
        val titleView = selfRenderView.findViewById<TextView>(R.id.native_ad_title)
        val descView = selfRenderView.findViewById<TextView>(R.id.native_ad_desc)
        val ctaView = selfRenderView.findViewById<TextView>(R.id.native_ad_install_btn)
        val fromView = selfRenderView.findViewById<TextView>(R.id.native_ad_from)
        val imageArea = selfRenderView.findViewById<FrameLayout>(R.id.native_ad_image)
        val contentImageArea =
            selfRenderView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        val logoView: ATNativeImageView = selfRenderView.findViewById(R.id.native_ad_logo)
        val closeView = selfRenderView.findViewById<View>(R.id.native_ad_close)
        val clickViews: MutableList<View> = ArrayList<View>()
        val title: String? = adMaterial.title
        val desc: String? = adMaterial.descriptionText
        val iconImageView: View? = adMaterial.adIconView
        val iconImageUrl: String? = adMaterial.iconImageUrl
        val ctaText: String? = adMaterial.callToActionText
        // The SDK builds its media view with contentImageArea given as the parent.
        val mediaImageView =
            adMaterial.getAdMediaView(contentImageArea)
        val adChoiceIconUrl: String? = adMaterial.adChoiceIconUrl
        val adFrom: String? = adMaterial.adFrom
        val adLogoView = adMaterial.adLogoView
        titleView.text = title
        prepareInfo.titleView = titleView
        clickViews.add(titleView)
        descView.text = desc
        prepareInfo.descView = descView
        clickViews.add(descView)
        // A non-empty call-to-action text gets the prefix 立即, so 下载 shows as 立即下载. An empty text
        // hides the button, but it is still registered as ctaView and stays in clickViews.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaView.text = "立即$ctaText"
        } else {
            ctaView.visibility = View.GONE
        }
        prepareInfo.ctaView = ctaView
        clickViews.add(ctaView)
        // When the SDK gives no icon view, one is built from iconImageUrl and placed in imageArea.
        // Either way it becomes the iconView and is clickable.
        if (iconImageView == null) {
            val atNativeImageView = ATNativeImageView(context)
            imageArea.addView(atNativeImageView)
            atNativeImageView.setImage(iconImageUrl)
            prepareInfo.iconView = atNativeImageView
            clickViews.add(atNativeImageView)
        } else {
            imageArea.addView(iconImageView)
            prepareInfo.iconView = iconImageView
            clickViews.add(iconImageView)
        }
        // Media priority is the SDK media view, then a VideoView for videoUrl, then an image from
        // mainImageUrl. Only the image branch sets prepareInfo.mainImageView.
        if (mediaImageView != null) {
            // The media view is detached from any current parent first, because a View can have
            // only one parent and addView would fail otherwise.
            if (mediaImageView.parent != null) {
                (mediaImageView.parent as ViewGroup).removeView(mediaImageView)
            }
            // The SDK media view and the video fill the width, and their height comes from the
            // height parameter, which is WRAP_CONTENT from show.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            layoutParams.gravity = Gravity.CENTER
            mediaImageView.layoutParams = layoutParams
            contentImageArea.addView(mediaImageView, layoutParams)
            clickViews.add(mediaImageView)
        } else if (!TextUtils.isEmpty(adMaterial.videoUrl)) {
            val source: String = adMaterial.videoUrl
            val videoView = initializePlayer(context, source)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            layoutParams.gravity = Gravity.CENTER
            videoView.layoutParams = layoutParams
            contentImageArea.addView(videoView, layoutParams)
            clickViews.add(videoView)
        } else {
            val mainImageView = ATNativeImageView(context)
            mainImageView.setImage(adMaterial.mainImageUrl)
            mainImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // The fallback image gets the reduced width. For example, 1080 px at density 3 gives
            // 1050 px wide, with WRAP_CONTENT height and FIT_CENTER scaling.
            val layoutParams = FrameLayout.LayoutParams(width, height)
            mainImageView.layoutParams = layoutParams
            contentImageArea.addView(mainImageView, layoutParams)
            prepareInfo.mainImageView = mainImageView
            clickViews.add(mainImageView)
        }

        // An empty source name shows 广告. The from view is always made visible and registered.
        fromView.text = if (TextUtils.isEmpty(adFrom)) "广告" else adFrom
        fromView.visibility = View.VISIBLE
        prepareInfo.adFromView = fromView
        // Ad choice: an icon URL loads into logoView. Otherwise the SDK logo view goes into the
        // optional container. With neither, no adLogoView is set.
        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
            logoView.setImage(adChoiceIconUrl)
            logoView.visibility = View.VISIBLE
            prepareInfo.adLogoView = logoView
        } else if (adLogoView != null) {
            val adLogoContainer =
                selfRenderView.findViewById<FrameLayout>(R.id.native_ad_logo_container)
            if (adLogoContainer != null) {
                adLogoContainer.visibility = View.VISIBLE
                adLogoContainer.addView(adLogoView)
                prepareInfo.adLogoView = adLogoView
            }
        }
        // The choice view is placed at the bottom-end, sized 40 dp by 10 dp through getDp.
        val layoutParams = FrameLayout.LayoutParams(getDp(40), getDp(10))
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        prepareInfo.choiceViewLayoutParams = layoutParams
        //Set dislike button
        prepareInfo.closeView = closeView
        prepareInfo.clickViewList = clickViews
        // show passes ATNativePrepareExInfo for this layout, so the call-to-action view alone
        // becomes the creative click target.
        if (prepareInfo is ATNativePrepareExInfo) {
            val list: ArrayList<View> = ArrayList<View>()
            list.add(ctaView) //setting call to action button as creative view.
            prepareInfo.creativeClickViewList = list
        }
    }


    /**
     * 自渲染视图
     */
    private fun bindSelfVerticalRenderView(
        context: Context,
        adMaterial: ATNativeMaterial,
        selfRenderView: View,
        prepareInfo: ATNativePrepareInfo,
        width: Int,
        height: Int
    ) {
        // Binds the vertical layout. Title and description are not written into any view.
        // layoutBottom is clickable, and the icon is registered in prepareInfo and clickViews
        // without being placed into a container here.
        val layoutBottom = selfRenderView.findViewById<View>(R.id.layoutBottom)
        val ctaView = selfRenderView.findViewById<View>(R.id.tvBtn)
        val fromView = selfRenderView.findViewById<TextView>(R.id.native_ad_from)
        val contentImageArea =
            selfRenderView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        val logoView: ATNativeImageView = selfRenderView.findViewById(R.id.native_ad_logo)
        val closeView = selfRenderView.findViewById<View>(R.id.native_ad_close)
        val clickViews: MutableList<View> = ArrayList<View>()
        val title: String? = adMaterial.title
        val desc: String? = adMaterial.descriptionText
        val iconImageView: View? = adMaterial.adIconView
        val iconImageUrl: String? = adMaterial.iconImageUrl
        val ctaText: String? = adMaterial.callToActionText
        val mediaImageView =
            adMaterial.getAdMediaView(contentImageArea)
        val adChoiceIconUrl: String? = adMaterial.adChoiceIconUrl
        val adFrom: String? = adMaterial.adFrom
        val adLogoView = adMaterial.adLogoView
        // The call-to-action view is registered without setting its text or visibility, so the
        // layout's own content shows.
        prepareInfo.ctaView = ctaView
        clickViews.add(ctaView)
        clickViews.add(layoutBottom)
        if (iconImageView == null) {
            val atNativeImageView = ATNativeImageView(context)
            atNativeImageView.setImage(iconImageUrl)
            prepareInfo.iconView = atNativeImageView
            clickViews.add(atNativeImageView)
        } else {
            prepareInfo.iconView = iconImageView
            clickViews.add(iconImageView)
        }

        // Same media priority and parent detach as the regular layout: SDK media view, then video,
        // then main image.
        if (mediaImageView != null) {
            if (mediaImageView.parent != null) {
                (mediaImageView.parent as ViewGroup).removeView(mediaImageView)
            }
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            layoutParams.gravity = Gravity.CENTER
            mediaImageView.layoutParams = layoutParams
            contentImageArea.addView(mediaImageView, layoutParams)
            clickViews.add(mediaImageView)
        } else if (!TextUtils.isEmpty(adMaterial.videoUrl)) {
            val source: String = adMaterial.videoUrl
            val videoView = initializePlayer(context, source)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            layoutParams.gravity = Gravity.CENTER
            videoView.layoutParams = layoutParams
            contentImageArea.addView(videoView, layoutParams)
            clickViews.add(videoView)
        } else {
            val mainImageView = ATNativeImageView(context)
            mainImageView.setImage(adMaterial.mainImageUrl)
            // The fallback image stretches with FIT_XY and adjustViewBounds. Its layout params are
            // set on the view before addView, so the one-argument addView keeps them.
            mainImageView.scaleType = ImageView.ScaleType.FIT_XY
            mainImageView.adjustViewBounds = true
            val layoutParams = FrameLayout.LayoutParams(width, height)
            mainImageView.layoutParams = layoutParams
            contentImageArea.addView(mainImageView)
            prepareInfo.mainImageView = mainImageView
            clickViews.add(mainImageView)
        }

        // Source label and ad-choice handling match the regular layout. Here logoView also gets
        // adjustViewBounds.
        fromView.text = if (TextUtils.isEmpty(adFrom)) "广告" else adFrom
        fromView.visibility = View.VISIBLE
        prepareInfo.adFromView = fromView
        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
            logoView.setImage(adChoiceIconUrl)
            logoView.adjustViewBounds = true
            logoView.visibility = View.VISIBLE
            prepareInfo.adLogoView = logoView
        } else if (adLogoView != null) {
            val adLogoContainer =
                selfRenderView.findViewById<FrameLayout>(R.id.native_ad_logo_container)
            if (adLogoContainer != null) {
                adLogoContainer.visibility = View.VISIBLE
                adLogoContainer.addView(adLogoView)
                prepareInfo.adLogoView = adLogoView
            }
        }
        // Same 40 by 10 dp bottom-end choice view placement as the regular layout.
        val layoutParams = FrameLayout.LayoutParams(getDp(40), getDp(10))
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        prepareInfo.choiceViewLayoutParams = layoutParams
        //Set dislike button
        prepareInfo.closeView = closeView
        prepareInfo.clickViewList = clickViews
        // With the ATNativePrepareExInfo that show passes, the call-to-action view becomes the
        // creative click target.
        if (prepareInfo is ATNativePrepareExInfo) {
            val list: ArrayList<View> = ArrayList<View>()
            list.add(ctaView) //setting call to action button as creative view.
            prepareInfo.creativeClickViewList = list
        }
    }

    /**
     * Binds the full-screen draw layout, used by show for render type 1 and by renderDrawAd. Empty
     * text fields are hidden rather than left blank. The layout ids looked up here are used
     * without null checks.
     */
    private fun bindDrawAdSelfRenderView(
        adMaterial: ATNativeMaterial,
        selfRenderView: View,
        prepareInfo: ATNativePrepareInfo
    ) {
        val mainImageArea =
            selfRenderView.findViewById<FrameLayout>(R.id.native_draw_main_image_area)
        val iconImageView: ATNativeImageView = selfRenderView.findViewById(R.id.icon_view)
        val titleView: TextView = selfRenderView.findViewById(R.id.tv_title)
        val descView: TextView = selfRenderView.findViewById(R.id.tv_desc)
        val ctaView: Button = selfRenderView.findViewById(R.id.button_creative)
        val logoView: ATNativeImageView = selfRenderView.findViewById(R.id.native_ad_logo)
        val fromView = selfRenderView.findViewById<TextView>(R.id.native_ad_from)
        val bottomLayout = selfRenderView.findViewById<ViewGroup>(R.id.bottomLayout)
        val rootView =
            selfRenderView.findViewById<ViewGroup>(R.id.native_draw_ad_view)

        // clear main image area
        mainImageArea.removeAllViews()
        // The main image area is cleared first, so binding into it again does not stack media
        // views.
        val clickViews: MutableList<View> = ArrayList<View>()
        val mediaImageView =
            adMaterial.getAdMediaView(mainImageArea)
        val adChoiceIconUrl: String? = adMaterial.adChoiceIconUrl
        val adLogoView: View? = adMaterial.adLogoView
        val adFrom: String? = adMaterial.adFrom

        // A missing icon URL clears the bitmap instead of leaving an earlier image in place.
        if (!TextUtils.isEmpty(adMaterial.iconImageUrl)) {
            iconImageView.setImage(adMaterial.iconImageUrl)
        } else {
            iconImageView.setImageBitmap(null)
        }
        if (!TextUtils.isEmpty(adMaterial.title)) {
            titleView.text = adMaterial.title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(adMaterial.descriptionText)) {
            descView.text = adMaterial.descriptionText
            descView.visibility = View.VISIBLE
        } else {
            descView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(adMaterial.callToActionText)) {
            ctaView.text = adMaterial.callToActionText
            ctaView.visibility = View.VISIBLE
        } else {
            ctaView.visibility = View.GONE
        }
        // Title, description, call to action and bottomLayout are clickable even when hidden. The
        // media area is not added to clickViews.
        clickViews.add(titleView)
        clickViews.add(descView)
        clickViews.add(ctaView)
        clickViews.add(bottomLayout)
        // One MATCH_PARENT params object is shared by whichever media branch runs.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // An SDK media view is centered but not recorded in prepareInfo. Only the image built from
        // mainImageUrl is set as mainImageView.
        if (mediaImageView != null) {
            if (mediaImageView.parent != null) {
                (mediaImageView.parent as ViewGroup).removeView(mediaImageView)
            }
            layoutParams.gravity = Gravity.CENTER
            mediaImageView.layoutParams = layoutParams
            mainImageArea.addView(mediaImageView, layoutParams)
        } else if (!TextUtils.isEmpty(adMaterial.mainImageUrl)) {
            val mainImageView = ATNativeImageView(selfRenderView.context)
            mainImageView.setImage(adMaterial.mainImageUrl)
            prepareInfo.mainImageView = mainImageView
            mainImageArea.addView(mainImageView, layoutParams)
            mainImageArea.visibility = View.VISIBLE
        } else {
            mainImageArea.removeAllViews()
            mainImageArea.visibility = View.GONE
        }
        // The source label is set and registered only when an ad-choice icon URL exists. In the
        // SDK logo-view branch, fromView keeps its layout defaults.
        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
            logoView.setImage(adChoiceIconUrl)
            logoView.visibility = View.VISIBLE
            prepareInfo.adLogoView = logoView
            fromView.text = if (TextUtils.isEmpty(adFrom)) "广告" else adFrom
            fromView.visibility = View.VISIBLE
            prepareInfo.adFromView = fromView
        } else if (adLogoView != null) {
            val adLogoContainer =
                selfRenderView.findViewById<FrameLayout>(R.id.native_ad_logo_container)
            if (adLogoContainer != null) {
                adLogoContainer.visibility = View.VISIBLE
                adLogoContainer.addView(adLogoView)
                prepareInfo.adLogoView = adLogoView
            }
        }
        prepareInfo.clickViewList = clickViews
        if (prepareInfo is ATNativePrepareExInfo) {
            val list: ArrayList<View> = ArrayList<View>()
            prepareInfo.creativeClickViewList = list
        }
    }

    /**
     * Renders a caller-supplied NativeAd into adLayout. It does not touch mAtNative or
     * mAdCallback, and it uses its spaceId and sceneId parameters, not the fields. Only the
     * impression event is forwarded, through onAdImpressed.
     */
    fun renderDrawAd(
        nativeAd: NativeAd,
        adLayout: ViewGroup,
        spaceId: String,
        sceneId: String,
        onAdImpressed: () -> Unit
    ) {

        // Enters the scenario with the spaceId and sceneId parameters, not mSpaceId or mSceneId.
        ATNative.entryAdScenario(spaceId, sceneId)

        // render ad ui
        val atNativeAdView = ATNativeAdView(adLayout.context)
        atNativeAdView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // adLayout is cleared, so after this call it holds just the one new container, which fills
        // it.
        adLayout.removeAllViews()
        adLayout.addView(atNativeAdView)
        // Only the impression reaches the caller through onAdImpressed. Nothing is reported and no
        // preload is started.
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(atNativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onAdImpressed:$atAdInfo")
                onAdImpressed()
            }

            // Clicks and the close button are only logged on this path.
            override fun onAdClicked(atNativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onAdClicked:$atAdInfo")
            }

            override fun onAdVideoStart(atNativeAdView: ATNativeAdView) {
                ALog.dToFile(tag, "onAdVideoStart")
            }

            override fun onAdVideoEnd(atNativeAdView: ATNativeAdView) {
                ALog.dToFile(tag, "onAdVideoEnd")
            }

            override fun onAdVideoProgress(atNativeAdView: ATNativeAdView, progress: Int) {}
        })
        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener {
            override fun onAdCloseButtonClick(view: ATNativeAdView, atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onAdCloseButtonClick")
            }
        })
        var prepareInfo = ATNativePrepareInfo()
        // No mRenderType choice here: a non-express ad always uses the draw layout with a plain
        // ATNativePrepareInfo.
        if (nativeAd.isNativeExpress) {
            nativeAd.renderAdContainer(atNativeAdView, null)
        } else {
            prepareInfo = ATNativePrepareInfo()
            val selfRenderView: View =
                LayoutInflater.from(adLayout.context)
                    .inflate(R.layout.native_draw_ad_item, null)
            val material = nativeAd.adMaterial
            bindDrawAdSelfRenderView(material, selfRenderView, prepareInfo)
            nativeAd.renderAdContainer(atNativeAdView, selfRenderView)
        }
        // prepare runs after renderAdContainer, as it does in show.
        nativeAd.prepare(atNativeAdView, prepareInfo)
    }


    /**
     * Builds a VideoView for the URL and starts it at once. The prepared listener does nothing,
     * and the caller attaches the returned view into the content area.
     */
    private fun initializePlayer(context: Context, url: String): View {
        val player: VideoView = VideoView(context)
        player.setVideoURI(Uri.parse(url))
        player.setOnPreparedListener { }
        player.start()
        return player
    }
}
