/*
 * Gives typed, null-checked references to the views of the activity_premium layout: a root
 * ConstraintLayout with twenty-one required descendants, among them the cardWeekly, cardMonthly
 * and cardYearly cards with their text and price views, buy, restore and close controls, icons and
 * titles. The inflate overloads inflate the layout and pass its root to bind. bind looks each
 * child up by id in the order the fields are declared, then either builds the instance or throws
 * naming the first id it could not find. The binding holds only final references and no other
 * state.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.sample.recorder.io.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBuy;

  /**
   * Typed as a plain ImageView rather than a button, so only ImageView methods are available, and
   * clicks are handled through View's listener methods.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonRestore;

  /**
   * The three card fields are distinct views looked up by separate ids; this class does not link a
   * card to its text or price views.
   */
  @NonNull
  public final MaterialCardView cardMonthly;

  @NonNull
  public final MaterialCardView cardWeekly;

  @NonNull
  public final MaterialCardView cardYearly;

  @NonNull
  public final ShapeableImageView iconApp;

  @NonNull
  public final ShapeableImageView iconWave;

  /**
   * A ConstraintLayout looked up by id below the root in bind, separately from the root view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout premiumLayout;

  @NonNull
  public final TextView textAppTitle;

  @NonNull
  public final TextView textBestValue;

  @NonNull
  public final TextView textChoosePlan;

  @NonNull
  public final TextView textInfo1;

  @NonNull
  public final MaterialTextView textMonthly;

  @NonNull
  public final MaterialTextView textMonthlyPrice;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final MaterialTextView textWeek;

  @NonNull
  public final MaterialTextView textWeeklyPrice;

  @NonNull
  public final MaterialTextView textYearly;

  @NonNull
  public final MaterialTextView textYearlyPrice;

  /**
   * Private; bind is its only caller and passes views already checked for null, in field order.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBuy, @NonNull ImageView buttonClose,
      @NonNull MaterialButton buttonRestore, @NonNull MaterialCardView cardMonthly,
      @NonNull MaterialCardView cardWeekly, @NonNull MaterialCardView cardYearly,
      @NonNull ShapeableImageView iconApp, @NonNull ShapeableImageView iconWave,
      @NonNull ConstraintLayout premiumLayout, @NonNull TextView textAppTitle,
      @NonNull TextView textBestValue, @NonNull TextView textChoosePlan, @NonNull TextView textInfo1,
      @NonNull MaterialTextView textMonthly, @NonNull MaterialTextView textMonthlyPrice,
      @NonNull TextView textTitle, @NonNull TextView textTitle2, @NonNull MaterialTextView textWeek,
      @NonNull MaterialTextView textWeeklyPrice, @NonNull MaterialTextView textYearly,
      @NonNull MaterialTextView textYearlyPrice) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonClose = buttonClose;
    this.buttonRestore = buttonRestore;
    this.cardMonthly = cardMonthly;
    this.cardWeekly = cardWeekly;
    this.cardYearly = cardYearly;
    this.iconApp = iconApp;
    this.iconWave = iconWave;
    this.premiumLayout = premiumLayout;
    this.textAppTitle = textAppTitle;
    this.textBestValue = textBestValue;
    this.textChoosePlan = textChoosePlan;
    this.textInfo1 = textInfo1;
    this.textMonthly = textMonthly;
    this.textMonthlyPrice = textMonthlyPrice;
    this.textTitle = textTitle;
    this.textTitle2 = textTitle2;
    this.textWeek = textWeek;
    this.textWeeklyPrice = textWeeklyPrice;
    this.textYearly = textYearly;
    this.textYearlyPrice = textYearlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; the other fields are views inside it.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the inflated root itself, which bind requires; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // attachToParent true with a null parent fails at addView, so the two must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits early with break as soon as a lookup returns null; because id is assigned
    // before each lookup, it then holds the missing view's id. For example, if text_best_value is
    // absent, the ten lookups before it succeed, id equals R.id.text_best_value and the thrown
    // message names that resource. Later views are not checked, so a layout missing several ids
    // reports them one at a time.
    missingId: {
      id = R.id.button_buy;
      MaterialButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_close;
      // Each lookup is typed by the variable it is assigned to, so a view of another class under
      // this id throws ClassCastException here rather than returning null.
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_restore;
      MaterialButton buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.card_monthly;
      MaterialCardView cardMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthly == null) {
        break missingId;
      }

      id = R.id.card_weekly;
      MaterialCardView cardWeekly = ViewBindings.findChildViewById(rootView, id);
      if (cardWeekly == null) {
        break missingId;
      }

      id = R.id.card_yearly;
      MaterialCardView cardYearly = ViewBindings.findChildViewById(rootView, id);
      if (cardYearly == null) {
        break missingId;
      }

      id = R.id.icon_app;
      ShapeableImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.icon_wave;
      ShapeableImageView iconWave = ViewBindings.findChildViewById(rootView, id);
      if (iconWave == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.text_app_title;
      TextView textAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAppTitle == null) {
        break missingId;
      }

      id = R.id.text_best_value;
      TextView textBestValue = ViewBindings.findChildViewById(rootView, id);
      if (textBestValue == null) {
        break missingId;
      }

      id = R.id.text_choose_plan;
      TextView textChoosePlan = ViewBindings.findChildViewById(rootView, id);
      if (textChoosePlan == null) {
        break missingId;
      }

      id = R.id.text_info_1;
      TextView textInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo1 == null) {
        break missingId;
      }

      id = R.id.text_monthly;
      MaterialTextView textMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textMonthly == null) {
        break missingId;
      }

      id = R.id.text_monthly_price;
      MaterialTextView textMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.text_week;
      MaterialTextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      id = R.id.text_weekly_price;
      MaterialTextView textWeeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyPrice == null) {
        break missingId;
      }

      id = R.id.text_yearly;
      MaterialTextView textYearly = ViewBindings.findChildViewById(rootView, id);
      if (textYearly == null) {
        break missingId;
      }

      id = R.id.text_yearly_price;
      MaterialTextView textYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textYearlyPrice == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups succeeded; the root cast throws ClassCastException
      // if the given view is not a ConstraintLayout.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, buttonBuy, buttonClose,
          buttonRestore, cardMonthly, cardWeekly, cardYearly, iconApp, iconWave, premiumLayout,
          textAppTitle, textBestValue, textChoosePlan, textInfo1, textMonthly, textMonthlyPrice,
          textTitle, textTitle2, textWeek, textWeeklyPrice, textYearly, textYearlyPrice);
    }
    // Resolves the numeric id to its package:type/entry name, so the message shows which layout id
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so the @NonNull return holds for every
    // call that returns normally.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
