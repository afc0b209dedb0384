/*
 * Adapts the ad network's rewarded video ad to the AMPS reward adapter contract. startBid and
 * loadNetworkAd both go through OCTInitMediation initialisation, and on success loadRewardVideoAd
 * builds a RewardVideoAd whose listener forwards each SDK event to the matching base-class
 * callback. Loading and caching are reported separately. onAdLoad fires when the ad loads, and the
 * caching callback then either reports the bid price (when bidding) or signals that the video is
 * cached. showAd plays the ad in a given Activity. The win/loss notices, isValid and destroy all
 * act on the single mRewardVideoAd field.
 */
package xyz.calretra.amps.adapter.oct;

import android.app.Activity;
import android.content.Context;

import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * OCT激励视频适配器
 */

public class OCTRewardVideoAdapter extends AMPSRewardAdapter {
    /**
     * Created in loadRewardVideoAd and nulled only by destroy. Whether it is null decides the
     * bidding shortcut, isValid and whether bid notices are sent.
     */
    private RewardVideoAd mRewardVideoAd;
    /**
     * Set before initSDK because the RewardVideoAd constructor needs it.
     */
    private Context mContext;

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // A failed init reports its code and message through onAdFailed, and no ad is created.
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadRewardVideoAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadRewardVideoAd() {
        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadRewardVideoAd spaceId:" + mSpaceId);
        mRewardVideoAd = new RewardVideoAd(mContext,mSpaceId, new RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdLoaded");
                // Sent in both modes, so in bidding the framework sees a load here and the price
                // later in onRewardVideoCached.
                onAdLoad();
            }

            @Override
            public void onRewardVideoCached(boolean cached) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoCached");
                // The bid price is read only after the video is cached, so a won bid refers to a
                // ready-to-play video. Without bidding, the cache event is passed on instead.
                if (isBidding) {
                    // Covers destroy running before the cache callback: code "80100" is reported
                    // rather than reading a price from a null ad.
                    if (mRewardVideoAd == null) {
                        onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                        return;
                    }
                    double ecpm = mRewardVideoAd.getPrice();
                    onC2SBiddingSuccess(ecpm);
                } else {
                    OCTRewardVideoAdapter.this.onRewardVideoCached();
                }
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int code) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdFailedToLoad code:" + code);
                // The int code is reused as both the code and the message.
                onAdFailed(String.valueOf(code), String.valueOf(code));
            }

            @Override
            public void onRewardVideoAdShown() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdShown");
                onAdShow();
            }

            @Override
            public void onRewardVideoAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdClicked");
                onAdClicked();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewarded ");
                // Always reports a successful reward with amount 0 and no extra data; the SDK's
                // RewardItem is not read.
                onRewardArrived(true, 0, null);
            }

            @Override
            public void onRewardVideoAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdClosed");
                onAdDismiss();
            }

            @Override
            public void onRewardVideoAdComplete() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdComplete");
                onVideoComplete();
            }
        });
        // Applied before loadAd so that it affects this request.
        mRewardVideoAd.openAdInNativeBrowser(true);
        //加载激励视频广告
        mRewardVideoAd.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            // Nulled only inside the check, which is harmless because it is already null
            // otherwise; after this, isValid returns false.
            mRewardVideoAd = null;
        }
    }

    public boolean isValid() {
        boolean isValid = false;
        if (mRewardVideoAd != null) {
            isValid = mRewardVideoAd.isValid();
        }
        return isValid;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSRewardVideoAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);
        this.mContext = context;
        // When bidding, the ad was loaded by startBid, so only the load signal is repeated.
        // Otherwise a full init and load starts.
        if (isBidding && mRewardVideoAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    //竞败
    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        super.sendLossNotice(bidResult);
        if (mRewardVideoAd != null && bidResult != null) {
            // Passes the bid result's eCPM with fixed reason strings.
            mRewardVideoAd.sendLossNotice(bidResult.getEcpm(), "1002", "OTHER");
        }
    }

    //竞胜
    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        super.sendWinNotice(bidResult);
        if (mRewardVideoAd != null && bidResult != null) {
            mRewardVideoAd.sendWinNotice(bidResult.getEcpm());
        }
    }

    public void showAd(Activity activity) {
        // Both the ad and the Activity must exist. If either is null, the show fails with the
        // CHANNEL_ERROR_AD_CONTAINER_NULL code and message.
        if (mRewardVideoAd != null && activity != null) {
            mRewardVideoAd.show(activity);
        } else {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        // Each bid reinitialises and creates a new RewardVideoAd, replacing the previous one.
        super.startBid(context, adapterModel, biddingListener);
        this.mContext = context;
        initSDK();
    }
}
