/*
 * Wraps one YT express feed ad as a native ad whose view the SDK draws itself, and hands that view
 * back to the mediation layer. The constructor attaches the interaction and video listeners and
 * then starts rendering. Render success or failure is passed to the creator's
 * ExpressAdRenderListener, and the rendered view is kept for isValid and getAdMediaView. Until
 * rendering succeeds, the ad reports itself invalid and offers no view.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Describe : 信息流渠道 接入优推广告的信息流广告
 */
public class YtFeedExpressAd extends CustomNativeAd {
    private final static String TAG = "YtFeedExpressAd";

    private SAExpressFeedAd expressFeedAd;

    /**
     * Supplied by whoever creates this object; when it is null, render results are only logged.
     */
    private ExpressAdRenderListener expressAdRenderListener;

    /**
     * The rendered view returned as the display view of the current ad.
     */
    private View expressView;

    public YtFeedExpressAd(Context context, SAExpressFeedAd expressFeedAdItem, ExpressAdRenderListener renderListener) {
        this.expressFeedAd = expressFeedAdItem;
        this.expressAdRenderListener = renderListener;

        expressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {

            @Override
            public void onRenderSuccess(View expressView) { //渲染成功
                Log.i("Adapter", "callback onRenderSuccess");
                // The view is stored only on success, and before it is reported, so after a render
                // failure isValid stays false and getAdMediaView returns null.
                YtFeedExpressAd.this.expressView = expressView;
                if (expressAdRenderListener != null) {
                    expressAdRenderListener.onRenderSuccess();
                }
            }

            @Override
            public void onRenderFail(int code, String msg) {
                //渲染失败
                Log.e(TAG, "onRenderFail: code = " + code + ", msg = " + msg);
                if (expressAdRenderListener != null) {
                    expressAdRenderListener.onRenderFail(code, msg);
                }
            }

            @Override
            public void onAdClick() {
                //广告点击
                notifyAdClicked();
            }

            // Closing the ad is reported to the mediation layer as a dislike click.
            @Override
            public void onAdClose() {
                //广告关闭
                notifyAdDislikeClick();
            }

            @Override
            public void onAdShow() {
                //广告展示
                notifyAdImpression();
            }
        });

        expressFeedAd.setExpressFeedAdVideoListener(new SAExpressFeedAdVideoListener() {
            @Override
            public void onVideoLoad() {
                //视频资源加载完毕
            }

            @Override
            public void onVideoError(int code, String msg) {
                //视频播放出错
                Log.e(TAG, "onVideoError: code" + code + ", msg = " + msg);
                // The SDK's numeric code is passed on as decimal text, together with its message.
                notifyAdVideoVideoPlayFail(code + "", msg);
            }

            @Override
            public void onVideoStartPlay() {
                //视频开始播放
                notifyAdVideoStart();
            }

            @Override
            public void onVideoPause() {
                //视频暂停
            }

            @Override
            public void onVideoResume() {
                //视频恢复
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成
                notifyAdVideoEnd();
            }
        });

        // Rendering is started last, once both listeners are attached, so render and video
        // callbacks have listeners to report to.
        expressFeedAd.render();
    }

    /**
     * @return true if the ad is an ad which ad source provided to render, false if not so.
     */

    @Override
    public boolean isNativeExpress() {
        // Always true: the view comes ready-drawn from the SDK rather than being assembled from
        // separate ad fields.
        return true;
    }

    /**
     * @return true is the ad is valid.
     */
    @Override
    public boolean isValid() {
        Log.i("Adapter", "isValid = " + (expressView != null));
        return expressView != null;
    }

    /**
     * @return return the view which will be displayed as the view of the current ad.
     */
    @Override
    public View getAdMediaView(Object... view) {
        Log.i("Adapter", "call getAdMediaView");
        if (expressView == null) {
            Log.e(TAG, "请检查是否正确调用render()，或load是否完成");
            return null;
        }
        return expressView;
    }


    @Override
    public void destroy() {
        super.destroy();
        // Releases the SDK ad once; setting the field to null makes a repeated destroy skip this
        // step, while the stored view is left as it is.
        if (expressFeedAd != null) {
            expressFeedAd.destroy();
            expressFeedAd = null;
        }
    }

    /**
     * Lets the creator learn whether rendering the express view succeeded; onRenderFail receives
     * the SDK's code and message unchanged.
     */
    interface ExpressAdRenderListener {
        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
