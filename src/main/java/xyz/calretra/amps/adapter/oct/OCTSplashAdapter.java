/*
 * Adapts the ad network's splash ad to the AMPS splash adapter contract. startBid and
 * loadNetworkAd both initialise the SDK through the OCTInitMediation singleton, and on success
 * loadSplashAd creates a SplashAd whose listener reports the load, shown, clicked and closed
 * events to the base class. When bidding, the load callback reports the ad's price instead of a
 * load, and a later loadNetworkAd finds mSplashAd set and only signals onAdLoad. showAd attaches
 * the ad to a caller-supplied ViewGroup. The win/loss notices, isValid and destroy use the same
 * mSplashAd field.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;
import android.view.ViewGroup;

import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * OCT开屏适配器
 */

public class OCTSplashAdapter extends AMPSSplashAdapter {
    /**
     * Set by loadSplashAd and nulled by destroy. Being non-null is what lets loadNetworkAd skip
     * reloading in bidding mode, and what lets notices and showAd proceed.
     */
    private SplashAd mSplashAd;
    /**
     * Stored before initSDK so that loadSplashAd can pass it to the SplashAd constructor.
     */
    private Context mContext;

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // On init failure, the error's code and message are forwarded to onAdFailed and no
        // SplashAd is built.
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadSplashAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", " initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadSplashAd() {
        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadSplashAd  spaceId:" + mSpaceId);
        mSplashAd = new SplashAd(mContext, mSpaceId, new SplashAdListener() {
            @Override
            public void onAdLoaded() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");
                // When bidding, the price is reported as the bid; the load signal follows later
                // from loadNetworkAd. Otherwise the load is signalled here.
                if (isBidding) {
                    // If destroy cleared the ad before this callback, a failure with code "80100"
                    // is reported instead of reading a price.
                    if (mSplashAd == null) {
                        onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                        return;
                    }
                    double ecpm = mSplashAd.getPrice();
                    onC2SBiddingSuccess(ecpm);
                } else {
                    onAdLoad();
                }
            }

            // The cache event is only logged and does not affect load or bidding state.
            @Override
            public void onAdCacheLoaded(boolean cached) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdCacheLoaded");
            }

            @Override
            public void onAdFailedToLoad(int code) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + code);
                // The int code becomes both the error code and the message.
                onAdFailed(String.valueOf(code), String.valueOf(code));
            }

            // Countdown ticks are ignored; no timer state is kept here.
            @Override
            public void onAdTick(long millisUntilFinished) {
            }

            @Override
            public void onAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClicked");
                // Qualified with the outer class because the listener's own onAdClicked has the
                // same signature and would otherwise call itself.
                OCTSplashAdapter.this.onAdClicked();
            }

            @Override
            public void onAdShown() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdShown");
                onAdShow();
            }

            @Override
            public void onAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClosed");
                onAdDismiss();
            }
        });
        // Applied to the newly created ad before loadAd so that it affects this request.
        mSplashAd.openAdInNativeBrowser(true);
        mSplashAd.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
            // After nulling, isValid returns false and showAd reports a show failure.
            mSplashAd = null;
        }
    }

    public boolean isValid() {
        boolean isValid = false;
        if (mSplashAd != null) {
            isValid = mSplashAd.isValid();
        }
        return isValid;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSSplashAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);
        this.mContext = context;
        // When bidding, startBid already produced the ad, so only the load signal is sent.
        // Otherwise init and creation start afresh.
        if (isBidding && mSplashAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    //竞败
    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        super.sendLossNotice(bidResult);
        if (mSplashAd != null && bidResult != null) {
            // Sends the bid result's eCPM with fixed reason strings.
            mSplashAd.sendLossNotice(bidResult.getEcpm(), "1002", "OTHER");
        }
    }

    //竞胜
    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        super.sendWinNotice(bidResult);
        if (mSplashAd != null && bidResult != null) {
            mSplashAd.sendWinNotice(bidResult.getEcpm());
        }
    }

    public void showAd(ViewGroup container) {
        // Needs both the ad and a container. If either is null, the show fails with the
        // CHANNEL_ERROR_AD_CONTAINER_NULL code and message.
        if (mSplashAd != null && container != null) {
            mSplashAd.showAd(container);
        } else {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        // Every bid reruns init and builds a new SplashAd, replacing any earlier instance.
        super.startBid(context, adapterModel, biddingListener);
        this.mContext = context;
        initSDK();
    }
}
