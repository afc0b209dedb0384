/*
 * Adapts one Octopus NativeAdResponse to AMPSNativeAdExpressInfo. getExpressView registers the
 * event listener on the response before it returns the SDK's native view, so the view handed out
 * already reports to the adapter. Each event is logged under the amps_log_tag tag and forwarded to
 * the matching OCTNativeAdapter method.
 */
package xyz.calretra.amps.adapter.oct.data;

import android.view.View;

import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;

import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.adapter.oct.OCTNativeAdapter;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * One loaded Octopus native ad as AMPS shows it: its view is the SDK's own, and the view's
 * exposure, click, close and render failure reach the adapter's callbacks.
 */
public class OCTNativeAd implements AMPSNativeAdExpressInfo {
    private final NativeAdResponse mResponse;
    private final OCTNativeAdapter mAdapter;

    public OCTNativeAd(NativeAdResponse response, OCTNativeAdapter adapter) {
        this.mResponse = response;
        this.mAdapter = adapter;
    }

    @Override
    public View getExpressView() {
        // A null response gives no view and registers no listener.
        if (mResponse == null) {
            return null;
        }
        // Set again on each call, always before getNativeView, so events from the view returned
        // below reach this adapter.
        mResponse.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onADExposed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK native onADExposed");
                mAdapter.onAdShow();
            }

            @Override
            public void onAdClick() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK native onAdClick");
                mAdapter.onAdClicked();
            }

            @Override
            public void onAdClose() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK native onAdClose");
                mAdapter.onAdDismiss();
            }

            @Override
            public void onAdRenderFailed(int code) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK native onAdRenderFailed code:" + code);
                // The SDK gives only a numeric code, so its text fills both the code and the
                // message arguments: code 3 gives ("3", "3").
                mAdapter.onAdShowFailed(String.valueOf(code), String.valueOf(code));
            }
        });
        return mResponse.getNativeView();
    }
}
