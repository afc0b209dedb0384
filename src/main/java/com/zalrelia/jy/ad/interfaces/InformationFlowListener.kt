/*
 * Native feed ad callbacks; onAdLoaded and onAdClosed are required, and onAdShowed passes the
 * shown NativeAd.
 */
package com.zalrelia.jy.ad.interfaces

import android.view.View
import com.anythink.nativead.api.NativeAd

interface InformationFlowListener {
    fun onAdLoaded(adViews: List<View>)

    fun onAdFailedLoad() {}

    fun onAdShowed(nativeAd: NativeAd) {}

    fun onAdClicked() {}

    fun onAdClosed(closeView:View)
}
