/*
 * Groups the helpers that the YouTui adapters share: starting the YouTui SDK, reading its SDK
 * version and giving the fixed network name that is reported to TopOn.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

public class YtCommon {

    /**
     * Builds the init parameters with debug mode off and calls SAAllianceAdSdk.init each time it
     * is invoked, so every ad load runs init again.
     */
    public static void initYouTuiADN(Context context, String appId) {
        SAAllianceAdInitParams params = new SAAllianceAdInitParams.Builder()
                .setDebug(false)
                .build();

        Log.i("YtCustomerInit", "----优推初始化，appid = " + appId + "----");

        // The callback only logs the result and error. Callers carry on without waiting for it;
        // the banner adapter, for example, starts its load right after this call returns.
        SAAllianceAdSdk.init(appId, context, params, (result, error) ->
                Log.i("YtCustomerInit", "----优推初始化，result = " + result + ", error = " + error));
    }

    public static String getYouTuiSdkVersion() {
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    public static String getYouTuiName() {
        return "YouTui";
    }
}
