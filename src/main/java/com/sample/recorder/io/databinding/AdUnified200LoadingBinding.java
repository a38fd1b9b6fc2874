/*
 * Typed access to the ad_unified_200_loading layout, whose root is a FrameLayout with no bound
 * children; inflate builds it and bind wraps an existing view.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sample.recorder.io.R;

public final class AdUnified200LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdUnified200LoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnified200LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnified200LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.ad_unified_200_loading, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnified200LoadingBinding bind(@NonNull View rootView) {
    // bind of null throws at once, naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails if the root is not a FrameLayout.
    return new AdUnified200LoadingBinding((FrameLayout) rootView);
  }
}
