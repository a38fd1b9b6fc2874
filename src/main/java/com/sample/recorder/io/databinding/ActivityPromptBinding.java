/*
 * Binds the activity_prompt layout, whose root is a LinearLayout, to four typed fields. inflate
 * passes the inflated root to bind, which checks three required children by id and throws, naming
 * the first one missing.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sample.recorder.io.R;

public final class ActivityPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  /**
   * Refers to the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutParent;

  /**
   * Declared as an ImageView, so the view with id tv_prompt_msg must be an ImageView or the lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvPromptMsg;

  @NonNull
  public final TextView tvPromptTitle;

  private ActivityPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGotIt,
      @NonNull LinearLayout layoutParent, @NonNull ImageView tvPromptMsg,
      @NonNull TextView tvPromptTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.layoutParent = layoutParent;
    this.tvPromptMsg = tvPromptMsg;
    this.tvPromptTitle = tvPromptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prompt, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // Needs no lookup or null check: it is the root cast to LinearLayout, and the cast throws
      // ClassCastException if the root is another type.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.tv_prompt_msg;
      ImageView tvPromptMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptMsg == null) {
        break missingId;
      }

      id = R.id.tv_prompt_title;
      TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      return new ActivityPromptBinding((LinearLayout) rootView, btnGotIt, layoutParent, tvPromptMsg,
          tvPromptTitle);
    }
    // id still holds the lookup that broke the block, e.g. R.id.tv_prompt_title when only that
    // view is absent, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
