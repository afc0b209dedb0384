// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativeView: the native ad view that
// layouts name, a plain container.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeView extends FrameLayout {
  public ATNativeView(Context context) {
    super(context);
  }

  public ATNativeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
