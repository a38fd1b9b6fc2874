/*
 * Gives typed, null-checked references to the views of the activity_app_permission layout, so
 * callers read fields instead of looking views up by id. Either inflate overload inflates that
 * layout and passes its root to bind. bind looks up each of the thirteen required children by id
 * in a fixed order, and it builds an instance only if every one is found; otherwise it throws,
 * naming the first id that was missing. All fields are final and set once by the private
 * constructor, so a binding never changes after it is built.
 */
package com.sample.recorder.io.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.sample.recorder.io.R;

public final class ActivityAppPermissionBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and handed out only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bodyOverlay;

  @NonNull
  public final MaterialTextView bodyPhoneState;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialCheckBox isOverlay;

  @NonNull
  public final MaterialCheckBox isPhoneState;

  @NonNull
  public final MaterialCheckBox isTermsAgree;

  @NonNull
  public final MaterialTextView textNote;

  @NonNull
  public final MaterialTextView textOverlay;

  @NonNull
  public final MaterialTextView textPermission;

  @NonNull
  public final MaterialTextView textPhoneState;

  /**
   * Declared as a MaterialButton, so the view with id text_state must be a MaterialButton or a
   * subclass, or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton textState;

  @NonNull
  public final ShapeableImageView vectorPermission;

  /**
   * Typed as plain View, so callers get only View methods here without casting.
   */
  @NonNull
  public final View viewDivider1;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling it.
   */
  private ActivityAppPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bodyOverlay, @NonNull MaterialTextView bodyPhoneState,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialCheckBox isOverlay,
      @NonNull MaterialCheckBox isPhoneState, @NonNull MaterialCheckBox isTermsAgree,
      @NonNull MaterialTextView textNote, @NonNull MaterialTextView textOverlay,
      @NonNull MaterialTextView textPermission, @NonNull MaterialTextView textPhoneState,
      @NonNull MaterialButton textState, @NonNull ShapeableImageView vectorPermission,
      @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.bodyOverlay = bodyOverlay;
    this.bodyPhoneState = bodyPhoneState;
    this.buttonContinue = buttonContinue;
    this.isOverlay = isOverlay;
    this.isPhoneState = isPhoneState;
    this.isTermsAgree = isTermsAgree;
    this.textNote = textNote;
    this.textOverlay = textOverlay;
    this.textPermission = textPermission;
    this.textPhoneState = textPhoneState;
    this.textState = textState;
    this.vectorPermission = vectorPermission;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the inflater then uses parent
    // only to build layout params and returns the inflated root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_app_permission, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the id before the lookup, so a break leaves id holding the view that was
    // not found; for example, if is_terms_agree is absent, the first five lookups pass, the sixth
    // breaks, and the message below names is_terms_agree. Only the first missing view is reported.
    missingId: {
      id = R.id.body_overlay;
      MaterialTextView bodyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bodyOverlay == null) {
        break missingId;
      }

      id = R.id.body_phone_state;
      MaterialTextView bodyPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (bodyPhoneState == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.is_overlay;
      MaterialCheckBox isOverlay = ViewBindings.findChildViewById(rootView, id);
      if (isOverlay == null) {
        break missingId;
      }

      id = R.id.is_phone_state;
      MaterialCheckBox isPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (isPhoneState == null) {
        break missingId;
      }

      id = R.id.is_terms_agree;
      MaterialCheckBox isTermsAgree = ViewBindings.findChildViewById(rootView, id);
      if (isTermsAgree == null) {
        break missingId;
      }

      id = R.id.text_note;
      MaterialTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_overlay;
      MaterialTextView textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.text_permission;
      MaterialTextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.text_phone_state;
      MaterialTextView textPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneState == null) {
        break missingId;
      }

      id = R.id.text_state;
      MaterialButton textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.vector_permission;
      ShapeableImageView vectorPermission = ViewBindings.findChildViewById(rootView, id);
      if (vectorPermission == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityAppPermissionBinding((ConstraintLayout) rootView, bodyOverlay,
          bodyPhoneState, buttonContinue, isOverlay, isPhoneState, isTermsAgree, textNote,
          textOverlay, textPermission, textPhoneState, textState, vectorPermission, viewDivider1);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
