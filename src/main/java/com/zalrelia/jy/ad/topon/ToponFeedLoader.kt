/*
 * Loads native feed ads through the AnyThink native SDK for an activity and renders each one into
 * an ATNativeAdView that is handed to the ad callback. request() builds an ATNative whose network
 * listener calls show() as soon as a load succeeds. show() takes the cached NativeAd for a
 * scenario, attaches impression, click and close listeners, and renders either the SDK template
 * view or one of three inflated self-render layouts chosen by mRenderType. It calls prepare last.
 * Each bind method fills its layout from the ad material and records the views in an
 * ATNativePrepareInfo, whose click lists tell the SDK which views respond to taps. Every
 * impression triggers preloadAds for the same position, which replaces mAtNative, while
 * renderDrawAd renders a caller-supplied ad without touching mAtNative.
 */
package com.zalrelia.jy.ad.topon

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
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
import com.zalrelia.jy.ad.base.BaseFeedLoader

/**
 * Implements the inherited request/show/isReady/release contract; mAtNative is its only state of
 * its own, and the inherited space id, scene id, position, width, render type, activity reference
 * and callback drive every call.
 */
class ToponFeedLoader : BaseFeedLoader() {
    private val tag: String = "ToponFeedLoader-AdUtils"

    /**
     * Set by request() and preloadAds(), read by show() and isReady(), cleared by release(); both
     * setters overwrite it, so show() always queries whichever instance was created last.
     */
    private var mAtNative: ATNative? = null


    /**
     * Nothing is requested and no callback fires when the activity reference is null or already
     * cleared, because the apply block is then skipped; a successful load renders immediately
     * through show(), a failed one reports onAdFailedLoad.
     */
    override fun request() {
        ALog.dToFile(tag, "-------------加载信息流广告")
        // Width falls back to the full screen width when mAdWidth is 0 or negative; e.g. mAdWidth
        // 0 on a 1080 px screen requests width 1080, while mAdWidth 720 requests 720.
        val width = if (mAdWidth > 0) mAdWidth else ScreenUtils.getScreenWidth()
        // Height 0 is sent under both height keys of the local extras below.
        val height = 0
        ALog.dToFile(
            tag,
            "request. mSpaceId: " + mSpaceId + ", mPosition: " + mPosition + ", mRefActivity: " + mRefActivity?.get()?.javaClass?.simpleName +
                    ", width: " + width +
                    ", adViewHeight: " + height +
                    ", mAdWidth: " + mAdWidth
        )
        // Exceptions raised while building the request are only logged, so mAdCallback receives no
        // failure in that case.
        try {
            mRefActivity?.get()?.apply {
                // The network listener is bound to this ATNative only, so a load started here
                // renders without any further call from the owner.
                mAtNative = ATNative(this, mSpaceId, object : ATNativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        ALog.dToFile(tag, "onNativeAdLoaded")
                        // show() reads mAtNative when it runs, not the instance that fired this
                        // callback.
                        show()
                    }

                    override fun onNativeAdLoadFail(adError: AdError?) {
                        ALog.eToFile(
                            tag,
                            "onNativeAdLoadFail mSpaceId: " + mSpaceId + ",  mSceneId: " + mSceneId + ",  error: " + adError
                        )
                        mAdCallback?.onAdFailedLoad()
                    }
                })
                // Local extras carry the requested size and must be set before makeAdRequest so
                // that this request uses them.
                val config: MutableMap<String, Any> = HashMap()
                config["key_width"] = width
                config["key_height"] = height
                config["tt_image_height"] = height
                config["gdtad_height"] = -2
                //将config传入Extra
                mAtNative?.setLocalExtra(config)
                mAtNative?.makeAdRequest()
                ALog.dToFile(
                    tag,
                    "load ad. mSpaceId: " + mSpaceId + ", mPosition: " + mPosition + ", mRefActivity: " + mRefActivity?.get()?.javaClass?.simpleName +
                            ", width: " + width +
                            ", adViewHeight: " + height +
                            ", mAdWidth: " + mAdWidth
                )
            }
        } catch (e: Exception) {
            ALog.eToFile(tag, "load ad failed. e: " + e)
        }
    }

    /**
     * Loads ahead for the space id that AdUtils maps to the given position, not mSpaceId. The new
     * ATNative has no network listener, so finishing the load never calls show(); the ad waits in
     * the SDK cache until a later show() finds it through isReady(). Because it overwrites
     * mAtNative, the instance created by request() is no longer reachable from this loader.
     */
    override fun preloadAds(position: Int) {
        try {
            val spaceId = AdUtils.getSpaceIdForPosition(position)
            // Unlike request(), the fallback width comes from the common getScreenWidth()
            // extension instead of ScreenUtils.
            val width = if (mAdWidth > 0) mAdWidth else getScreenWidth()
            val height = 0
            ALog.dToFile(
                tag,
                "preloadAds. spaceId: " + spaceId + ", mPosition: " + mPosition + ", mRefActivity: " + mRefActivity?.get()?.javaClass?.simpleName +
                        ", width: " + width +
                        ", adViewHeight: " + height +
                        ", mAdWidth: " + mAdWidth
            )
            // Skipped silently when the activity is gone; the catch below only logs errors.
            mRefActivity?.get()?.apply {
                mAtNative = ATNative(this, spaceId, null)
                val config: MutableMap<String, Any> = HashMap()
                config["key_width"] = width
                config["key_height"] = height
                config["tt_image_height"] = height
                config["gdtad_height"] = -2
                //将config传入Extra
                mAtNative?.setLocalExtra(config)
                mAtNative?.makeAdRequest()
                ALog.dToFile(
                    tag,
                    "load ad. spaceId: " + spaceId + ", mPosition: " + mPosition + ", mRefActivity: " + mRefActivity?.get()?.javaClass?.simpleName +
                            ", width: " + width +
                            ", adViewHeight: " + height +
                            ", mAdWidth: " + mAdWidth
                )
            }
        } catch (e: Exception) {
            ALog.eToFile(tag, "preload ad failed. e: " + e)
        }
    }

    /**
     * Picks the scenario id from mSceneId, or from the position's scene when mSceneId is empty.
     * Returns early with no callback when the activity is gone, no ready ad exists, or the ad is
     * invalid. Otherwise it creates a fresh ATNativeAdView, hands it to onAdLoaded, attaches
     * listeners, renders content into it and finally calls prepare.
     */
    override fun show() {
        var scenarioId = mSceneId
        if (scenarioId.isEmpty()) {
            scenarioId = AdUtils.getSceneIdForPosition(mPosition)
        }
        val config = ATShowConfig.Builder()
            .scenarioId(scenarioId)
            .build()
        val activity = mRefActivity?.get()
        val atNative = mAtNative
        // getNativeAd is reached only after isReady() reports a cached ad, so ad is null whenever
        // mAtNative is missing or not ready.
        val ad: NativeAd? = if (isReady() && atNative != null) atNative.getNativeAd(config) else null
        val isValid = ad?.isValid == true
        ALog.dToFile(
            tag,
            "show. isValid: " + isValid + ", mSpaceId: " + mSpaceId + ", mPosition: " + mPosition +
                    ", scenarioId: " + scenarioId +
                    ", mRefActivity: " + mRefActivity?.get()?.javaClass?.simpleName
        )
        // The material dump is diagnostic only and is written even when the ad then fails the
        // validity check below.
        val adMaterial = ad?.adMaterial
        if (adMaterial != null) {
            ALog.dToFile(
                tag,
                ("adMaterial title: " + adMaterial.title +
                        ", descriptionText: " + adMaterial.descriptionText +
                        ", adFrom: " + adMaterial.adFrom +
                        ", adChoiceIconUrl: " + adMaterial.adChoiceIconUrl +
                        ", adType: " + adMaterial.adType +
                        ", advertiserName: " + adMaterial.advertiserName +
                        ", mainImageUrl: " + adMaterial.mainImageUrl +
                        ", mainImageWidth: " + adMaterial.mainImageWidth +
                        ", mainImageHeight: " + adMaterial.mainImageHeight +
                        ", nativeExpressWidth: " + adMaterial.nativeExpressWidth +
                        ", nativeExpressHeight: " + adMaterial.nativeExpressHeight +
                        ", videoUrl: " + adMaterial.videoUrl +
                        ", videoWidth: " + adMaterial.videoWidth +
                        ", videoHeight: " + adMaterial.videoHeight +
                        ", videoDuration: " + adMaterial.videoDuration +
                        ", callToActionText: " + adMaterial.callToActionText +
                        ", domain: " + adMaterial.domain +
                        ", warning: " + adMaterial.warning +
                        ", appPrice: " + adMaterial.appPrice)
            )
        }

        if (activity == null || ad == null || !ad.isValid) {
            return
        }
        // Scenario entry is recorded with the same scenarioId used to fetch the ad, before
        // anything is rendered.
        ATNative.entryAdScenario(mSpaceId, scenarioId)

        // Padding subtracted from the content width of both feed layouts; e.g. 10 dp is 30 px at
        // density 3, so a 1080 px width gives 1050 px content.
        val dpWithPadding = SizeUtils.dp2px(10f)
        val width = if (mAdWidth > 0) mAdWidth else ScreenUtils.getScreenWidth()
        val height = FrameLayout.LayoutParams.WRAP_CONTENT

        //每次渲染前重新创建nativeAdView
        nativeAdView = ATNativeAdView(activity).apply {
            // Width follows the same mAdWidth fallback as request(), while height wraps the
            // rendered content.
            layoutParams = FrameLayout.LayoutParams(width, height)
            removeAllViews()
            // The caller receives the view before any content is rendered into it, so it can
            // attach the view to its own layout while rendering fills the same instance.
            mAdCallback?.onAdLoaded(arrayListOf(this))
        }
        //设置广告交互类型回调
        ad.setNativeEventListener(object : ATNativeEventListener {
            // On impression the callback is told first, then the view is reported, then the next
            // ad for this position is preloaded so a later show() has one ready.
            override fun onAdImpressed(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                ALog.dToFile(tag, "onAdImpressed:" + atAdInfo)
                mAdCallback?.onAdShowed(ad)
                reportToponAdView(mPosition, atAdInfo)
                // preloadAds replaces mAtNative, so subsequent isReady() checks reflect this new
                // request.
                preloadAds(mPosition)
            }

            override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                ALog.dToFile(tag, "onAdClicked: " + atAdInfo)
                mAdCallback?.onAdClicked()
                reportToponAdClicked(mPosition, atAdInfo)
            }

            override fun onAdVideoStart(view: ATNativeAdView?) {
                ALog.dToFile(tag, "onAdVideoStart")
            }

            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}

            override fun onAdVideoEnd(view: ATNativeAdView?) {
                ALog.dToFile(tag, "onAdVideoEnd")
            }
        })
        //设置关闭按钮回调
        ad.setDislikeCallbackListener(object : ATNativeDislikeListener {
            override fun onAdCloseButtonClick(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                ALog.dToFile(tag, "onAdCloseButtonClick")
                // The close button goes through the inherited onAdClosed with the ad info; this
                // listener does not remove nativeAdView itself.
                onAdClosed(atAdInfo)
            }
        })

        // Used unchanged for template ads; the self-render branches assign a fresh instance, and
        // the two feed layouts use ATNativePrepareExInfo so that a creative-click list can be set.
        var nativePrepareInfo = ATNativePrepareInfo()

        //判断广告资源类型，模版or自渲染
        if (ad.isNativeExpress) {
            ALog.dToFile(tag, "render 模板feed流广告")
            // Template ads supply their own view, so no layout is inflated and the empty default
            // prepare info goes to prepare.
            ad.renderAdContainer(nativeAdView, null)
        } else {
            ALog.dToFile(tag, "render 自渲染广告")

            // mRenderType 1 selects the draw layout, 2 the vertical feed layout, and any other
            // value, including 0, the single-image feed layout.
            when (mRenderType) {
                1 -> {
                    // A plain ATNativePrepareInfo here means the ExInfo branch in
                    // bindDrawAdSelfRenderView is not taken for this layout.
                    nativePrepareInfo = ATNativePrepareInfo()
                    val selfRenderView =
                        LayoutInflater.from(activity).inflate(R.layout.native_draw_ad_item, null)
                    bindDrawAdSelfRenderView(ad.adMaterial, selfRenderView, nativePrepareInfo)
                    ad.renderAdContainer(nativeAdView, selfRenderView)
                }

                2 -> {
                    //竖版feed流
                    nativePrepareInfo = ATNativePrepareExInfo()
                    val selfRenderView = LayoutInflater.from(activity)
                        .inflate(R.layout.native_ad_item_vertical, null)
                    // Content width is the ad width minus the padding, with height left to wrap
                    // content.
                    bindSelfVerticalRenderView(
                        activity,
                        ad.adMaterial,
                        selfRenderView,
                        nativePrepareInfo,
                        width - dpWithPadding,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    ad.renderAdContainer(nativeAdView, selfRenderView)
                }

                else -> {
                    //单图feed流
                    nativePrepareInfo = ATNativePrepareExInfo()
                    val selfRenderView =
                        LayoutInflater.from(activity).inflate(R.layout.native_ad_item, null)
                    // Same width and height rule as the vertical layout, applied to the
                    // single-image layout.
                    bindSelfRenderView(
                        activity,
                        ad.adMaterial,
                        selfRenderView,
                        nativePrepareInfo,
                        width - dpWithPadding,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    ad.renderAdContainer(nativeAdView, selfRenderView)
                }
            }
        }
        //请将配置传入prepare方法中。
        ad.prepare(nativeAdView, nativePrepareInfo)

    }

    /**
     * A null mAtNative or a status that is not ready both give false, which makes show() return
     * early.
     */
    override fun isReady(): Boolean {
        val isReady = mAtNative?.checkAdStatus()?.isReady == true
        ALog.dToFile(tag, "isReady: $isReady")
        return isReady
    }

    /**
     * Listeners are detached before the loader is dropped; afterwards isReady() is false and
     * show() renders nothing until request() or preloadAds() builds a new ATNative.
     */
    override fun release() {
        ALog.dToFile(tag, "release")
        mAtNative?.setAdListener(null)
        mAtNative?.setAdSourceStatusListener(null)
        mAtNative = null
    }

    /**
     * Binds the single-image feed layout. Title, description, CTA, icon and main image are all
     * registered as clickable, while only the CTA goes into the creative-click list. The icon and
     * the main image are both added to the same native_ad_image FrameLayout.
     */
    private fun bindSelfRenderView(
        context: Context,
        adMaterial: ATNativeMaterial,
        selfRenderView: View,
        nativePrepareInfo: ATNativePrepareInfo,
        width: Int,
        height: Int
    ) {
        val titleView = selfRenderView.findViewById<TextView>(R.id.native_ad_title)
        val textView = selfRenderView.findViewById<TextView>(R.id.native_ad_desc)
        val ctaView = selfRenderView.findViewById<TextView>(R.id.native_ad_install_btn)
        val fromView = selfRenderView.findViewById<TextView>(R.id.native_ad_from)
        val iconView = selfRenderView.findViewById<FrameLayout>(R.id.native_ad_image)
        val logoView = selfRenderView.findViewById<ATNativeImageView>(R.id.native_ad_logo)
        val closeView = selfRenderView.findViewById<View>(R.id.native_ad_close)

        val clickViewList = ArrayList<View>()

        val title = adMaterial.title
        val text = adMaterial.descriptionText
        val adIconView = adMaterial.adIconView
        val iconUrl = adMaterial.iconImageUrl
        val cta = adMaterial.callToActionText
        val choiceUrl = adMaterial.adChoiceIconUrl
        val fromText = adMaterial.adFrom
        val adLogoView = adMaterial.adLogoView

        // Title and description are set even when empty and always stay in the click list.
        titleView.text = title
        nativePrepareInfo.titleView = titleView
        clickViewList.add(titleView)
        textView.text = text
        nativePrepareInfo.descView = textView
        clickViewList.add(textView)
        // An empty CTA hides the button, but it is still registered as ctaView and as a clickable
        // view.
        if (!TextUtils.isEmpty(cta)) {
            ctaView.text = cta
        } else {
            ctaView.visibility = View.GONE
        }
        nativePrepareInfo.ctaView = ctaView
        clickViewList.add(ctaView)

        val realIconImage = ATNativeImageView(context)
        // The SDK-supplied icon view is preferred; otherwise the icon URL is loaded into a new
        // image view, which becomes the registered icon.
        if (adIconView == null) {
            realIconImage.apply {
                iconView.addView(this)
                setImage(iconUrl)
            }
            nativePrepareInfo.iconView = realIconImage
            clickViewList.add(realIconImage)
        } else {
            iconView.addView(adIconView)
            nativePrepareInfo.iconView = adIconView
            clickViewList.add(adIconView)
        }

        // The main image uses the caller's width with a WRAP_CONTENT height and FIT_CENTER
        // scaling, and it becomes the SDK's mainImageView.
        ATNativeImageView(context).apply {
            setImage(adMaterial.mainImageUrl)
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = FrameLayout.LayoutParams(width, height)
            iconView.addView(this)
            nativePrepareInfo.mainImageView = this
            clickViewList.add(this)
        }
        // The source label falls back to a fixed text when adFrom is empty, and it is always made
        // visible.
        fromView.text =
            if (TextUtils.isEmpty(fromText)) "广告" else fromText
        fromView.visibility = View.VISIBLE
        nativePrepareInfo.adFromView = fromView
        // An ad-choice URL takes precedence; the SDK logo view is used only when there is no URL
        // and the layout has a native_ad_logo_container. When neither applies, adLogoView stays
        // unset.
        if (!TextUtils.isEmpty(choiceUrl)) {
            logoView.setImage(choiceUrl)
            logoView.visibility = View.VISIBLE
            nativePrepareInfo.adLogoView = logoView
        } else if (adLogoView != null) {
            val adLogoParent =
                selfRenderView.findViewById<FrameLayout>(R.id.native_ad_logo_container)
            if (adLogoParent != null) {
                adLogoParent.visibility = View.VISIBLE
                adLogoParent.addView(adLogoView)
                nativePrepareInfo.adLogoView = adLogoView
            }
        }

        // The ad-choice view is placed at the bottom-end corner at 40 by 10 dp.
        var layoutParams = FrameLayout.LayoutParams(getDp(40), getDp(10))
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        nativePrepareInfo.choiceViewLayoutParams = layoutParams

        nativePrepareInfo.closeView = closeView

        nativePrepareInfo.clickViewList = clickViewList
        // The creative-click list exists only on ATNativePrepareExInfo, so plain prepare info gets
        // just the general click list.
        if (nativePrepareInfo is ATNativePrepareExInfo) {
            val creativeViewList = ArrayList<View>()
            creativeViewList.add(ctaView)
            nativePrepareInfo.creativeClickViewList = creativeViewList
        }
    }

    /**
     * Binds the vertical feed layout. No title or description is written here; the clickable views
     * are the button, the bottom layout, the icon and whichever content view is chosen. The
     * content area prefers, in order, the SDK media view, a self-played VideoView for videoUrl,
     * and then the main image.
     */
    private fun bindSelfVerticalRenderView(
        context: Context,
        adMaterial: ATNativeMaterial,
        selfRenderView: View,
        nativePrepareInfo: ATNativePrepareInfo,
        width: Int,
        height: Int
    ) {
        val layoutBottom = selfRenderView.findViewById<View>(R.id.layoutBottom)
        val fromView = selfRenderView.findViewById<TextView>(R.id.native_ad_from)
        val contentImageArea = selfRenderView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        val logoView = selfRenderView.findViewById<ATNativeImageView>(R.id.native_ad_logo)
        val closeView = selfRenderView.findViewById<View>(R.id.native_ad_close)
        val tvBtn = selfRenderView.findViewById<View>(R.id.tvBtn)

        val clickViewList = ArrayList<View>()

        val title = adMaterial.title
        val text = adMaterial.descriptionText
        val adIconView = adMaterial.adIconView
        val iconUrl = adMaterial.iconImageUrl
        val cta = adMaterial.callToActionText
        // The media view is requested with the content area as its parent argument and may be
        // null, which triggers the fallbacks below.
        val mediaView = adMaterial.getAdMediaView(contentImageArea)
        val adChoiceUrl = adMaterial.adChoiceIconUrl
        val fromText = adMaterial.adFrom
        val adLogoView = adMaterial.adLogoView

        nativePrepareInfo.ctaView = tvBtn
        clickViewList.add(tvBtn)
        clickViewList.add(layoutBottom)
        val realIconImage = ATNativeImageView(context)
        // The SDK icon view is preferred; otherwise the icon URL is loaded into a new image view.
        if (adIconView == null) {
            realIconImage.setImage(iconUrl)
            nativePrepareInfo.iconView = realIconImage
            clickViewList.add(realIconImage)
        } else {
            nativePrepareInfo.iconView = adIconView
            clickViewList.add(adIconView)
        }

        // The media view is detached from any previous parent first, because adding a view that
        // still has a parent makes addView throw IllegalStateException.
        if (mediaView != null) {
            // 优先使用MediaView
            if (mediaView.parent != null) {
                (mediaView.parent as ViewGroup).removeView(mediaView)
            }
            // The media spans the content area's width, while height keeps the caller's value
            // (WRAP_CONTENT).
            var layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            //设置Gravity，居中
            layoutParams.gravity = Gravity.CENTER
            mediaView.layoutParams = layoutParams
            contentImageArea.addView(mediaView, layoutParams)
            // The media view is registered as clickable but not as mainImageView.
            clickViewList.add(mediaView)
        } else if (!TextUtils.isEmpty(adMaterial.videoUrl)) {
            // 没有MediaView时用视频地址自行播放
            val videoUrl = adMaterial.videoUrl
            // The player view is created with playback already requested, and it is registered
            // only as clickable.
            val playerView = initializePlayer(context, videoUrl)
            var layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            layoutParams.gravity = Gravity.CENTER
            playerView.layoutParams = layoutParams
            contentImageArea.addView(playerView, layoutParams)
            clickViewList.add(playerView)
        } else {
            // Fallback still image: FIT_XY with adjustViewBounds at the caller's width, registered
            // as mainImageView.
            val imageView = ATNativeImageView(context)
            imageView.setImage(adMaterial.mainImageUrl)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.adjustViewBounds = true
            imageView.layoutParams = FrameLayout.LayoutParams(width, height)
            contentImageArea.addView(imageView)
            nativePrepareInfo.mainImageView = imageView
            clickViewList.add(imageView)
        }

        // Same source-label fallback as the single-image layout.
        fromView.text =
            if (TextUtils.isEmpty(fromText)) "广告" else fromText
        fromView.visibility = View.VISIBLE
        nativePrepareInfo.adFromView = fromView
        // Same ad-choice precedence as the single-image layout, with adjustViewBounds added for
        // the URL icon.
        if (!TextUtils.isEmpty(adChoiceUrl)) {
            logoView.setImage(adChoiceUrl)
            logoView.adjustViewBounds = true
            logoView.visibility = View.VISIBLE
            nativePrepareInfo.adLogoView = logoView
        } else if (adLogoView != null) {
            val adLogoParent =
                selfRenderView.findViewById<FrameLayout>(R.id.native_ad_logo_container)
            if (adLogoParent != null) {
                adLogoParent.visibility = View.VISIBLE
                adLogoParent.addView(adLogoView)
                nativePrepareInfo.adLogoView = adLogoView
            }
        }

        var layoutParams = FrameLayout.LayoutParams(getDp(40), getDp(10))
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        nativePrepareInfo.choiceViewLayoutParams = layoutParams

        nativePrepareInfo.closeView = closeView
        nativePrepareInfo.clickViewList = clickViewList
        // tvBtn is both the CTA view and the only creative-click view.
        if (nativePrepareInfo is ATNativePrepareExInfo) {
            val creativeViewList = ArrayList<View>()
            creativeViewList.add(tvBtn)
            nativePrepareInfo.creativeClickViewList = creativeViewList
        }
    }

    /**
     * VideoView.start() before preparation records the request, so playback begins once the URI is
     * prepared; the prepared listener takes no action.
     */
    private fun initializePlayer(context: Context, url: String): View {
        val playerView = VideoView(context)

        playerView.setVideoURI(Uri.parse(url))
        playerView.setOnPreparedListener(OnPreparedListener { mediaPlayer: MediaPlayer? -> })
        playerView.start()

        return playerView
    }

    /**
     * Binds the draw layout. Each text field is shown with its content or set to GONE when empty,
     * and the main area holds the SDK media view, else the main image, else collapses. The source
     * label is set only in the ad-choice URL branch.
     */
    private fun bindDrawAdSelfRenderView(
        adMaterial: ATNativeMaterial,
        selfRenderView: View,
        nativePrepareInfo: ATNativePrepareInfo
    ) {
        val mainImageArea = selfRenderView.findViewById<FrameLayout>(R.id.native_draw_main_image_area)
        val iconView = selfRenderView.findViewById<ATNativeImageView>(R.id.icon_view)
        val titleView = selfRenderView.findViewById<TextView>(R.id.tv_title)
        val textView = selfRenderView.findViewById<TextView>(R.id.tv_desc)
        val textButton = selfRenderView.findViewById<Button>(R.id.button_creative)
        val logoView = selfRenderView.findViewById<ATNativeImageView>(R.id.native_ad_logo)
        val fromView = selfRenderView.findViewById<TextView>(R.id.native_ad_from)
        val bottomLayout = selfRenderView.findViewById<ViewGroup>(R.id.bottomLayout)
        val drawAdView = selfRenderView.findViewById<ViewGroup>(R.id.native_draw_ad_view)

        // Cleared before asking for the media view, which receives this area as its parent
        // argument.
        mainImageArea.removeAllViews()

        val clickViewList = ArrayList<View>()

        val mediaView = adMaterial.getAdMediaView(mainImageArea)
        val choiceUrl = adMaterial.adChoiceIconUrl
        val adLogoView = adMaterial.adLogoView
        val fromText = adMaterial.adFrom

        // A missing icon URL clears the image with a null bitmap instead of keeping an earlier
        // one.
        if (!TextUtils.isEmpty(adMaterial.iconImageUrl)) {
            iconView.setImage(adMaterial.iconImageUrl)
        } else {
            iconView.setImageBitmap(null)
        }
        if (!TextUtils.isEmpty(adMaterial.title)) {
            titleView.text = adMaterial.title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(adMaterial.descriptionText)) {
            textView.text = adMaterial.descriptionText
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(adMaterial.callToActionText)) {
            textButton.text = adMaterial.callToActionText
            textButton.visibility = View.VISIBLE
        } else {
            textButton.visibility = View.GONE
        }

        // All four views are registered as clickable even when set to GONE above.
        clickViewList.add(titleView)
        clickViewList.add(textView)
        clickViewList.add(textButton)
        clickViewList.add(bottomLayout)


        // One MATCH_PARENT params object is shared by whichever content view is added below.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The media view is added but registered neither as clickable nor as mainImageView.
        if (mediaView != null) {
            // 优先使用MediaView
            if (mediaView.parent != null) {
                (mediaView.parent as ViewGroup).removeView(mediaView)
            }
            //设置Gravity，居中
            layoutParams.gravity = Gravity.CENTER
            mediaView.layoutParams = layoutParams
            mainImageArea.addView(mediaView, layoutParams)
        } else if (!TextUtils.isEmpty(adMaterial.mainImageUrl)) {
            val imageView =
                ATNativeImageView(selfRenderView.context)
            imageView.setImage(adMaterial.mainImageUrl)
            nativePrepareInfo.mainImageView = imageView
            mainImageArea.addView(imageView, layoutParams)
            mainImageArea.visibility = View.VISIBLE
        } else {
            mainImageArea.removeAllViews()
            // With no media view and no image URL, the main area collapses with GONE.
            mainImageArea.visibility = View.GONE
        }

        // The source label is filled only when an ad-choice URL exists; in the logo-view branch
        // fromView keeps its inflated state.
        if (!TextUtils.isEmpty(choiceUrl)) {
            logoView.setImage(choiceUrl)
            logoView.visibility = View.VISIBLE
            nativePrepareInfo.adLogoView = logoView

            fromView.text =
                if (TextUtils.isEmpty(fromText)) "广告" else fromText
            fromView.visibility = View.VISIBLE
            nativePrepareInfo.adFromView = fromView
        } else if (adLogoView != null) {
            val adLogoParent =
                selfRenderView.findViewById<FrameLayout>(R.id.native_ad_logo_container)
            if (adLogoParent != null) {
                adLogoParent.visibility = View.VISIBLE
                adLogoParent.addView(adLogoView)
                nativePrepareInfo.adLogoView = adLogoView
            }
        }

        nativePrepareInfo.clickViewList = clickViewList
        // Sets an empty creative-click list for ATNativePrepareExInfo; both callers in this class
        // pass plain ATNativePrepareInfo, so this branch is not reached from them.
        if (nativePrepareInfo is ATNativePrepareExInfo) {
            val creativeViewList = ArrayList<View>()
            nativePrepareInfo.creativeClickViewList = creativeViewList
        }
    }

    /**
     * Renders an already-loaded ad into adLayout, independent of mAtNative. The spaceId and
     * sceneId parameters are used, not the class fields. Only the impression is reported back,
     * through onAdImpressed.
     */
    fun renderDrawAd(
        nativeAd: NativeAd,
        adLayout: ViewGroup,
        spaceId: String,
        sceneId: String,
        onAdImpressed: () -> Unit,
    ) {
        // The scenario is entered with the caller's ids before anything is rendered.
        ATNative.entryAdScenario(spaceId, sceneId)
        // Full-width container whose height wraps the rendered ad.
        val nativeAdView = ATNativeAdView(adLayout.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Any earlier content of adLayout is removed, so this ad view becomes its only child.
        adLayout.removeAllViews()
        adLayout.addView(nativeAdView)
        // Only impression reaches the caller; clicks and video events are just logged, and
        // mAdCallback is not used.
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                ALog.dToFile(tag, "onAdImpressed:$atAdInfo")
                onAdImpressed.invoke()
            }

            override fun onAdClicked(view: ATNativeAdView, atAdInfo: ATAdInfo?) {
                ALog.dToFile(tag, "onAdClicked:$atAdInfo")
            }

            override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {}

            override fun onAdVideoStart(view: ATNativeAdView) {
                ALog.dToFile(tag, "onAdVideoStart")
            }

            override fun onAdVideoEnd(view: ATNativeAdView) {
                ALog.dToFile(tag, "onAdVideoEnd")
            }
        })
        // The close click is only logged; the ad view stays in adLayout.
        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener {
            override fun onAdCloseButtonClick(view: ATNativeAdView, atAdInfo: ATAdInfo?) {
                ALog.dToFile(tag, "onAdCloseButtonClick")
            }
        })

        // Template ads render with the empty default info; self-render ads always use the draw
        // layout here, whatever mRenderType is.
        var nativePrepareInfo = ATNativePrepareInfo()
        if (nativeAd.isNativeExpress) {
            nativeAd.renderAdContainer(nativeAdView, null)
        } else {
            // Plain ATNativePrepareInfo again, so no creative-click list is set for this path.
            nativePrepareInfo = ATNativePrepareInfo()
            val selfRenderView =
                LayoutInflater.from(adLayout.context).inflate(R.layout.native_draw_ad_item, null)
            bindDrawAdSelfRenderView(nativeAd.adMaterial, selfRenderView, nativePrepareInfo)
            nativeAd.renderAdContainer(nativeAdView, selfRenderView)
        }
        nativeAd.prepare(nativeAdView, nativePrepareInfo)
    }
}
