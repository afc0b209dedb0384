/*
 * Initializes the Octopus ad SDK once for the whole process and tells each adapter through a
 * callback whether the SDK is ready. A single shared instance keeps the isInit flag, so the first
 * successful call does the real init and later calls succeed at once. Every path ends in exactly
 * one success or fail callback: the SDK class is missing, the context or app id is missing, init
 * throws, or init succeeds.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;
import android.text.TextUtils;

import com.octopus.ad.Octopus;
import com.octopus.ad.OctopusAdSdkController;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.tool.AMPSLogUtil;
import xyz.calretra.common.tool.utils.SystemUtil;

public class OCTInitMediation extends AMPSChannelInitMediation {

    private static OCTInitMediation instance;

    /**
     * Becomes true only after Octopus.init and both settings return without an exception, so a
     * failed attempt is retried on the next call.
     */
    private boolean isInit = false;

    public String getNetworkName() {
        return "OCT";
    }

    public String getNetworkVersion() {
        return Octopus.getSdkVersion();// retrieve the current version of SDK
    }

    /**
     * The method itself is synchronized, so concurrent first callers still receive the same
     * instance.
     */
    public static synchronized OCTInitMediation getInstance(){
        if(instance == null){
            synchronized (OCTInitMediation.class){
                instance = new OCTInitMediation();
            }
        }
        return instance;
    }

    public void initSDK(AMPSInitAdapterConfig initAdapterConfig, IAMPSChannelInitCallBack channelInitCallBack) {

        // The class-presence check runs before isInit, so a build without the Octopus library
        // always fails with SDK-not-imported rather than init-error.
        if(!SystemUtil.hasSdk("com.octopus.ad.Octopus")){
            initSDKFail(channelInitCallBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorMsg()));
            return;
        }

        if(isInit){
            initSDKSuccess(channelInitCallBack);
        }else{
            initOCTSDK(initAdapterConfig, channelInitCallBack);
        }
    }

    /**
     * The application context comes from AMPSSDK rather than from an adapter. A null context, a
     * null config or an empty app id fail with init-error before the SDK is touched.
     */
    private void initOCTSDK(AMPSInitAdapterConfig adapterConfig, IAMPSChannelInitCallBack channelInitCallBack){
        Context context = AMPSSDK.getContext();

        if(context == null
                || adapterConfig == null || TextUtils.isEmpty(adapterConfig.getAppId()) ){
            initSDKFail(channelInitCallBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorMsg()));
            return;
        }

        // Any exception from init or the settings is turned into a fail callback with code "80000"
        // and the exception's message, so isInit stays false.
        try{
            Octopus.init(context, adapterConfig.getAppId(), new OctopusAdSdkController() {
                @Override
                public String getImei() {
                    return super.getImei();
                }

                @Override
                public String getOaid() {
                    return super.getOaid();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return super.isCanUsePhoneState();
                }
            });

            Octopus.setIsDownloadDirect(false);// 设置长尾流量直接下载或引导到应用商店
            Octopus.setLimitPersonalAds(false);

            isInit = true;

            AMPSLogUtil.d("amps_log_tag", " OCTSDK init success");
            initSDKSuccess(channelInitCallBack);
        }catch (Exception e){
            //init failed
            initSDKFail(channelInitCallBack, new AMPSError("80000", " OCTSDK init fail:" + e.getMessage()));

        }

    }
}
