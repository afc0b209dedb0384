package xyz.calretra.amps.adapter.oct;

import android.app.Activity;
import android.content.Context;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTInterstitialAdapter extends AMPSInterstitialAdapter {
    /**
     * Shows only after a load has created mInterstitialAd; a null activity or a missing ad is
     * reported as a container-null show failure.
     */
    public void showAd(Activity activity){
        if(mInterstitialAd != null && activity != null){
            mInterstitialAd.show(activity);
        }else{
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }
    }


    private InterstitialAd mInterstitialAd;

    private Context mContext;

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSInterstitialAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);

        mContext = context;

        // In bidding, startBid has already loaded the ad, so this call only reports the load.
        // Without bidding, or with no ad, it runs the full init and load.
        if(isBidding && mInterstitialAd != null){
            onAdLoad();
        }else{
            initSDK();
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);

        mContext = context;

        initSDK();
    }

    /**
     * The interstitial is created only inside the init success callback, and an init failure goes
     * straight to onAdFailed.
     */
    private void initSDK() {
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            public void successCallBack() {
                loadInterstitialAd();
            }

            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadInterstitialAd() {

        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadInterstitialAd spaceId:" + mSpaceId);
        // Each load builds a new InterstitialAd and replaces the earlier handle used by show,
        // isValid, destroy and the notices.
        mInterstitialAd = new InterstitialAd(mContext, mSpaceId, new InterstitialAdListener() {
            @Override
            public void onAdCacheLoaded(boolean cache) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdCacheLoaded");
            }

            @Override
            public void onAdLoaded() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");
                if(isBidding){
                    // destroy can clear the handle before the load callback arrives, and the price
                    // cannot be read without it, so the bid fails with code 80100.
                    if(mInterstitialAd == null){
                        onAdFailed("80100", "广告已经被销毁");
                        return;
                    }
                    onC2SBiddingSuccess(mInterstitialAd.getPrice());
                }else{
                    onAdLoad();
                }
            }

            @Override
            public void onAdShown() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdShown");
                onAdShow();
            }

            @Override
            public void onAdFailedToLoad(int code) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + code);

                // The integer code becomes both the error code and the message.
                OCTInterstitialAdapter.this.onAdFailed(String.valueOf(code), String.valueOf(code));
            }

            @Override
            public void onAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClicked");
                // Left unqualified, this call would resolve to the listener's own onAdClicked and
                // call itself without end; the qualifier reaches the adapter's method.
                OCTInterstitialAdapter.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClosed");
                onAdDismiss();
            }
        });
        // Set before loadAd so that it applies to the ad being requested.
        mInterstitialAd.openAdInNativeBrowser(true);

        mInterstitialAd.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the handle makes isValid return false and turns later notices into no-ops.
        if(mInterstitialAd != null){
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    public boolean isValid() {
        if(mInterstitialAd != null){
            return mInterstitialAd.isValid();
        }else{
            return false;
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult adBidResult) {
        super.sendWinNotice(adBidResult);
        // The winning bid's eCPM is forwarded only when both the ad and the result exist.
        if(mInterstitialAd != null && adBidResult != null) {
            mInterstitialAd.sendWinNotice(adBidResult.getEcpm());
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult adBidResult) {
        super.sendLossNotice(adBidResult);
        if(mInterstitialAd != null && adBidResult != null) {
            // A loss is reported with the bid's eCPM and the fixed arguments "1002" and "OTHER".
            mInterstitialAd.sendLossNotice(adBidResult.getEcpm(), "1002", "OTHER");
        }
    }
}
