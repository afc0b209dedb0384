// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativeImageView: an ImageView that
// shows an image from a URL. This stand-in fetches nothing: it keeps the URL and stays plain.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ATNativeImageView extends AppCompatImageView {
  private String imageUrl;

  public ATNativeImageView(Context context) {
    super(context);
  }

  public ATNativeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setImage(String url) {
    imageUrl = url;
  }
}
