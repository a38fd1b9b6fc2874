/*
 * Binds the layout_floating_widget layout, which holds pause, resume and stop image views under a
 * LinearLayout root. inflate creates the view hierarchy and passes it to bind. bind finds the
 * three image views by ID and builds the instance, and it fails with NullPointerException if any
 * of them is absent.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sample.recorder.io.R;

/**
 * @noinspection NullableProblems
 */
public final class LayoutFloatingWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonPause;

  @NonNull
  public final ImageView buttonResume;

  @NonNull
  public final ImageView buttonStop;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private LayoutFloatingWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonPause, @NonNull ImageView buttonResume,
      @NonNull ImageView buttonStop, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.buttonPause = buttonPause;
    this.buttonResume = buttonResume;
    this.buttonStop = buttonStop;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. Attaching, when requested, is
    // done afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Only the three image views are looked up, in this order. id tracks the current lookup, so
    // the first missing one is the one reported.
    missingId: {
      id = R.id.button_pause;
      ImageView buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.button_resume;
      ImageView buttonResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonResume == null) {
        break missingId;
      }

      id = R.id.button_stop;
      ImageView buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      // The root is itself rootLayout, so it is cast rather than searched for. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new LayoutFloatingWidgetBinding((LinearLayout) rootView, buttonPause, buttonResume,
          buttonStop, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
