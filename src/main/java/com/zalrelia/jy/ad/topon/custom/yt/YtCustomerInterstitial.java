/*
 * Adapts the Youtui SSP interstitial SDK to the AnyThink custom interstitial adapter for both
 * waterfall loads and client-side bidding. loadCustomNetworkAd checks and reads the app id and
 * slot id, initialises the SDK, and startLoad creates an SAAllianceAd from the Activity and
 * requests one interstitial. On load the SDK ad is kept in interstitialAd, reported as loaded or
 * priced depending on isBidding, and then given listeners that forward show, click, close and
 * video events to mImpressListener. show displays through the stored SAAllianceAd, and destory
 * releases the interstitial on the UI thread.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdVideoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

/** 优推插屏广告 */
public class YtCustomerInterstitial extends CustomInterstitialAdapter {

    private static final String TAG = "YtCustomerInterstitial";

    /**
     * Set as soon as a non-null ad loads; isAdReady depends only on this field.
     */
    private SAInterstitialAd interstitialAd;
    private String appId = "", slotId = "";
    /**
     * Only ever set to true, by startBiddingRequest, and read by callLoadError and the load
     * callback to pick the listener.
     */
    private boolean isBidding = false;

    private SAAllianceAd saAllianceAd;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBiddingListener biddingListener) {
        // Set before loading so even failures raised synchronously during the load become failed
        // bids.
        isBidding = true;
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        if (serverInfo.containsKey("appid") && serverInfo.containsKey("unitid")) {
            appId = (String) serverInfo.get("appid");
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) serverInfo.get("unitid");
            startLoad(context);
        } else {
            // Unlike the feed adapter, a missing key goes through callLoadError, so in bidding
            // mode it becomes a failed bid.
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "appid or unitid is empty");
        }
    }

    private void startLoad(Context context) {
        SAAllianceAdParams saAllianceAdParams = new SAAllianceAdParams();
        Log.i(TAG, "----加载优推插屏广告，slotId = " + slotId + "----");
        saAllianceAdParams.setPosId(slotId);
        // createSAAllianceAd takes an Activity, so any other Context stops here with ERROR_TYPE_PARAMS.
        if (context == null || !(context instanceof Activity)) {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "context is null or context not instanceof Activity");
            return;
        }
        saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
        if (saAllianceAd == null) {
            callLoadError(YtErrorType.ERROR_TYPE_LOAD, "create SAAllianceAd fail");
            return;
        }

        saAllianceAd.loadSAInterstitialAd(saAllianceAdParams, new SAInterstitialAdLoadListener() {
            @Override
            public void onInterstitialAdLoad(SAInterstitialAd saInterstitialAd) {
                if (saInterstitialAd == null) {
                    callLoadError(YtErrorType.ERROR_TYPE_LOAD, "load fail, saInterstitialAd is null");
                    return;
                }
                // Stored before the price check, so isAdReady reports true once any non-null ad
                // arrives, even if the bid is then rejected.
                interstitialAd = saInterstitialAd;
                if (isBidding) {
                    double ecpm = 0.0;
                    try {
                        // A parse failure leaves ecpm at 0.0, which the next check turns into "bid
                        // ecpm error!"; "8.0" would bid 8.0.
                        ecpm = Double.parseDouble(interstitialAd.getECPM());
                    } catch (Exception ignore) {}

                    if (ecpm <= 0) {
                        callLoadError(0, "bid ecpm error!");
                        return;
                    }

                    if (mBiddingListener != null) {
                        YtBiddingNotice ytBiddingNotice = new YtBiddingNotice(saAllianceAd, ecpm);
                        // No ad object is passed with the bid result; the ad stays in
                        // interstitialAd for show.
                        mBiddingListener.onC2SBiddingResultWithCache(ytBiddingNotice.startBid(), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

                // Listeners are attached after the load or bid result has been reported.
                interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdShow();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onAdClick");
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.i(TAG, "onAdDismiss");
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMsg) {
                        Log.e(TAG, "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                        // The load was already reported: a show error goes to the impression
                        // listener.
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoError(String.valueOf(errorCode), errorMsg);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }
                });

                interstitialAd.setInterstitialAdVideoListener(new SAInterstitialAdVideoListener() {
                    @Override
                    public void onVideoError(int errorCode, String errorMsg) {
                        Log.e(TAG, "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoError(String.valueOf(errorCode), errorMsg);
                        }
                    }

                    @Override
                    public void onVideoLoad() {
                        Log.i(TAG, "onVideoLoad");
                    }

                    @Override
                    public void onVideoStartPlay() {
                        Log.i(TAG, "onVideoStartPlay");
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        Log.i(TAG, "onVideoPause");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoEnd();
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                callLoadError(errorCode, errorMsg);
            }

            @Override
            public void onResourceLoad() {

            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Showing goes through saAllianceAd, not interstitialAd; if either it or the Activity is
        // null the call does nothing.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (saAllianceAd != null && activity != null) {
                    saAllianceAd.showInterstitial(activity);
                }
            }
        });
    }

    @Override
    public void destory() {
        // The release happens on the UI thread and clears the field, so isAdReady returns false
        // afterwards and a repeated call does nothing.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        // Readiness means only that a loaded ad object is held, not that its price passed the
        // bidding check.
        if (interstitialAd != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getNetworkName() {
        return YtCommon.getYouTuiName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    /**
     * Shared failure route: in bidding mode only the message is sent as a failed bid, otherwise
     * the code is passed as a string to mLoadListener.
     */
    private void callLoadError(int errorCode, String errorMsg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(errorCode), errorMsg);
            }
        }
    }
}
