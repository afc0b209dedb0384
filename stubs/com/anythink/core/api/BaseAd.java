// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.BaseAd: an ad object a custom network
// adapter hands to TopOn's cache together with its load or bid result.
package com.anythink.core.api;

public abstract class BaseAd {
}
