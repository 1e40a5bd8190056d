/*
 * Holds typed references to an inflated layout's root, to clRoot (the same root), and to eleven
 * child views found by id. These are an icon, a card, a header image, six profile item views, a
 * name text and a plain view. inflate builds the tree detached and optionally adds it to a parent.
 * bind casts the root first, then resolves the children in order, throwing a NullPointerException
 * that names the first absent id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.ShareProfileItemView;

public final class LayoutSharePetProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView icShareIcon;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final HeaderImageView ivMyHeader;

  @NonNull
  public final ShareProfileItemView ppivAge;

  @NonNull
  public final ShareProfileItemView ppivBreed;

  @NonNull
  public final ShareProfileItemView ppivName;

  @NonNull
  public final ShareProfileItemView ppivSex;

  @NonNull
  public final ShareProfileItemView ppivType;

  @NonNull
  public final ShareProfileItemView ppivWeight;

  @NonNull
  public final TextView tvPetName;

  /**
   * Declared as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View vTopDec;

  private LayoutSharePetProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView icShareIcon,
      @NonNull CardView ivHeaderCard, @NonNull HeaderImageView ivMyHeader,
      @NonNull ShareProfileItemView ppivAge, @NonNull ShareProfileItemView ppivBreed,
      @NonNull ShareProfileItemView ppivName, @NonNull ShareProfileItemView ppivSex,
      @NonNull ShareProfileItemView ppivType, @NonNull ShareProfileItemView ppivWeight,
      @NonNull TextView tvPetName, @NonNull View vTopDec) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.icShareIcon = icShareIcon;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.ppivAge = ppivAge;
    this.ppivBreed = ppivBreed;
    this.ppivName = ppivName;
    this.ppivSex = ppivSex;
    this.ppivType = ppivType;
    this.ppivWeight = ppivWeight;
    this.tvPetName = tvPetName;
    this.vTopDec = vTopDec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent; attaching, if requested, is
    // done by the addView below.
    View root = inflater.inflate(R.layout.layout_share_pet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePetProfileBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws a
      // ClassCastException before any missing-id check can report.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ic_share_icon;
      ImageView icShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (icShareIcon == null) {
        break missingId;
      }

      id = R.id.iv_header_card;
      CardView ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.iv_my_header;
      HeaderImageView ivMyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeader == null) {
        break missingId;
      }

      // The six profile item views are resolved in the order age, breed, name, sex, type, weight,
      // and that order decides which id is reported. If both ppiv_breed and ppiv_weight are
      // missing, only ppiv_breed is named.
      id = R.id.ppiv_age;
      ShareProfileItemView ppivAge = ViewBindings.findChildViewById(rootView, id);
      if (ppivAge == null) {
        break missingId;
      }

      id = R.id.ppiv_breed;
      ShareProfileItemView ppivBreed = ViewBindings.findChildViewById(rootView, id);
      if (ppivBreed == null) {
        break missingId;
      }

      id = R.id.ppiv_name;
      ShareProfileItemView ppivName = ViewBindings.findChildViewById(rootView, id);
      if (ppivName == null) {
        break missingId;
      }

      id = R.id.ppiv_sex;
      ShareProfileItemView ppivSex = ViewBindings.findChildViewById(rootView, id);
      if (ppivSex == null) {
        break missingId;
      }

      id = R.id.ppiv_type;
      ShareProfileItemView ppivType = ViewBindings.findChildViewById(rootView, id);
      if (ppivType == null) {
        break missingId;
      }

      id = R.id.ppiv_weight;
      ShareProfileItemView ppivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ppivWeight == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.v_top_dec;
      // Because of the View type, this lookup can fail only by absence, never by a class mismatch.
      View vTopDec = ViewBindings.findChildViewById(rootView, id);
      if (vTopDec == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field. Since clRoot was cast from the same
      // reference, both fields point to one view.
      return new LayoutSharePetProfileBinding((ConstraintLayout) rootView, clRoot, icShareIcon,
          ivHeaderCard, ivMyHeader, ppivAge, ppivBreed, ppivName, ppivSex, ppivType, ppivWeight,
          tvPetName, vTopDec);
    }
    // The message carries the package:type/name form of whichever id was assigned last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
