/*
 * Binds the draw-style native-ad item layout, exposing twelve child views, including a nested
 * ATNativeView, as typed final fields. Inflation from R.layout.native_draw_ad_item always ends in
 * bind, which looks the children up by id one after another and builds the binding only when all
 * twelve are present. A missing child ends the lookup at once and is reported as a
 * NullPointerException carrying its resource name. Several ids, such as native_self_adlogo, match
 * those in the vertical item binding, but here native_self_adlogo is bound as a TextView rather
 * than an ImageView. Code must read these fields through the binding class for the layout it
 * actually inflated.
 */
package com.zalrelia.jy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.zalrelia.jy.R;

public final class NativeDrawAdItemBinding implements ViewBinding {
  /**
   * Must be a FrameLayout at the layout's top level, because bind casts the supplied root to that
   * type and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeRelativeLayout bottomLayout;

  @NonNull
  public final ShapeButton buttonCreative;

  @NonNull
  public final ATNativeImageView iconView;

  @NonNull
  public final TextView nativeAdFrom;

  @NonNull
  public final ATNativeImageView nativeAdLogo;

  @NonNull
  public final FrameLayout nativeAdLogoContainer;

  @NonNull
  public final ATNativeView nativeDrawAdView;

  @NonNull
  public final FrameLayout nativeDrawMainImageArea;

  @NonNull
  public final RelativeLayout nativeDrawSelfrenderView;

  @NonNull
  public final TextView nativeSelfAdlogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, so all twelve child references are guaranteed non-null when this
   * runs.
   */
  private NativeDrawAdItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeRelativeLayout bottomLayout, @NonNull ShapeButton buttonCreative,
      @NonNull ATNativeImageView iconView, @NonNull TextView nativeAdFrom,
      @NonNull ATNativeImageView nativeAdLogo, @NonNull FrameLayout nativeAdLogoContainer,
      @NonNull ATNativeView nativeDrawAdView, @NonNull FrameLayout nativeDrawMainImageArea,
      @NonNull RelativeLayout nativeDrawSelfrenderView, @NonNull TextView nativeSelfAdlogo,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonCreative = buttonCreative;
    this.iconView = iconView;
    this.nativeAdFrom = nativeAdFrom;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdLogoContainer = nativeAdLogoContainer;
    this.nativeDrawAdView = nativeDrawAdView;
    this.nativeDrawMainImageArea = nativeDrawMainImageArea;
    this.nativeDrawSelfrenderView = nativeDrawSelfrenderView;
    this.nativeSelfAdlogo = nativeSelfAdlogo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeDrawAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeDrawAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The attachToParent flag is applied separately with
    // addView, so the value handed to bind is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.native_draw_ad_item, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeDrawAdItemBinding bind(@NonNull View rootView) {
    // Records the id currently being searched for, so a failed lookup can be named after leaving
    // the block.
    int id;
    // Each lookup that returns null breaks out of this labeled block. If tv_desc is missing, the
    // ten lookups before it succeed, id is left at R.id.tv_desc, and tv_title is never looked up.
    missingId: {
      id = R.id.bottomLayout;
      ShapeRelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_creative;
      ShapeButton buttonCreative = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreative == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ATNativeImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      id = R.id.native_draw_ad_view;
      ATNativeView nativeDrawAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeDrawAdView == null) {
        break missingId;
      }

      id = R.id.native_draw_main_image_area;
      FrameLayout nativeDrawMainImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeDrawMainImageArea == null) {
        break missingId;
      }

      id = R.id.native_draw_selfrender_view;
      RelativeLayout nativeDrawSelfrenderView = ViewBindings.findChildViewById(rootView, id);
      if (nativeDrawSelfrenderView == null) {
        break missingId;
      }

      id = R.id.native_self_adlogo;
      TextView nativeSelfAdlogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfAdlogo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new NativeDrawAdItemBinding((FrameLayout) rootView, bottomLayout, buttonCreative,
          iconView, nativeAdFrom, nativeAdLogo, nativeAdLogoContainer, nativeDrawAdView,
          nativeDrawMainImageArea, nativeDrawSelfrenderView, nativeSelfAdlogo, tvDesc, tvTitle);
    }
    // Turns the numeric id into a readable name such as "com.zalrelia.jy:id/tv_title" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
