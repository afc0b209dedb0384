/*
 * Binds the views of the vertical native-ad item layout so callers can use nine typed child
 * references instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.native_ad_item_vertical and pass it to bind, which finds each child by id in a fixed
 * order. The private constructor runs only when every child was found, so a binding is either
 * complete or never made.
 */
package com.zalrelia.jy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.zalrelia.jy.R;

public final class NativeAdItemVerticalBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the supplied root to RelativeLayout, so the layout's
   * outermost element must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout layoutAdLogo;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ImageView nativeAdClose;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final TextView nativeAdFrom;

  @NonNull
  public final ATNativeImageView nativeAdLogo;

  @NonNull
  public final FrameLayout nativeAdLogoContainer;

  @NonNull
  public final ImageView nativeSelfAdlogo;

  @NonNull
  public final TextView tvBtn;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private NativeAdItemVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout layoutAdLogo, @NonNull ConstraintLayout layoutBottom,
      @NonNull ImageView nativeAdClose, @NonNull FrameLayout nativeAdContentImageArea,
      @NonNull TextView nativeAdFrom, @NonNull ATNativeImageView nativeAdLogo,
      @NonNull FrameLayout nativeAdLogoContainer, @NonNull ImageView nativeSelfAdlogo,
      @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.layoutAdLogo = layoutAdLogo;
    this.layoutBottom = layoutBottom;
    this.nativeAdClose = nativeAdClose;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeAdFrom = nativeAdFrom;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdLogoContainer = nativeAdLogoContainer;
    this.nativeSelfAdlogo = nativeSelfAdlogo;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given: the parent still supplies layout
    // params, and attaching separately below keeps the returned view the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.native_ad_item_vertical, parent, false);
    // Passing true with a null parent throws a NullPointerException here, before any binding
    // exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemVerticalBinding bind(@NonNull View rootView) {
    // Left holding the id of the failed lookup after a break, which the message below reports.
    int id;
    // A null lookup breaks out of this block. If native_ad_from is absent, the four earlier
    // lookups succeed, id stays at R.id.native_ad_from, and the last four are never tried.
    missingId: {
      id = R.id.layoutAdLogo;
      ShapeLinearLayout layoutAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdLogo == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.native_ad_close;
      ImageView nativeAdClose = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdClose == null) {
        break missingId;
      }

      id = R.id.native_ad_content_image_area;
      FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_from;
      TextView nativeAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrom == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      ATNativeImageView nativeAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_logo_container;
      FrameLayout nativeAdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogoContainer == null) {
        break missingId;
      }

      id = R.id.native_self_adlogo;
      ImageView nativeSelfAdlogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfAdlogo == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      return new NativeAdItemVerticalBinding((RelativeLayout) rootView, layoutAdLogo, layoutBottom,
          nativeAdClose, nativeAdContentImageArea, nativeAdFrom, nativeAdLogo, nativeAdLogoContainer,
          nativeSelfAdlogo, tvBtn);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "com.zalrelia.jy:id/tvBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
