/*
 * Plugs YouTui banner ads into TopOn as a custom banner adapter. TopOn calls startBiddingRequest
 * for client-side bidding or loadCustomNetworkAd directly. Both paths read the app and unit ids,
 * start the SDK and load a banner through an ad created from an Activity. Once the banner arrives,
 * the adapter stores the ad and its view, wires show, click and close events to TopOn's impression
 * listener, and then reports the result. In bidding mode that report is a priced bid result;
 * otherwise it is a cache-loaded event. The isBidding flag decides which TopOn listener receives
 * every success and every failure.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.alliance.ssp.ad.api.banner.SABannerAdLoadListener;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.Map;

public class YtCustomerBanner extends CustomBannerAdapter {
    private static final String TAG = "YtCustomerBanner";

    private String appId = "";
    private String slotId = "";

    private SABannerAd bannerAd;

    private View bannerView;

    /**
     * Set only in startBiddingRequest and never cleared, so after one bidding request this
     * instance reports every later outcome through the bidding listener.
     */
    private boolean isBidding = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> params, Map<String, Object> extra, ATBiddingListener listener) {
        isBidding = true;
        loadCustomNetworkAd(context, params, extra);
        // Returning true tells TopOn that the adapter handles bidding itself. The result arrives
        // later through mBiddingListener.
        return true;
    }

    /**
     * The SDK ad that made the banner. The bid notice keeps it so that win and loss outcomes are
     * sent back to it.
     */
    private SAAllianceAd saAllianceAd;
    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        // Both keys must be present. The values are cast to String without checking for null or
        // empty.
        if (serviceExtras.containsKey("appid") && serviceExtras.containsKey("unitid")) {
            appId = (String) serviceExtras.get("appid");
            slotId = (String) serviceExtras.get("unitid");
            YtCommon.initYouTuiADN(context, appId);
            startAdLoad(context);
        } else {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "appid or unitid is empty!");
        }
    }

    private void startAdLoad(final Context context) {

        SAAllianceAdParams adParams = new SAAllianceAdParams();

        Log.i(TAG, "----加载优推横幅广告，slotId = " + slotId + "----");

        adParams.setPosId(slotId);
        // The SDK ad is built from an Activity, so any other context fails with ERROR_TYPE_PARAMS
        // before a request is made.
        if (context != null && context instanceof Activity) {
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
            if (saAllianceAd == null) {
                callLoadError(YtErrorType.ERROR_TYPE_LOAD, "create SAAllianceAd fail");
                return;
            }
            // Passes null as the second argument to the SDK and handles the outcome only through
            // this listener.
            saAllianceAd.loadSABannerAd(adParams, null, new SABannerAdLoadListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                    callLoadError(code, msg);
                }

                @Override
                public void onBannerAdLoad(SABannerAd bannerAd, View bannerView) {
                    if (bannerAd == null) {
                        callLoadError(YtErrorType.ERROR_TYPE_LOAD, "load fail, SABannerAd is null");
                        return;
                    }
                    YtCustomerBanner.this.bannerAd = bannerAd;

                    // The interaction listener is attached before the result is reported, so no
                    // show, click or close event is lost.
                    YtCustomerBanner.this.bannerAd.setBannerAdInteractionListener(new SABannerAdInteractionListener() {
                        @Override
                        public void onAdError(int code, String msg) {
                            Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                            // An error after loading goes through callLoadError too, so it is
                            // reported as a load or bid failure, chosen by isBidding.
                            callLoadError(code, msg);
                        }

                        @Override
                        public void onAdShow() {
                            Log.i(TAG, "onAdShow");
                            if (mImpressionEventListener != null) {
                                mImpressionEventListener.onBannerAdShow();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG, "onAdClick");
                            if (mImpressionEventListener != null) {
                                mImpressionEventListener.onBannerAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            Log.i(TAG, "onAdClose: ");
                            if (mImpressionEventListener != null) {
                                mImpressionEventListener.onBannerAdClose();
                            }
                        }
                    });

                    // If the SDK returns no view, a wrap-content FrameLayout is made and the SDK
                    // is asked to show the banner inside it, so getBannerView still has a view to
                    // return.
                    if (bannerView == null) {
                        FrameLayout container = new FrameLayout(context);
                        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        saAllianceAd.showBanner(container);
                        YtCustomerBanner.this.bannerView = container;
                    } else { //该渠道会产生View，直接赋值
                        YtCustomerBanner.this.bannerView = bannerView;
                    }

                    // Reported only once the view and listener are in place, so getBannerView has
                    // the view from the loaded callback on. When bidding, the eCPM string must
                    // parse to a positive number. An unparsable or non-positive value fails the bid
                    // rather than bidding zero.
                    if (isBidding) {
                        double ecpm = 0;
                        try {
                            ecpm = Double.parseDouble(YtCustomerBanner.this.bannerAd.getECPM()) ;
                        } catch (Exception e) {
                            ecpm = 0;
                        }
                        if (ecpm <= 0) {
                            callLoadError(0, "bid ecpm error!");
                            return;
                        }
                        if (mBiddingListener != null) {
                            // The notice wraps saAllianceAd, the SDK ad object, rather than
                            // bannerAd. The win or loss calls go to that object.
                            YtBiddingNotice ytBiddingNotice = new YtBiddingNotice(saAllianceAd, ecpm);
                            // The second argument, for the cached ad object, is null.
                            mBiddingListener.onC2SBiddingResultWithCache(ytBiddingNotice.startBid(), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }

                @Override
                public void onResourceLoad() {}
            });
        } else {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "context is null or context not instanceof Activity");
        }
    }

    @Override
    public View getBannerView() {
        if (bannerView == null) {
            Log.e(TAG, "ad view is null, please check if load finish");
        }
        return bannerView;
    }

    @Override
    public void destory() {
        // The SDK banner is destroyed on the UI thread through ThreadUtils. The field is cleared
        // there, but bannerView keeps its reference.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
            }
        });
    }

    @Override
    public String getNetworkPlacementId() {
        // This is the YouTui unit id read from serviceExtras. It stays empty if the ids were
        // missing.
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return YtCommon.getYouTuiName();
    }

    /**
     * Sends every failure to one listener, chosen by isBidding. When bidding, only the message
     * reaches TopOn and the code is dropped: callLoadError(0, "bid ecpm error!") becomes
     * ATBiddingResult.fail("bid ecpm error!"). Otherwise the code is turned into a string, so 0
     * becomes "0". If the chosen listener is null, the failure is silently lost.
     */
    private void callLoadError (int code, String message) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), message);
            }
        }
    }
}
