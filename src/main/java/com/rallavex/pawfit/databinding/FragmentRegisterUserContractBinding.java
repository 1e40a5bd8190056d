/*
 * Binds the views of the fragment_register_user_contract layout, whose root is a NestedScrollView,
 * to typed final fields so callers reach them without their own lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up thirteen children by id in a fixed
 * order and calls the private constructor only after all of them are found. If any child is
 * absent, bind throws NullPointerException naming the first missing id, so a returned binding has
 * every field set.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

/**
 * Instances come only from bind through the private constructor, and every field is final, so the
 * references never change after construction.
 */
public final class FragmentRegisterUserContractBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same view that bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final PetEditorItemView peivUserAddressLine1;

  @NonNull
  public final PetEditorItemView peivUserAddressLine2;

  @NonNull
  public final PetEditorItemView peivUserContractNumber;

  @NonNull
  public final PetEditorItemView peivUserPostalCode;

  @NonNull
  public final TextView tvContactTipContent;

  @NonNull
  public final TextView tvContactTipTitle;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvUserRegisterTitle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Only stores references; every null check has already happened in bind before this is reached.
   */
  private FragmentRegisterUserContractBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clTip,
      @NonNull ImageView imageView3, @NonNull ImageView ivWarning,
      @NonNull PetEditorItemView peivUserAddressLine1,
      @NonNull PetEditorItemView peivUserAddressLine2,
      @NonNull PetEditorItemView peivUserContractNumber,
      @NonNull PetEditorItemView peivUserPostalCode, @NonNull TextView tvContactTipContent,
      @NonNull TextView tvContactTipTitle, @NonNull TextView tvSingle,
      @NonNull TextView tvUserRegisterTitle, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clTip = clTip;
    this.imageView3 = imageView3;
    this.ivWarning = ivWarning;
    this.peivUserAddressLine1 = peivUserAddressLine1;
    this.peivUserAddressLine2 = peivUserAddressLine2;
    this.peivUserContractNumber = peivUserContractNumber;
    this.peivUserPostalCode = peivUserPostalCode;
    this.tvContactTipContent = tvContactTipContent;
    this.tvContactTipTitle = tvContactTipTitle;
    this.tvSingle = tvSingle;
    this.tvUserRegisterTitle = tvUserRegisterTitle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters and inflate returns the layout
    // root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_register_user_contract, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserContractBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Checks run in field order, so when several views are missing only the first is reported:
    // with cl_info present and both cl_tip and iv_warning absent, the break happens at cl_tip and
    // id keeps that value.
    missingId: {
      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.peiv_user_address_line_1;
      PetEditorItemView peivUserAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (peivUserAddressLine1 == null) {
        break missingId;
      }

      id = R.id.peiv_user_address_line_2;
      PetEditorItemView peivUserAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (peivUserAddressLine2 == null) {
        break missingId;
      }

      id = R.id.peiv_user_contract_number;
      PetEditorItemView peivUserContractNumber = ViewBindings.findChildViewById(rootView, id);
      if (peivUserContractNumber == null) {
        break missingId;
      }

      id = R.id.peiv_user_postal_code;
      PetEditorItemView peivUserPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (peivUserPostalCode == null) {
        break missingId;
      }

      id = R.id.tv_contact_tip_content;
      TextView tvContactTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTipContent == null) {
        break missingId;
      }

      id = R.id.tv_contact_tip_title;
      TextView tvContactTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_user_register_title;
      TextView tvUserRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a NestedScrollView.
      return new FragmentRegisterUserContractBinding((NestedScrollView) rootView, clInfo, clTip,
          imageView3, ivWarning, peivUserAddressLine1, peivUserAddressLine2, peivUserContractNumber,
          peivUserPostalCode, tvContactTipContent, tvContactTipTitle, tvSingle, tvUserRegisterTitle,
          tvWarningText);
    }
    // getResourceName gives the package:type/entry form, so a missing cl_tip yields a message
    // ending in id/cl_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
