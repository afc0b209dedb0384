/*
 * Holds the app key, app id and per-format ad unit ids for the TopOn SDK as compile-time string
 * constants: splash, interstitial, self-rendered native, rewarded video, banner and
 * template-rendered.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

public class AdapterAdConstant {
    //流量组配置
    public static final String ATSDK_APP_KEY = "";
    public static final String ATSDK_APP_ID = "";

    //开屏广告UnitId
    public static final String ATSDK_SPLASH_ID = "";

    //插屏广告UnitId
    public static final String ATSDK_INTERSTITIAL_ID = "";

    //自渲染广告UnitId
    public static final String ATSDK_NATIVE_ID = "";

    //激励视频广告UnitId
    public static final String ATSDK_REWARD_ID = "";

    //Banner广告UnitId
    public static final String ATSDK_BANNER_ID = "";

    //模板渲染广告UnitId
    public static final String ATSDK_EXPRESS_ID = "";
}
