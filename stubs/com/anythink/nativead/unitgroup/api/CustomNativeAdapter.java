// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.unitgroup.api.CustomNativeAdapter: base
// of a custom network native (feed) adapter; its ads arrive as CustomNativeAd objects.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
