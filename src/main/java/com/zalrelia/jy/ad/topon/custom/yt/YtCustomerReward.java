/*
 * Adapts the YT reward-video SDK to the mediation layer's custom reward adapter, for both plain
 * loads and client-side bidding. A load reads appid and unitid from the server map, initialises
 * the SDK with the app id, builds an ad object from an Activity context and asks it for a reward
 * ad. The isBidding flag, set only by startBiddingRequest, decides whether each success or failure
 * goes to the bidding listener or to the load listener. Once an ad arrives, its play events are
 * forwarded to the impression listener. show and destory then act on the stored objects.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.bean.RewardInfo;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

/**
 * Describe : 接入优推激励广告
 */
public class YtCustomerReward extends CustomRewardVideoAdapter {
    private final static String TAG = "YtCustomerReward";
    /**
     * Created for each load from the Activity context; show plays through this object, so show
     * does nothing until it is set.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Set only by a successful load callback and cleared by destory; isAdReady is just a null
     * check on this field.
     */
    private SARewardVideoAd rewardVideoAd;
    private String appId = "";
    private String slotId = "";

    /**
     * Never set back to false, so once a bid has started on this instance, every later result
     * takes the bidding path.
     */
    private boolean isBidding = false;

    //竞价广告，发起竞价
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, final ATBiddingListener biddingListener) {
        isBidding = true;
        // Reuses the normal load path; the flag set just above is what sends its outcome to the
        // bidding listener instead of the load listener.
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        // Both keys must be present; a key that is present with a null value still passes here and
        // is cast to a null String.
        if (serverInfo.containsKey("appid") && serverInfo.containsKey("unitid")) {
            appId = (String) serverInfo.get("appid");
            // The SDK is initialised with the app id before startLoad creates any ad object.
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) serverInfo.get("unitid");
            startLoad(context);
        } else {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "unitid is empty");
        }
    }

    private void startLoad(Context context) {
        SAAllianceAdParams params = new SAAllianceAdParams();
        Log.i(TAG, "----加载优推激励广告，slotId = " + slotId + "----");
        params.setPosId(slotId);     //必传，广告位ID
        // The ad object is built from an Activity, so an application or service context fails here
        // with ERROR_TYPE_PARAMS before any request is made.
        if (context == null || !(context instanceof Activity)) {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "context is null or context not instanceof Activity");
            return;
        }
        saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
        if (saAllianceAd == null) {
            callLoadError(YtErrorType.ERROR_TYPE_LOAD, "create SAAllianceAd fail");
            return;
        }
        saAllianceAd.loadSARewardAd(params, new SARewardVideoAdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                callLoadError(code, msg);
            }

            @Override
            public void onRewardVideoAdLoad(SARewardVideoAd rewardVideoAd) {
                //广告加载成功，这里写明必须判断一下，后续的回调都依赖这个对象。
                if (rewardVideoAd == null) {
                    callLoadError(YtErrorType.ERROR_TYPE_LOAD, "load fail, saRewardVideoAd is null");
                    return;
                }
                YtCustomerReward.this.rewardVideoAd = rewardVideoAd;
                //保存竞价信息后再进行缓存，通过出价信息拿到竞胜方的price
                if (isBidding) {
                    //出价回调
                    double tempPrice = 0;
                    try {
                        // getECPM returns text: a value such as "12.5" parses to 12.5 and is bid,
                        // while null or unparsable text throws, leaves 0 and is rejected below.
                        tempPrice = Double.parseDouble(YtCustomerReward.this.rewardVideoAd.getECPM());
                    } catch (Exception ignored) {
                    }
                    // Zero and negative prices count as a failed bid; the return also skips
                    // attaching the interaction listener.
                    if (tempPrice <= 0) {
                        callLoadError(0, "bid ecpm error!");
                        return;
                    }
                    if (mBiddingListener != null) {
                        // The notice is built from the ad object and the parsed price, and its
                        // startBid result is what the bidding listener receives, with no cache
                        // object.
                        YtBiddingNotice customMediationBiddingNotice = new YtBiddingNotice(saAllianceAd, tempPrice);
                        mBiddingListener.onC2SBiddingResultWithCache(customMediationBiddingNotice.startBid(), null);
                    }
                } else {
                    //加载回调
                    if (mLoadListener != null) {
                        //Notify the ad load status
                        mLoadListener.onAdCacheLoaded();
                    }
                }
                // Play events are wired up after the load or bid result has been reported; each
                // callback forwards only when an impression listener is set.
                rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
                    //交互listener回调
                    @Override
                    public void onAdShow() {
                        //广告显示
                        Log.i(TAG, "onAdShow");
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayStart();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayEnd();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        //视频播放错误
                        Log.e(TAG, "on video Error");
                        if (mImpressionListener != null) {
                            // The impression listener takes a string code, so the numeric
                            // ERROR_TYPE_VIDEO is sent as its decimal text.
                            mImpressionListener.onRewardedVideoAdPlayFailed(YtErrorType.ERROR_TYPE_VIDEO + "", "video error");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        //广告点击
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public void onRewardVerify(RewardInfo rewardInfo) {
                        //广告凭证
                        if (mImpressionListener != null) {
                            mImpressionListener.onReward();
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

    @Override
    public void show(final Activity activity) {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // If the ad object or the activity is null, the call does nothing and no failure
                // is reported.
                if (saAllianceAd != null && activity != null) {
                    saAllianceAd.showRewardAd(activity);     //必须加，为了广告播放
                }
            }
        });
    }

    @Override
    public void destory() {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Only the reward ad is destroyed and cleared, which makes isAdReady return false;
                // saAllianceAd is kept.
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                    rewardVideoAd = null;
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        /**
         * adReady 广告缓存成功
         */
        return rewardVideoAd != null;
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
     * In bidding mode the numeric code is dropped and only the message reaches
     * ATBiddingResult.fail; otherwise the code is sent as a string, for example ERROR_TYPE_LOAD as
     * its decimal text.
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
