/*
 * Wraps the ad network's native ad in the AMPS native adapter contract. Both startBid and
 * loadNetworkAd first initialise the SDK through the shared OCTInitMediation singleton, and only
 * on success does loadNativeAd create a NativeAd and request it. The load listener keeps the
 * response and either reports a bid price or signals a plain load. In bidding mode the ad is
 * already loaded during startBid, so a later loadNetworkAd only signals onAdLoad. After that,
 * getNativeListInfo wraps the stored response, and the win/loss notices, isValid and destroy all
 * act on the same mNativeAd field.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.utilities.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.adapter.oct.data.OCTNativeAd;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * OCT信息流适配器
 */

public class OCTNativeAdapter extends AMPSNativeAdapter {
    /**
     * Set at the start of loadNativeAd and nulled by destroy. It guards isValid, the bid notices
     * and the bidding shortcut in loadNetworkAd.
     */
    private NativeAd mNativeAd;               //原生ad对象
    /**
     * Assigned only in onAdLoaded, so it stays null until a load has completed.
     */
    private NativeAdResponse mResponse;
    /**
     * Stored by startBid or loadNetworkAd before initSDK runs, because loadNativeAd and the
     * screen-width fallback need it.
     */
    private Context mContext;

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // The ad is requested only after init succeeds. On failure, the init error code and
        // message go straight to onAdFailed and no NativeAd is created.
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadNativeAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadNativeAd() {
        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadNativeAd  spaceId:" + mSpaceId);
        mNativeAd = new NativeAd(mContext, mSpaceId, new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");
                //如果开发者没有设置广告宽度，广告宽度将设置为屏幕宽度
                mResponse = response;
                // Example: an expressViewWidth of 0 or below falls back to the screen width of
                // mContext, while 320 is kept as is.
                response.setAdWidth(expressViewWidth > 0 ? expressViewWidth : ViewUtil.getScreenWidth(mContext));
                // When bidding, the ad's price is reported as the bid instead of signalling a
                // load; the load signal comes later from loadNetworkAd.
                if (isBidding) {
                    // destroy may null mNativeAd before this callback arrives. In that case a
                    // failure with code "80100" is reported instead of reading a price.
                    if (mNativeAd == null) {
                        OCTNativeAdapter.this.onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                        return;
                    }
                    double ecpm = mNativeAd.getPrice();
                    onC2SBiddingSuccess(ecpm);
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdFailed(int error) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + error);
                // The listener supplies only an int, so its string form serves as both the error
                // code and the message.
                OCTNativeAdapter.this.onAdFailed(String.valueOf(error), String.valueOf(error));
            }
        });
        // Set before loadAd so that the option applies to this request.
        mNativeAd.openAdInNativeBrowser(true);
        mNativeAd.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        // Cleared so that isValid returns false and loadNetworkAd cannot reuse a destroyed ad
        // through the bidding shortcut.
        mNativeAd = null;
    }

    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        List<AMPSNativeAdExpressInfo> nativeAdDataList = new ArrayList<>();
        // The list always holds exactly one item, wrapping mResponse as it stands now, which may
        // be null if no load has finished.
        nativeAdDataList.add(new OCTNativeAd(mResponse, this));
        return nativeAdDataList;
    }

    public boolean isValid() {
        boolean isValid = false;
        if (mNativeAd != null) {
            isValid = mNativeAd.isValid();
        }
        return isValid;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSNativeAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);
        this.mContext = context;
        // When bidding, startBid has already loaded the ad, so only the load signal is sent.
        // Without bidding, or once the ad has been destroyed, a fresh init and load starts.
        if (isBidding && mNativeAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    //竞败
    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        super.sendLossNotice(bidResult);
        if (mNativeAd != null && bidResult != null) {
            // Passes the eCPM from the bid result together with fixed reason strings.
            mNativeAd.sendLossNotice(bidResult.getEcpm(), "1002", "OTHER");
        }
    }

    //竞胜
    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        super.sendWinNotice(bidResult);
        if (mNativeAd != null && bidResult != null) {
            mNativeAd.sendWinNotice(bidResult.getEcpm());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        // Every bid reruns init and creates a new NativeAd, replacing any earlier one.
        super.startBid(context, adapterModel, biddingListener);
        this.mContext = context;
        initSDK();
    }
}
