// Part of the stand-in for the YouTui ad SDK (com.alliance.ssp.ad): the plain view it draws where
// an ad shows. Shown once attached to a window; a tap on it is a click; its "×" closes it.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlainAdView extends FrameLayout {
  public final TextView closeView;
  private boolean shown;

  public PlainAdView(Context context, String label, Runnable onShow, Runnable onClick, Runnable onClose) {
    super(context);
    setBackgroundColor(Color.LTGRAY);
    TextView text = new TextView(context);
    text.setText(label);
    addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    closeView = new TextView(context);
    closeView.setText("×");
    addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    setOnClickListener(v -> onClick.run());
    closeView.setOnClickListener(v -> {
      if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
      onClose.run();
    });
    addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        if (!shown) {
          shown = true;
          onShow.run();
        }
      }

      @Override public void onViewDetachedFromWindow(View v) {
      }
    });
  }

  /** Covers the activity's content, as a full-screen ad does. */
  public void showOver(Activity activity) {
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
