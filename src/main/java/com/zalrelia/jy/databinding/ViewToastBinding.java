/*
 * Binds the toast layout, which is a single ShapeTextView with no child views. Inflation from
 * R.layout.view_toast passes the root to bind, which only casts it and wraps it.
 */
package com.zalrelia.jy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.zalrelia.jy.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  private ViewToastBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise go unnoticed, so bind rejects it here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the whole layout, and any view that is not a ShapeTextView throws
    // ClassCastException.
    return new ViewToastBinding((ShapeTextView) rootView);
  }
}
