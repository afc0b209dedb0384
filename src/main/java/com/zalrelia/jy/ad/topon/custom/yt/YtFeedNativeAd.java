/*
 * Adapts one SAAlliance native feed ad to the AnyThink custom native ad contract as a
 * self-rendered, non-express ad. The wrapped ad data supplies the text, image URLs, logo, app info
 * and price on demand, and each getter falls back to an empty string, null or 0 once that data is
 * gone. prepare registers the ad's click views with the SDK inside a new FrameLayout appended to
 * the host view, and relays exposure and click callbacks as AnyThink impression and click
 * notifications. The media view gets the shared video listener, which forwards video start,
 * completion and errors. destroy releases the data, so every later getter takes its fallback path.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alliance.ssp.ad.api.NMNativeADEventListener;
import com.alliance.ssp.ad.api.NMPlayerView;
import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;

public class YtFeedNativeAd  extends CustomNativeAd {

    private static final String TAG = "YtFeedNativeAd";
    /**
     * Ad data that the whole class reads from; it is set in the constructor and cleared to null by
     * destroy, which is why every accessor checks it first.
     */
    private SAAllianceNativeFeedAdData allianceNativeFeedAdData;
    /**
     * Used to build views and to load the logo and video view, and cast to Activity in prepare, so
     * prepare needs it to be an Activity or the cast throws ClassCastException.
     */
    private Context context;

    public YtFeedNativeAd(Context context, SAAllianceNativeFeedAdData allianceNativeFeedAdData){
        this.context = context;
        this.allianceNativeFeedAdData = allianceNativeFeedAdData;
    }

    /**
     * Returning false tells the mediation layer that the app lays out the ad views itself from the
     * getters below.
     */
    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        nativePrepareInfo.getMainImageView();
        // The click list is cast to ArrayList; a List of another class here throws
        // ClassCastException.
        ArrayList<View> clickViewList = (ArrayList<View>) nativePrepareInfo.getClickViewList();

        // After destroy the data is null, so nothing is registered and no exposure or click
        // callbacks will arrive.
        if(allianceNativeFeedAdData == null){
            Log.e(TAG, "prepare: native ad data is null");
            return;
        }

        // A fresh container that fills its parent is handed to the SDK as the ad's view; each
        // prepare call creates and appends a new one.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // Registration binds the click views to the SDK and routes its exposure and click events
        // into notifyAdImpression and notifyAdClicked, which is how this ad reports impressions
        // and clicks.
        allianceNativeFeedAdData.registerPACAViews(
                (Activity) context,
                frameLayout,
                clickViewList,
                new NMNativeADEventListener() {
                    @Override
                    public void onAdExposed() {
                        Log.i(TAG, "onAdExposed: ");
                        notifyAdImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        Log.i(TAG, "onAdClicked: ");
                        notifyAdClicked();
                    }
                }
        );

        // The container is added only after registration; the host view must be a ViewGroup or the
        // cast throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) view;
        viewGroup.addView(frameLayout);
    }

    @Override
    public Bitmap getAdLogo() {
        if(allianceNativeFeedAdData != null){
            return allianceNativeFeedAdData.getLogoBitmap(context);
        }
        return null;
    }

    @Override
    public View getAdMediaView(Object... object) {
        if(allianceNativeFeedAdData != null){
            NMPlayerView nmAdVideo = allianceNativeFeedAdData.getNmApAdVideo(context);
            if(nmAdVideo != null){
                nmAdVideo.setNMApAdNativeVideoviewListener(videoViewListener);
            }
            return nmAdVideo;
        }
        return null;
    }

    @Override
    public String getTitle() {
        if(allianceNativeFeedAdData != null){
            return allianceNativeFeedAdData.getTitle();
        }
        return "";
    }

    @Override
    public String getDescriptionText() {
        if(allianceNativeFeedAdData != null){
            return allianceNativeFeedAdData.getDesc();
        }
        return "";
    }

    @Override
    public double getAppPrice() {
        if(allianceNativeFeedAdData != null){
            // The ECPM string becomes the price: "1200" gives 1200.0, while "12.5" or "abc" fail
            // Integer.valueOf, are caught, and give 0; an empty string also gives 0.
            String ecpm = allianceNativeFeedAdData.getECPM();
            if(!ecpm.isEmpty()){
                try {
                    return Integer.valueOf(ecpm);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }else{
                return 0;
            }
        }
        return 0;
    }

    @Override
    public String getMainImageUrl() {
        if(allianceNativeFeedAdData != null){
            // Only the first entry of the image URL list is used as the main image.
            return allianceNativeFeedAdData.getImgUrl().get(0);
        }
        return "";
    }

    @Override
    public String getIconImageUrl() {
        if(allianceNativeFeedAdData != null){
            return allianceNativeFeedAdData.getIconUrl();
        }
        return "";
    }

    @Override
    public ATAdAppInfo getAdAppInfo() {
        // A new info object is built on each call; its getters read the field at call time, so
        // after destroy they return empty strings.
        return new ATAdAppInfo() {
            @Override
            public String getPublisher() {
                if(allianceNativeFeedAdData != null){
                    return allianceNativeFeedAdData.getAppPublisher();
                }
                return "";
            }

            @Override
            public String getAppVersion() {
                if(allianceNativeFeedAdData != null){
                    return allianceNativeFeedAdData.getVersionName();
                }
                return "";
            }

            @Override
            public String getAppPrivacyUrl() {
                if(allianceNativeFeedAdData != null){
                    return allianceNativeFeedAdData.getPrivacyUrl();
                }
                return "";
            }

            @Override
            public String getAppPermissonUrl() {
                if(allianceNativeFeedAdData != null){
                    return allianceNativeFeedAdData.getPermissionUrl();
                }
                return "";
            }

            @Override
            public String getAppName() {
                if(allianceNativeFeedAdData != null){
                    return allianceNativeFeedAdData.getApkName();
                }
                return "";
            }

            // Download count and app size are not taken from the ad data and are reported as ""
            // and 0.
            @Override
            public String getDownloadCount() {
                return "";
            }

            @Override
            public long getAppSize() {
                return 0;
            }

            @Override
            public String getAppPackageName() {
                // The package name is filled from the same getApkName value as the app name.
                if(allianceNativeFeedAdData != null){
                    return allianceNativeFeedAdData.getApkName();
                }
                return "";
            }
        };
    }

    @Override
    public void destroy() {
        // The SDK data is destroyed and the field nulled, so later getter calls fall back and a
        // second destroy skips the SDK release.
        super.destroy();
        if(allianceNativeFeedAdData != null){
            allianceNativeFeedAdData.destroy();
            allianceNativeFeedAdData = null;
        }
    }

    /**
     * Shared video listener attached in getAdMediaView; only start, completion and error are
     * forwarded to AnyThink, the other events are only logged.
     */
    NMPlayerView.NMAPAdNativeVideoViewListener videoViewListener = new NMPlayerView.NMAPAdNativeVideoViewListener() {
        @Override
        public void onVideoLoading() {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady() {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
            notifyAdVideoStart();
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Log.i(TAG, "onVideoResume");
        }

        @Override
        public void onVideoCompleted() {
            Log.i(TAG, "onVideoCompleted");
            notifyAdVideoEnd();
        }

        @Override
        public void onVideoStop() {
            Log.i(TAG, "onVideoStop");
        }

        @Override
        public void onVideoError(int errorCode) {
            Log.e(TAG, "onVideoError, code = " + errorCode);
            // The numeric code is passed on as the error code string, with a fixed message.
            notifyAdVideoVideoPlayFail(String.valueOf(errorCode), "onVideoError");
        }
    };

}
