/*
 * Binds the layout_sheet_permission_other layout and gives typed access to its ConstraintLayout
 * root and nine children: a continue button, three declaration images and five text views, which
 * are a title, a body and three numbered steps. Both inflate overloads feed the inflated root to
 * bind. bind checks each of the nine children in a fixed order and passes them to the private
 * constructor. A returned binding always has every field set, and a layout lacking any child
 * produces an exception naming the first missing ID.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.sample.recorder.io.R;

/**
 * @noinspection NullableProblems
 */
public final class LayoutSheetPermissionOtherBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, so callers get the concrete type without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ShapeableImageView declarationImage1;

  @NonNull
  public final ShapeableImageView declarationImage2;

  @NonNull
  public final ShapeableImageView declarationImage3;

  @NonNull
  public final MaterialTextView textPermission;

  @NonNull
  public final MaterialTextView textPermissionBody;

  @NonNull
  public final MaterialTextView textPermissionStep1;

  @NonNull
  public final MaterialTextView textPermissionStep2;

  @NonNull
  public final MaterialTextView textPermissionStep3;

  private LayoutSheetPermissionOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull ShapeableImageView declarationImage1,
      @NonNull ShapeableImageView declarationImage2, @NonNull ShapeableImageView declarationImage3,
      @NonNull MaterialTextView textPermission, @NonNull MaterialTextView textPermissionBody,
      @NonNull MaterialTextView textPermissionStep1,
      @NonNull MaterialTextView textPermissionStep2,
      @NonNull MaterialTextView textPermissionStep3) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.declarationImage1 = declarationImage1;
    this.declarationImage2 = declarationImage2;
    this.declarationImage3 = declarationImage3;
    this.textPermission = textPermission;
    this.textPermissionBody = textPermissionBody;
    this.textPermissionStep1 = textPermissionStep1;
    this.textPermissionStep2 = textPermissionStep2;
    this.textPermissionStep3 = textPermissionStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetPermissionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetPermissionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false, so the inflater returns the
    // layout's own root. The addView call below attaches it when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_sheet_permission_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetPermissionOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: buttonContinue, the three images, then the five text views. Each
    // one writes id first. For example, with button_continue and declaration_image_1 present but
    // declaration_image_2 missing, id still holds declaration_image_2 at the break.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.declaration_image_1;
      ShapeableImageView declarationImage1 = ViewBindings.findChildViewById(rootView, id);
      if (declarationImage1 == null) {
        break missingId;
      }

      id = R.id.declaration_image_2;
      ShapeableImageView declarationImage2 = ViewBindings.findChildViewById(rootView, id);
      if (declarationImage2 == null) {
        break missingId;
      }

      id = R.id.declaration_image_3;
      ShapeableImageView declarationImage3 = ViewBindings.findChildViewById(rootView, id);
      if (declarationImage3 == null) {
        break missingId;
      }

      id = R.id.text_permission;
      MaterialTextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.text_permission_body;
      MaterialTextView textPermissionBody = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionBody == null) {
        break missingId;
      }

      id = R.id.text_permission_step_1;
      MaterialTextView textPermissionStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionStep1 == null) {
        break missingId;
      }

      id = R.id.text_permission_step_2;
      MaterialTextView textPermissionStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionStep2 == null) {
        break missingId;
      }

      id = R.id.text_permission_step_3;
      MaterialTextView textPermissionStep3 = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionStep3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutSheetPermissionOtherBinding((ConstraintLayout) rootView, buttonContinue,
          declarationImage1, declarationImage2, declarationImage3, textPermission,
          textPermissionBody, textPermissionStep1, textPermissionStep2, textPermissionStep3);
    }
    // Resolves the first missing ID to its resource name, which makes the exception message
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
