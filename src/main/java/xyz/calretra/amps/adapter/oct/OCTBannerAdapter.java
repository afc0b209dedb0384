/*
 * Adapts the Octopus banner SDK to the AMPS banner adapter contract. Plain loading and client-side
 * bidding both go through initSDK, which initializes the shared OCTInitMediation and then creates
 * and loads a BannerAd. Its load callback either reports a bid price or a finished load. On load,
 * showBannerAd attaches event listeners and stores the native view, which showAd later adds to a
 * caller's container. mBannerAd is the shared handle read by validity checks and win/loss notices,
 * and destroy clears it.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.BannerAd;
import com.octopus.ad.BannerAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.internal.utilities.ViewUtil;

import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdAdapterListener;
import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTBannerAdapter extends AMPSBannerAdapter {
    /**
     * Succeeds only after a load has produced mBannerView; before that, or with a null container,
     * it reports a container-null show failure instead.
     */
    public void showAd(ViewGroup container){
        if(mBannerView != null && container != null){
            container.addView(mBannerView);
        }else{
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }

    }

    /**
     * Set by showBannerAd from the loaded response and null until the first successful load.
     */
    private View mBannerView;

    private BannerAd mBannerAd;

    private Context mContext;

    /**
     * After a bid the ad is already loaded by startBid, so the second call only reports the load
     * instead of fetching again. Without bidding, or if the ad was destroyed, it starts a fresh
     * init and load.
     */
    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSBannerAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);

        mContext = context;

        if(isBidding && mBannerAd != null){
            onAdLoad();
        }else{
            initSDK();
        }
    }

    /**
     * Bidding starts the same init-and-load path, but the load callback then reports a price
     * rather than a completed load.
     */
    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);

        mContext = context;

        initSDK();
    }

    /**
     * The load begins only from the success callback, so no BannerAd exists if channel init fails;
     * that failure is forwarded through onAdFailed.
     */
    private void initSDK() {
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            public void successCallBack() {
                loadBannerAd();
            }

            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadBannerAd() {
        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadBannerAd spaceId:" + mSpaceId);
        // Replaces any earlier BannerAd handle, and a later destroy, isValid or notice acts on
        // this new one.
        mBannerAd = new BannerAd(mContext, mSpaceId, new BannerAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse adResponse) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");
                // A width of zero or less falls back to the screen width. For example,
                // expressViewWidth 0 on a 1080-pixel-wide screen gives an ad width of 1080.
                int width = expressViewWidth;
                if (width <= 0) {
                    width = ViewUtil.getScreenWidth(mContext);
                }
                adResponse.setAdWidth(width);
                showBannerAd(adResponse);

                if(isBidding){
                    // destroy may have nulled the handle before this callback arrives, and the
                    // price cannot be read then, so the bid is failed with code 80100.
                    if(mBannerAd == null){
                        // The OCTBannerAdapter.this qualifier is needed because the listener's own
                        // onAdFailed(int) hides the outer method of the same name.
                        OCTBannerAdapter.this.onAdFailed("80100", "广告已经被销毁");
                        return;
                    }
                    onC2SBiddingSuccess(mBannerAd.getPrice());
                }else{
                    onAdLoad();
                }
            }

            @Override
            public void onAdFailed(int code) {

                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + code);

                // The SDK gives only an integer code, so its text serves as both the error code
                // and the message.
                OCTBannerAdapter.this.onAdFailed(String.valueOf(code), String.valueOf(code));
            }
        });

        // Set before loadAd so that the setting is in place for the requested ad.
        mBannerAd.openAdInNativeBrowser(true);

        mBannerAd.loadAd();
    }

    /**
     * The event listener must be set on the response before its view is used, so that exposure,
     * click, close and render failures reach the adapter's callbacks.
     */
    public void showBannerAd( NativeAdResponse adResponse) {
        if (adResponse == null) return;
        adResponse.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onADExposed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdShown");
                onAdShow();
            }

            @Override
            public void onAdClick() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClick");
                onAdClicked();
            }

            @Override
            public void onAdClose() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClosed");
                onAdDismiss();
            }

            @Override
            public void onAdRenderFailed(int code) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdRenderFailed");

                onAdShowFailed(String.valueOf(code), String.valueOf(code));
            }
        });

        mBannerView = adResponse.getNativeView();
    }

    @Override
    public void destroy() {
        // The handle is nulled even when it was already null, so isValid returns false and notices
        // are skipped after destroy.
        super.destroy();

        if(mBannerAd != null){
            mBannerAd.destroy();
        }

        mBannerAd = null;
    }

    /**
     * Reports false until a load has created the BannerAd, and again after destroy.
     */
    public boolean isValid() {
        if(mBannerAd != null){
            return mBannerAd.isValid();
        }else{
            return false;
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult adBidResult) {
        super.sendWinNotice(adBidResult);

        // Notices are forwarded only when an ad exists and a bid result is given; otherwise only
        // the superclass handling runs.
        if(mBannerAd != null && adBidResult != null) {
            mBannerAd.sendWinNotice(adBidResult.getEcpm());
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult adBidResult) {
        super.sendLossNotice(adBidResult);

        if(mBannerAd != null && adBidResult != null) {
            // A loss is reported with the bid's eCPM and the fixed arguments "1002" and "OTHER".
            mBannerAd.sendLossNotice(adBidResult.getEcpm(), "1002", "OTHER");
        }
    }
}
