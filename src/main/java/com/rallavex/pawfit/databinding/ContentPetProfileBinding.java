/*
 * Connects the content_pet_profile layout to typed fields. Inflate creates the tree and hands its
 * root to bind, which finds twenty-one descendants by id, takes the root itself as clContainer,
 * and constructs the object only when every lookup succeeds. Ten of the found views are
 * PetProfileItemView rows. Three more are a ProfileSwitchItemView, a ProfileInviteeItemView and an
 * AddressItemView, and the remaining eight are a CardView, a HeaderImageView, two ImageViews, a
 * TextView, a Button and two plain Views. A failed lookup ends in a NullPointerException naming
 * the first absent id, so no partly filled binding is returned.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AddressItemView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ProfileInviteeItemView;
import com.rallavex.pawfit.mvp.ui.view.ProfileSwitchItemView;

/**
 * Holds twenty-two public fields plus the private root, but only twenty-two distinct views, since
 * clContainer and rootView are the same object.
 */
public final class ContentPetProfileBinding implements ViewBinding {
  /**
   * Same object as clContainer; both are the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeletePet;

  /**
   * Assigned in bind by casting the root, not by an id lookup, so it always equals getRoot();
   * findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final HeaderImageView ivMyHeader;

  @NonNull
  public final ImageView ivPetShare;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final PetProfileItemView ppivAge;

  @NonNull
  public final PetProfileItemView ppivBadges;

  @NonNull
  public final PetProfileItemView ppivBreed;

  /**
   * Unlike the other ppiv fields this is a ProfileSwitchItemView, and ppivInvitee and ppivLocation
   * have their own classes too. The typed assignments in bind require the layout to use these
   * exact types under their ids.
   */
  @NonNull
  public final ProfileSwitchItemView ppivEnable;

  @NonNull
  public final PetProfileItemView ppivGoal;

  @NonNull
  public final ProfileInviteeItemView ppivInvitee;

  @NonNull
  public final AddressItemView ppivLocation;

  @NonNull
  public final PetProfileItemView ppivName;

  @NonNull
  public final PetProfileItemView ppivSetting;

  @NonNull
  public final PetProfileItemView ppivSex;

  @NonNull
  public final PetProfileItemView ppivSubscription;

  @NonNull
  public final PetProfileItemView ppivType;

  @NonNull
  public final PetProfileItemView ppivWeight;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final View vBgAvatar;

  @NonNull
  public final View vTopDec;

  /**
   * Arguments follow the field order, and bind passes the root twice: once as rootView and once as
   * clContainer.
   */
  private ContentPetProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDeletePet,
      @NonNull ConstraintLayout clContainer, @NonNull CardView ivHeaderCard,
      @NonNull HeaderImageView ivMyHeader, @NonNull ImageView ivPetShare,
      @NonNull ImageView ivTakePhoto, @NonNull PetProfileItemView ppivAge,
      @NonNull PetProfileItemView ppivBadges, @NonNull PetProfileItemView ppivBreed,
      @NonNull ProfileSwitchItemView ppivEnable, @NonNull PetProfileItemView ppivGoal,
      @NonNull ProfileInviteeItemView ppivInvitee, @NonNull AddressItemView ppivLocation,
      @NonNull PetProfileItemView ppivName, @NonNull PetProfileItemView ppivSetting,
      @NonNull PetProfileItemView ppivSex, @NonNull PetProfileItemView ppivSubscription,
      @NonNull PetProfileItemView ppivType, @NonNull PetProfileItemView ppivWeight,
      @NonNull TextView tvPetName, @NonNull View vBgAvatar, @NonNull View vTopDec) {
    this.rootView = rootView;
    this.btnDeletePet = btnDeletePet;
    this.clContainer = clContainer;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.ivPetShare = ivPetShare;
    this.ivTakePhoto = ivTakePhoto;
    this.ppivAge = ppivAge;
    this.ppivBadges = ppivBadges;
    this.ppivBreed = ppivBreed;
    this.ppivEnable = ppivEnable;
    this.ppivGoal = ppivGoal;
    this.ppivInvitee = ppivInvitee;
    this.ppivLocation = ppivLocation;
    this.ppivName = ppivName;
    this.ppivSetting = ppivSetting;
    this.ppivSex = ppivSex;
    this.ppivSubscription = ppivSubscription;
    this.ppivType = ppivType;
    this.ppivWeight = ppivWeight;
    this.tvPetName = tvPetName;
    this.vBgAvatar = vBgAvatar;
    this.vTopDec = vTopDec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and calls addView afterwards when asked. Setting attachToParent
    // to true requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.content_pet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in alphabetical id order, from btn_delete_pet to v_top_dec, with the root cast
   * placed second, and stop at the first failure.
   */
  @NonNull
  public static ContentPetProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so it still holds the failing id after a break. For
      // example, with ppiv_age and ppiv_weight both absent, the message names ppiv_age only.
      id = R.id.btn_delete_pet;
      Button btnDeletePet = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePet == null) {
        break missingId;
      }

      // The root is cast here rather than at construction. A root that is not a ConstraintLayout
      // therefore throws ClassCastException right after the btn_delete_pet check, before the other
      // twenty lookups run.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_header_card;
      CardView ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.iv_my_header;
      // If the view under iv_my_header is not a HeaderImageView, this assignment throws
      // ClassCastException instead of reaching the missing-view path.
      HeaderImageView ivMyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeader == null) {
        break missingId;
      }

      id = R.id.iv_pet_share;
      ImageView ivPetShare = ViewBindings.findChildViewById(rootView, id);
      if (ivPetShare == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ppiv_age;
      PetProfileItemView ppivAge = ViewBindings.findChildViewById(rootView, id);
      if (ppivAge == null) {
        break missingId;
      }

      id = R.id.ppiv_badges;
      PetProfileItemView ppivBadges = ViewBindings.findChildViewById(rootView, id);
      if (ppivBadges == null) {
        break missingId;
      }

      id = R.id.ppiv_breed;
      PetProfileItemView ppivBreed = ViewBindings.findChildViewById(rootView, id);
      if (ppivBreed == null) {
        break missingId;
      }

      id = R.id.ppiv_enable;
      ProfileSwitchItemView ppivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ppivEnable == null) {
        break missingId;
      }

      id = R.id.ppiv_goal;
      PetProfileItemView ppivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ppivGoal == null) {
        break missingId;
      }

      id = R.id.ppiv_invitee;
      ProfileInviteeItemView ppivInvitee = ViewBindings.findChildViewById(rootView, id);
      if (ppivInvitee == null) {
        break missingId;
      }

      id = R.id.ppiv_location;
      AddressItemView ppivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ppivLocation == null) {
        break missingId;
      }

      id = R.id.ppiv_name;
      PetProfileItemView ppivName = ViewBindings.findChildViewById(rootView, id);
      if (ppivName == null) {
        break missingId;
      }

      id = R.id.ppiv_setting;
      PetProfileItemView ppivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ppivSetting == null) {
        break missingId;
      }

      id = R.id.ppiv_sex;
      PetProfileItemView ppivSex = ViewBindings.findChildViewById(rootView, id);
      if (ppivSex == null) {
        break missingId;
      }

      id = R.id.ppiv_subscription;
      PetProfileItemView ppivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ppivSubscription == null) {
        break missingId;
      }

      id = R.id.ppiv_type;
      PetProfileItemView ppivType = ViewBindings.findChildViewById(rootView, id);
      if (ppivType == null) {
        break missingId;
      }

      id = R.id.ppiv_weight;
      PetProfileItemView ppivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ppivWeight == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.v_bg_avatar;
      View vBgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vBgAvatar == null) {
        break missingId;
      }

      id = R.id.v_top_dec;
      View vTopDec = ViewBindings.findChildViewById(rootView, id);
      if (vTopDec == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same object was already cast to
      // ConstraintLayout above.
      return new ContentPetProfileBinding((ConstraintLayout) rootView, btnDeletePet, clContainer,
          ivHeaderCard, ivMyHeader, ivPetShare, ivTakePhoto, ppivAge, ppivBadges, ppivBreed,
          ppivEnable, ppivGoal, ppivInvitee, ppivLocation, ppivName, ppivSetting, ppivSex,
          ppivSubscription, ppivType, ppivWeight, tvPetName, vBgAvatar, vTopDec);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
