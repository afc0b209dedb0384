/*
 * Adapts the Youtui SSP feed SDK (SAAllianceAd) to the AnyThink custom native adapter, for both
 * ordinary waterfall loads and client-side bidding. loadCustomNetworkAd reads the app id, slot id,
 * slot type and optional size, initialises the SDK, and startAdLoad then picks the express
 * (template) or native (self-rendered) path from slotType. Each path wraps the SDK result in a
 * CustomNativeAd stored in nativeAd, which is then handed to AnyThink. The isBidding flag decides
 * whether success and failure go to mBiddingListener as a priced result or to mLoadListener as a
 * plain load result. destory releases nativeAd on the UI thread.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.zalrelia.common.ext.util.CommonExtKt;

import java.util.List;
import java.util.Map;

/** 优推原生信息流广告 */
public class YtCustomerFeed extends CustomNativeAdapter {

    private static final String TAG = "YtCustomerFeed";

    /**
     * Holds the wrapper most recently built by a load callback; it is handed to AnyThink on
     * success and released in destory.
     */
    private CustomNativeAd nativeAd;
    /**
     * slotType comes from the "partnertype" server key and must be "express" or "native"; any
     * other value, including the default empty string, ends in a load error.
     */
    private String appId = "", slotId = "", slotType = "";
    /**
     * A value of 0 means no size was supplied; for the express path a width of 0 or less falls
     * back to the screen width.
     */
    private int width = 0, height = 0;
    /**
     * Only ever set to true, by startBiddingRequest, before the load starts; every later callback
     * reads it to choose the bidding or plain load listener.
     */
    private boolean isBidding = false;

    /**
     * Created per load from the Activity and kept so the bidding notice can refer to the same SDK
     * instance.
     */
    private SAAllianceAd saAllianceAd;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBiddingListener biddingListener) {
        // Must be set before the load call, because failures can be reported synchronously inside
        // it and would otherwise go to the wrong listener.
        isBidding = true;
        loadCustomNetworkAd(context, serverInfo, localInfo);
        // Returning true only means the request started; the price arrives later through
        // mBiddingListener.
        return true;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        // Both keys are required; without them the error goes through callLoadError.
        if (serverInfo.containsKey("appid") && serverInfo.containsKey("unitid")) {
            appId = (String) serverInfo.get("appid");
            // The SDK is initialised with the app id before any ad object is created in
            // startAdLoad.
            YtCommon.initYouTuiADN(context, appId);
            if (serverInfo.containsKey("partnertype")) {
                slotType = serverInfo.get("partnertype").toString();
            }

            // A non-numeric size is only logged, leaving the field unchanged, so for example a
            // key_width of "abc" keeps width at 0 and the express path uses the screen width.
            try {
                if (localInfo.containsKey("key_width")) {
                    width = Integer.parseInt(localInfo.get("key_width").toString());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            try {
                if (localInfo.containsKey("key_height")) {
                    height = Integer.parseInt(localInfo.get("key_height").toString());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            slotId = (String) serverInfo.get("unitid");
            startAdLoad(context);
        } else {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "appid or unitid is empty!");
        }
    }

    private void startAdLoad(Context context) {
        SAAllianceAdParams saAllianceAdParams = new SAAllianceAdParams();
        Log.i(TAG, "----加载优推原生广告，slotId = " + slotId + ", 类型 = " + slotType + ", 宽度 = " + width + "----");
        saAllianceAdParams.setPosId(slotId);
        // createSAAllianceAd needs an Activity, so an application Context fails here with code
        // ERROR_TYPE_PARAMS before anything is requested.
        if (context == null || !(context instanceof Activity)) {
            callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "context is null or context not instanceof Activity");
            return;
        }
        saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
        if (saAllianceAd == null) {
            callLoadError(YtErrorType.ERROR_TYPE_LOAD, "create SAAllianceAd fail");
            return;
        }
        // The slot type from the server decides the path; a missing "partnertype" key leaves
        // slotType empty and falls to the default branch.
        switch (slotType) {
            case "express":
                // For example, key_width "-1" gives a width of -1, which is replaced by the screen
                // width; a height of 0 is kept and only negative heights are clamped to 0.
                if (width <= 0) {
                    width = CommonExtKt.getScreenWidth();
                }
                if (height < 0) {
                    height = 0;
                }
                try {
                    saAllianceAdParams.setImageAcceptedWidth(width);
                    saAllianceAdParams.setImageAcceptedHeight(height);
                } catch (Exception e) {
                    Log.e(TAG, "set params error");
                    e.printStackTrace();
                }

                loadExpressAd(context, saAllianceAdParams);
                break;
            case "native":
                loadNativeAd(context, saAllianceAdParams);
                break;
            default:
                callLoadError(YtErrorType.ERROR_TYPE_PARAMS, "unavailable slot type");
                break;
        }
    }

    /**  模板信息流广告 */
    private void loadExpressAd(Context context, SAAllianceAdParams saAllianceAdParams) {
        // Template ads arrive as a list that has to be rendered before they count as loaded.
        saAllianceAd.loadSAExpressFeedAd(saAllianceAdParams, null, new SAExpressFeedAdLoadListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                callLoadError(errorCode, errorMsg);
            }

            @Override
            public void onExpressFeedAdLoad(List<SAExpressFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    callLoadError(YtErrorType.ERROR_TYPE_LOAD, "load fail, ad list is null");
                    return;
                }

                // Only the first ad is wrapped, so nativeAd is the one ad the render callbacks
                // report, once.
                for (SAExpressFeedAd expressFeedAd : list.subList(0, 1)) {
                    nativeAd = new YtFeedExpressAd(context, expressFeedAd, new YtFeedExpressAd.ExpressAdRenderListener() {
                        @Override
                        public void onRenderFail(int errorCode, String errorMsg) {
                            // Render failure goes through callLoadError, so a bid is answered too.
                            callLoadError(errorCode, errorMsg);
                        }

                        @Override
                        public void onRenderSuccess() {
                            Log.i(TAG, "express render success");
                            // Only a rendered express ad is reported as loaded or bid.
                            if (isBidding) {
                                double ecpm = 0.0;
                                try {
                                    ecpm = Double.parseDouble(expressFeedAd.getECPM());
                                } catch (Exception ignore) {
                                }

                                // A missing or unparsable price leaves ecpm at 0.0, so for example
                                // "12.5" bids 12.5 while "" or null ends in "bid ecpm error!".
                                if (ecpm <= 0) {
                                    callLoadError(0, "bid ecpm error!");
                                    return;
                                }

                                if (mBiddingListener != null) {
                                    YtBiddingNotice ytBiddingNotice = new YtBiddingNotice(saAllianceAd, ecpm);
                                    // The wrapper is passed with the bid result so AnyThink caches
                                    // this ad against its price.
                                    mBiddingListener.onC2SBiddingResultWithCache(ytBiddingNotice.startBid(), nativeAd);
                                }
                            } else {
                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded(nativeAd);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onResourceLoad() {

            }
        });
    }

    /** 自渲染信息流 */
    private void loadNativeAd(Context context, SAAllianceAdParams saAllianceAdParams) {
        saAllianceAd.loadSANativeFeedAd(saAllianceAdParams, new SANativeFeedAdLoadListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                callLoadError(errorCode, errorMsg);
            }

            @Override
            public void onResourceLoad() {

            }

            @Override
            public void onNativeFeedAdLoad(SAAllianceNativeFeedAdData adData) {
                Log.i(TAG, "onNativeFeedAdLoad");
                // A null result is treated like an empty list, with ERROR_TYPE_LOAD.
                if (adData == null) {
                    callLoadError(YtErrorType.ERROR_TYPE_LOAD, "load fail, ad list is null");
                    return;
                }

                // Self-rendered data needs no render step, so it is reported as soon as it is
                // wrapped.
                nativeAd = new YtFeedNativeAd(context, adData);

                if (isBidding) {
                    double ecpm = 0.0;
                    try {
                        ecpm = Double.parseDouble(adData.getECPM());
                    } catch (Exception ignore) {
                    }

                    if (ecpm <= 0) {
                        callLoadError(0, "bid ecpm error!");
                        return;
                    }

                    if (mBiddingListener != null) {
                        YtBiddingNotice ytBiddingNotice = new YtBiddingNotice(saAllianceAd, ecpm);
                        mBiddingListener.onC2SBiddingResultWithCache(ytBiddingNotice.startBid(), nativeAd);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(nativeAd);
                    }
                }
            }
        });
    }

    @Override
    public void destory() {
        // Release runs on the UI thread, and the field is cleared so a second call does nothing.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
            }
        });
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
     * Routes all load failures; in bidding mode only the message reaches AnyThink as a failed bid
     * and the numeric code is dropped.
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
