/*
 * Wraps the inflated ad_unified_small_loading layout and holds direct references to its
 * FrameLayout root and seven child views, so callers need no repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves every child by ID and
 * builds the instance through the private constructor, and it can also be called on a view that is
 * already inflated. Field values are fixed at construction. The root must be a FrameLayout and
 * every listed child must be present, or binding fails.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.sample.recorder.io.R;

/**
 * @noinspection NullableProblems
 */
public final class AdUnifiedSmallLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot and set once in the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final CardView nativeCard;

  @NonNull
  public final NativeAdView unified;

  private AdUnifiedSmallLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull TextView adLabel, @NonNull CardView nativeCard,
      @NonNull NativeAdView unified) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.nativeCard = nativeCard;
    this.unified = unified;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedSmallLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedSmallLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, because the inflater would otherwise
    // return the parent rather than the layout root. The parent only supplies layout params here,
    // and attaching is done by hand below, so bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ad_unified_small_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedSmallLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view. Because lookups run in this order, a layout with ad_app_icon
    // present and ad_body absent reports ad_body, even if later views are also missing.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.native_card;
      CardView nativeCard = ViewBindings.findChildViewById(rootView, id);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.unified;
      NativeAdView unified = ViewBindings.findChildViewById(rootView, id);
      if (unified == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new AdUnifiedSmallLoadingBinding((FrameLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adLabel, nativeCard, unified);
    }
    // Turns the numeric ID into its resource name, giving a message such as "Missing required view
    // with ID: <package>:id/ad_body" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
