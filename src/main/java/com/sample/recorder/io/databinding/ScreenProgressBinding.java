/*
 * Binds the screen_progress layout, a FrameLayout root holding one ProgressBar, and fails at once
 * if the bar is missing.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sample.recorder.io.R;

/**
 * @noinspection NullableProblems
 */
public final class ScreenProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by R.id.progress_circular in bind, and never null once the binding
   * exists.
   */
  @NonNull
  public final ProgressBar progressCircular;

  private ScreenProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root. When attachToParent is true,
    // the root is added manually and parent must be non-null.
    View root = inflater.inflate(R.layout.screen_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenProgressBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, breaking out of this block always means progress_circular was absent,
    // and its name is used in the exception message.
    missingId: {
      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      return new ScreenProgressBinding((FrameLayout) rootView, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
