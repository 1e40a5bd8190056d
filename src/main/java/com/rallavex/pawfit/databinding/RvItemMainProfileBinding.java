/*
 * Binds the rv_item_main_profile layout, with sixteen typed children under a LinearLayout root:
 * tvAddPet and tvPetName texts, a ConstraintLayout item, an ivItemPetCare image, a pet header of
 * the app's HeaderImageView type, a RatingBar, a badge row with five badge images, flShareQrCode
 * and flAuthInfo FrameLayouts, an ivShareQrCode image and a tvAuthStatus text. The inflate
 * overloads load the layout and defer to bind. bind resolves every child in a fixed order and
 * builds the binding only when all of them are found. A single missing child aborts binding with
 * an exception naming it, so a binding never exists with a null field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

/**
 * Holds the views of the rv_item_main_profile layout, whose root is a LinearLayout.
 */
public final class RvItemMainProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddPet;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivItemPetCare;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final FrameLayout flShareQrCode;

  @NonNull
  public final RatingBar rbGoal;

  /**
   * A child LinearLayout found by id, separate from the private rootView of the same type.
   */
  @NonNull
  public final LinearLayout llBadges;

  /**
   * The five badge images are separate fields rather than a list, so code that treats them as a
   * group has to name each one.
   */
  @NonNull
  public final ImageView ivPetBadge1;

  @NonNull
  public final ImageView ivPetBadge2;

  @NonNull
  public final ImageView ivPetBadge3;

  @NonNull
  public final ImageView ivPetBadge4;

  @NonNull
  public final ImageView ivPetBadge5;

  @NonNull
  public final FrameLayout flAuthInfo;

  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final TextView tvAuthStatus;

  private RvItemMainProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddPet, @NonNull TextView tvPetName, @NonNull ConstraintLayout clItem, @NonNull ImageView ivItemPetCare, @NonNull HeaderImageView ivPetHeader, @NonNull FrameLayout flShareQrCode, @NonNull RatingBar rbGoal, @NonNull LinearLayout llBadges, @NonNull ImageView ivPetBadge1, @NonNull ImageView ivPetBadge2, @NonNull ImageView ivPetBadge3, @NonNull ImageView ivPetBadge4, @NonNull ImageView ivPetBadge5, @NonNull FrameLayout flAuthInfo, @NonNull ImageView ivShareQrCode, @NonNull TextView tvAuthStatus) {
    this.rootView = rootView;
    this.tvAddPet = tvAddPet;
    this.tvPetName = tvPetName;
    this.clItem = clItem;
    this.ivItemPetCare = ivItemPetCare;
    this.ivPetHeader = ivPetHeader;
    this.flShareQrCode = flShareQrCode;
    this.rbGoal = rbGoal;
    this.llBadges = llBadges;
    this.ivPetBadge1 = ivPetBadge1;
    this.ivPetBadge2 = ivPetBadge2;
    this.ivPetBadge3 = ivPetBadge3;
    this.ivPetBadge4 = ivPetBadge4;
    this.ivPetBadge5 = ivPetBadge5;
    this.flAuthInfo = flAuthInfo;
    this.ivShareQrCode = ivShareQrCode;
    this.tvAuthStatus = tvAuthStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent during inflation, but attaching waits for the addView below.
    // That step needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMainProfileBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run top to bottom, and the first null breaks out with id still naming that
    // child. The order below therefore decides which view is reported when several are missing.
    missingId: {
      id = R.id.tv_add_pet;
      TextView tvAddPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPet == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_item_pet_care;
      ImageView ivItemPetCare = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPetCare == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // HeaderImageView is the app's own view class, and the generic lookup casts to it. A view of
      // a different class under iv_pet_header therefore throws a ClassCastException here.
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.fl_share_qr_code;
      FrameLayout flShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (flShareQrCode == null) {
        break missingId;
      }

      id = R.id.rb_goal;
      RatingBar rbGoal = ViewBindings.findChildViewById(rootView, id);
      if (rbGoal == null) {
        break missingId;
      }

      id = R.id.ll_badges;
      LinearLayout llBadges = ViewBindings.findChildViewById(rootView, id);
      if (llBadges == null) {
        break missingId;
      }

      id = R.id.iv_pet_badge1;
      // Badges 1 to 5 are checked in numeric order; a layout missing badge 3 but with badges 1 and
      // 2 present reports iv_pet_badge3.
      ImageView ivPetBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPetBadge1 == null) {
        break missingId;
      }

      id = R.id.iv_pet_badge2;
      ImageView ivPetBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPetBadge2 == null) {
        break missingId;
      }

      id = R.id.iv_pet_badge3;
      ImageView ivPetBadge3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPetBadge3 == null) {
        break missingId;
      }

      id = R.id.iv_pet_badge4;
      ImageView ivPetBadge4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPetBadge4 == null) {
        break missingId;
      }

      id = R.id.iv_pet_badge5;
      ImageView ivPetBadge5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPetBadge5 == null) {
        break missingId;
      }

      id = R.id.fl_auth_info;
      FrameLayout flAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (flAuthInfo == null) {
        break missingId;
      }

      id = R.id.iv_share_qr_code;
      ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      // All sixteen children were found, but the root still has to be a LinearLayout for the cast
      // to succeed.
      return new RvItemMainProfileBinding((LinearLayout) rootView, tvAddPet, tvPetName, clItem, ivItemPetCare, ivPetHeader, flShareQrCode, rbGoal, llBadges, ivPetBadge1, ivPetBadge2, ivPetBadge3, ivPetBadge4, ivPetBadge5, flAuthInfo, ivShareQrCode, tvAuthStatus);
    }
    // Builds the message from the resource name, for example one ending in id/tv_auth_status if
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
