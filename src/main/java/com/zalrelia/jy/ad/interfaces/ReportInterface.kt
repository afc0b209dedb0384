/*
 * Reporting hooks for ad events from two ad SDKs, each keyed by an ad type code, plus platform
 * name lookups from each SDK's ad info; every report method has an empty default body, so
 * implementers override only what they report.
 */
package com.zalrelia.jy.ad.interfaces

import com.anythink.core.api.ATAdInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrelia.common.ext.util.ifNullOrEmpty

interface ReportInterface {

    fun getAdPlatform(atAdInfo: ATAdInfo?): String {
        // The lambda gives the firm id as text, or "0" when atAdInfo or the id is null.
        return  atAdInfo?.networkName.ifNullOrEmpty {
            (atAdInfo?.networkFirmId ?: 0).toString() // 明确处理运算符优先级
        }
    }

    fun getAdPlatform(ecpmInfo: MediationAdEcpmInfo?): String {
        // sdkName is already text, so the lambda yields it, or "0" when ecpmInfo or sdkName is
        // null.
        return ecpmInfo?.customSdkName.ifNullOrEmpty {
            (ecpmInfo?.sdkName ?: 0).toString()
        }
    }

    fun reportAdViewTrackStart() {

    }

    fun reportToponAdView(adType: Int, atAdInfo: ATAdInfo?) {

    }

    fun reportToponAdClicked(adType: Int, atAdInfo: ATAdInfo?) {

    }

    fun reportToponAdClosed(adType: Int, atAdInfo: ATAdInfo?) {

    }

    fun reportToponAdViewTrackEnd(adType: Int, atAdInfo: ATAdInfo?) {

    }

    fun reportGromoreAdViewTrackEnd(adType: Int, ecpmInfo: MediationAdEcpmInfo?) {

    }

    fun reportGromoreAdView(adType: Int, ecpmInfo: MediationAdEcpmInfo?) {

    }

    fun reportGromoreAdClicked(adType: Int, ecpmInfo: MediationAdEcpmInfo?) {

    }

    fun reportGromoreAdClosed(adType: Int, ecpmInfo: MediationAdEcpmInfo?) {

    }
}
