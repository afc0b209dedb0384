/*
 * Typed holder for fragment_host_layout, whose root is itself a FragmentContainerView, so the root
 * and the fragmentContainerInCompose field are the same object. inflate creates the layout and
 * bind needs no id lookup: it only rejects a null view and casts it.
 */
package com.zalrelia.jy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalrelia.jy.R;

public final class FragmentHostLayoutBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerInCompose;

  private FragmentHostLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerInCompose) {
    this.rootView = rootView;
    this.fragmentContainerInCompose = fragmentContainerInCompose;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to the parent by hand when asked;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookup runs that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of another type throws ClassCastException at this cast; both fields receive
    // the same cast view.
    FragmentContainerView fragmentContainerInCompose = (FragmentContainerView) rootView;

    return new FragmentHostLayoutBinding((FragmentContainerView) rootView,
        fragmentContainerInCompose);
  }
}
