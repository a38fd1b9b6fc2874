/*
 * Binds the layout_aftercall_native layout and exposes its LinearLayout root and three CardView
 * children found by ID. Inflation always ends in bind, which looks up each child in turn and
 * either returns a fully populated instance or throws. No field of a returned binding is null.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sample.recorder.io.R;

/**
 * @noinspection NullableProblems
 */
public final class LayoutAftercallNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView buttonCollection;

  @NonNull
  public final CardView buttonScreen;

  @NonNull
  public final CardView buttonVoice;

  private LayoutAftercallNativeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView buttonCollection, @NonNull CardView buttonScreen,
      @NonNull CardView buttonVoice) {
    this.rootView = rootView;
    this.buttonCollection = buttonCollection;
    this.buttonScreen = buttonScreen;
    this.buttonVoice = buttonVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAftercallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAftercallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned view is the layout root, not the parent. The
    // parent, if any, only supplies layout params. Setting attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_aftercall_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAftercallNativeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on break it holds the ID of the first absent card, checked
    // in the order collection, screen, voice.
    missingId: {
      id = R.id.button_collection;
      CardView buttonCollection = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollection == null) {
        break missingId;
      }

      id = R.id.button_screen;
      CardView buttonScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonScreen == null) {
        break missingId;
      }

      id = R.id.button_voice;
      CardView buttonVoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoice == null) {
        break missingId;
      }

      return new LayoutAftercallNativeBinding((LinearLayout) rootView, buttonCollection,
          buttonScreen, buttonVoice);
    }
    // Reports the first missing view by resource name and throws NullPointerException rather than
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
