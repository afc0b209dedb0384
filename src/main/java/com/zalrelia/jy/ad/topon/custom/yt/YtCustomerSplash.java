/*
 * Adapts the YT splash SDK to the mediation layer's custom splash adapter, for both plain loads
 * and client-side bidding. A load reads appid and unitid, initialises the SDK, builds an ad object
 * from an Activity and requests a splash ad. That request ends in an error, a timeout or a loaded
 * ad. The isBidding flag, set only by startBiddingRequest, decides whether results go to the
 * bidding listener or to the load listener. After loading, show draws the splash into a caller's
 * container, and the SDK's show, click, skip and countdown events are forwarded to the impression
 * listener.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;

/**
 * Describe : 优推 开屏广告
 */
public class YtCustomerSplash extends CustomSplashAdapter {

    private final static String TAG = "YtCustomerSplash";
    private SAAllianceAd saAllianceAd;
    /**
     * Stored by the load callback and cleared by destory; isAdReady checks only this field, while
     * show plays through saAllianceAd.
     */
    private SASplashAd splashAd;

    private String appId = "";
    private String slotId = "";
    /**
     * Never set back to false, so once a bid has started, every later result on this instance
     * takes the bidding path.
     */
    private boolean isBidding = false;

    //竞价广告，发起竞价
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo,
                                       Map<String, Object> localInfo, final ATBiddingListener biddingListener) {
        Log.i(TAG, "----开始加载开屏竞价广告----");
        isBidding = true;
        // Shares the normal load path; the flag set above routes its outcome to the bidding
        // listener.
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        if (serverInfo.containsKey("appid") && serverInfo.containsKey("unitid")) {
            appId = (String) serverInfo.get("appid");
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) serverInfo.get("unitid");
            startLoad(context);
        } else {
            // Goes through callLoadError, so during a bid the bidding listener hears of it.
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "appid or unitid is empty!");
        }
    }

    private void startLoad(Context context) {
        Log.i(TAG, "----加载优推开屏广告，slotId = " + slotId + "----");
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setPosId(slotId);
        // The ad object needs an Activity, so any other kind of context is rejected with
        // ERROR_TYPE_PARAMS before a request is made.
        if (context == null || !(context instanceof Activity)) {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "context is null or context not instanceof Activity");
            return;
        }
        saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
        if (saAllianceAd == null) {
            Log.i(TAG, "----create SAAllianceAd fail----");
            callLoadError(YtErrorType.ERROR_TYPE_LOAD, "create SAAllianceAd fail");
            return;
        }
        // The result arrives on one of three paths: onError with the SDK's own code, onTimeOut
        // reported as ERROR_TYPE_LOAD, or onSplashAdLoad.
        saAllianceAd.loadSASplashAd(params, null, 5000, new SASplashAdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onAdError, slotId = " + slotId + ", error code = " + code + ", error msg = " + msg);
                callLoadError(code, msg);
            }

            @Override
            public void onTimeOut() {
                callLoadError(YtErrorType.ERROR_TYPE_LOAD, "load time out");
            }

            @Override
            public void onSplashAdLoad(SASplashAd splashAd) {
                //广告加载成功，这里写明必须判断一下，后续的回调都依赖这个对象。
                Log.i(TAG, "----onSplashAdLoad----");
                if (splashAd == null) {
                    callLoadError(YtErrorType.ERROR_TYPE_LOAD, "load fail, saSplashAd is null");
                    return;
                }
                YtCustomerSplash.this.splashAd = splashAd;

                //加载成功
                if (isBidding) {
                    //出价回调
                    double tempPrice = 0;
                    try {
                        // getECPM returns text: "8.0" becomes a bid of 8.0, while null or
                        // unparsable text throws, leaves 0 and is rejected below.
                        tempPrice = Double.parseDouble(splashAd.getECPM());
                    } catch (Exception ignored) {
                    }
                    // A price of zero or less counts as a failed bid and also skips attaching the
                    // interaction listener.
                    if (tempPrice <= 0) {
                        callLoadError(0, "bid ecpm error!");
                        return;
                    }
                    //保存竞价信息后再进行缓存，通过出价信息拿到竞胜方的price
                    if (mBiddingListener != null) {
                        Log.i(TAG, "----onC2SBiddingResultWithCache slotId = " + slotId + ", bidPrice：" + tempPrice + "----");
                        YtBiddingNotice biddingNotice = new YtBiddingNotice(saAllianceAd, tempPrice);
                        mBiddingListener.onC2SBiddingResultWithCache(biddingNotice.startBid(), null);
                    }
                } else {
                    //加载回调
                    if (mLoadListener != null) {
                        //Notify the ad load status
                        mLoadListener.onAdCacheLoaded();
                    }
                }
                // Skip and the end of the countdown both map to a dismiss, so the mediation layer
                // sees the same close event however the splash ends.
                splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                    //交互listener回调
                    @Override
                    public void onAdShow() {
                        //广告显示
                        Log.i(TAG, "onAdShow");
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdShow();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        //广告点击
                        Log.i(TAG, "onAdClick");
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdClicked();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        //广告跳过
                        Log.i(TAG, "onAdSkip");
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        //广告倒计时结束、自动跳过
                        Log.i(TAG, "onAdTimeOver");
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }
                });
            }

            @Override
            public void onResourceLoad() {
                //广告资源下载完毕
            }
        });
    }

    //展示开屏广告
    @Override
    public void show(final Activity activity, final ViewGroup viewGroup) {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // The container is cleared first so the splash is its only child; the activity
                // argument is unused, and a null container or ad object makes the call a no-op.
                if (saAllianceAd != null && viewGroup != null) {
                    viewGroup.removeAllViews();
                    saAllianceAd.showSplash(viewGroup);     //必须加，为了广告播放
                }
            }
        });

    }

    @Override
    public void destory() {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Only the splash ad is destroyed and cleared, which makes isAdReady return false;
                // saAllianceAd is kept.
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        /**
         *  adReady 广告缓存成功
         */
        return splashAd != null;
    }

    @Override
    public String getNetworkPlacementId() {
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
     * In bidding mode only the message reaches ATBiddingResult.fail; otherwise the numeric code is
     * sent to the load listener as decimal text.
     */
    private void callLoadError(int code, String message) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code + "", message);
            }
        }
    }
}
