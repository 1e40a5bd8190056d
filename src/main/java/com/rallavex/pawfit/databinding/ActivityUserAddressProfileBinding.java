/*
 * Binds the address-profile screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_user_address_profile and hands its root to bind, which looks up each required
 * view by id and passes them all to the private constructor. Every field is final and set once, so
 * the binding stays tied to the view tree it was built from. A missing view stops bind with a
 * NullPointerException naming its id. A root that is not a FixLinearLayout fails at the cast
 * partway through the lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Holds one reference per required view. rootView and llRoot are the same object, the root of the
 * layout.
 */
public final class ActivityUserAddressProfileBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView imageView3;

  /**
   * A nested binding for the included layout rather than a plain View, so the included views are
   * reached through it.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivWarning;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final PetEditorItemView peivUserAddressLine1;

  @NonNull
  public final PetEditorItemView peivUserAddressLine2;

  @NonNull
  public final PetEditorItemView peivUserPostalCode;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvContactTipContent;

  @NonNull
  public final TextView tvContactTipTitle;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarningText;

  private ActivityUserAddressProfileBinding(@NonNull FixLinearLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull ImageView imageView3,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull ImageView ivWarning,
      @NonNull FixLinearLayout llRoot, @NonNull PetEditorItemView peivUserAddressLine1,
      @NonNull PetEditorItemView peivUserAddressLine2, @NonNull PetEditorItemView peivUserPostalCode,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvContactTipContent,
      @NonNull TextView tvContactTipTitle, @NonNull TextView tvSingle, @NonNull TextView tvTitle,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.imageView3 = imageView3;
    this.includeSave = includeSave;
    this.ivWarning = ivWarning;
    this.llRoot = llRoot;
    this.peivUserAddressLine1 = peivUserAddressLine1;
    this.peivUserAddressLine2 = peivUserAddressLine2;
    this.peivUserPostalCode = peivUserPostalCode;
    this.tbTitle = tbTitle;
    this.tvContactTipContent = tvContactTipContent;
    this.tvContactTipTitle = tvContactTipTitle;
    this.tvSingle = tvSingle;
    this.tvTitle = tvTitle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    // Returns the view given to bind, which after inflate is the top view of
    // activity_user_address_profile.
    return rootView;
  }

  @NonNull
  public static ActivityUserAddressProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAddressProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked, so parent only supplies
    // layout parameters and the view is added by hand below. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_user_address_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent when bind runs, so a failed lookup here leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityUserAddressProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching and breaks out of this labelled block on null. The code
    // after the block therefore runs only when a view is missing, and id names the first missing
    // one in lookup order.
    missingId: {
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

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Runs only once the include root is known to exist. If include_save is absent, the break
      // above skips this line.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // The root is taken as llRoot with no lookup. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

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

      id = R.id.peiv_user_postal_code;
      PetEditorItemView peivUserPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (peivUserPostalCode == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. rootView is passed as the root and
      // also kept as llRoot.
      return new ActivityUserAddressProfileBinding((FixLinearLayout) rootView, clTip, imageView3,
          binding_includeSave, ivWarning, llRoot, peivUserAddressLine1, peivUserAddressLine2,
          peivUserPostalCode, tbTitle, tvContactTipContent, tvContactTipTitle, tvSingle, tvTitle,
          tvWarningText);
    }
    // Example: if tv_single is absent, id still holds R.id.tv_single when the break runs.
    // getResourceName turns it into a full name of the form package:id/tv_single for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
