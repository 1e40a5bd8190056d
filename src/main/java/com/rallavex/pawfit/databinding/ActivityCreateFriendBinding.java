/*
 * Wraps the activity_create_friend layout in an object holding typed references to its views and
 * to a nested toolbar-save binding, so callers use fields instead of repeated id lookups. Both
 * inflate methods end in bind, and bind can also be called directly on a tree already inflated
 * from this layout. bind checks each required id in a fixed order and throws on the first one it
 * cannot find, so a binding that is returned has every field set. The root must be a
 * FixConstraintLayout, and clRoot and getRoot() return that same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityCreateFriendBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); it is the same instance as clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteUser;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flSwitch;

  /**
   * Nested binding built by ViewSaveInToolbarBinding.bind from the view found under include_save.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final ImageView ivMyHeader;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ConstraintLayout llAccessPet;

  @NonNull
  public final PetProfileItemView ppivAddress;

  @NonNull
  public final PetProfileItemView ppivEmail;

  @NonNull
  public final PetProfileItemView ppivName;

  @NonNull
  public final PetProfileItemView ppivPawfitId;

  @NonNull
  public final PetProfileItemView ppivPhone;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvAllowFriendToView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; this
   * constructor only stores references.
   */
  private ActivityCreateFriendBinding(@NonNull FixConstraintLayout rootView,
      @NonNull Button btnDeleteUser, @NonNull FixConstraintLayout clRoot,
      @NonNull FrameLayout flSwitch, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull CardView ivHeaderCard, @NonNull ImageView ivMyHeader, @NonNull ImageView ivTakePhoto,
      @NonNull ConstraintLayout llAccessPet, @NonNull PetProfileItemView ppivAddress,
      @NonNull PetProfileItemView ppivEmail, @NonNull PetProfileItemView ppivName,
      @NonNull PetProfileItemView ppivPawfitId, @NonNull PetProfileItemView ppivPhone,
      @NonNull SwitchButton sbSwitch, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvAllowFriendToView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
    this.clRoot = clRoot;
    this.flSwitch = flSwitch;
    this.includeSave = includeSave;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.ivTakePhoto = ivTakePhoto;
    this.llAccessPet = llAccessPet;
    this.ppivAddress = ppivAddress;
    this.ppivEmail = ppivEmail;
    this.ppivName = ppivName;
    this.ppivPawfitId = ppivPawfitId;
    this.ppivPhone = ppivPhone;
    this.sbSwitch = sbSwitch;
    this.tbTitle = tbTitle;
    this.tvAllowFriendToView = tvAllowFriendToView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere, so
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityCreateFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it; if false,
   * parent may be null.
   */
  @NonNull
  public static ActivityCreateFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand because inflating with attachToRoot true would return the
    // parent rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_create_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labelled block to the throw below, so a partly
   * filled binding is never built.
   */
  @NonNull
  public static ActivityCreateFriendBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the missing view, which the error
    // message reports.
    int id;
    missingId: {
      id = R.id.btn_delete_user;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, even when all ids are present.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_header_card;
      CardView ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.iv_my_header;
      ImageView ivMyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeader == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_access_pet;
      ConstraintLayout llAccessPet = ViewBindings.findChildViewById(rootView, id);
      if (llAccessPet == null) {
        break missingId;
      }

      id = R.id.ppiv_address;
      PetProfileItemView ppivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ppivAddress == null) {
        break missingId;
      }

      id = R.id.ppiv_email;
      PetProfileItemView ppivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ppivEmail == null) {
        break missingId;
      }

      id = R.id.ppiv_name;
      PetProfileItemView ppivName = ViewBindings.findChildViewById(rootView, id);
      if (ppivName == null) {
        break missingId;
      }

      id = R.id.ppiv_pawfit_id;
      PetProfileItemView ppivPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (ppivPawfitId == null) {
        break missingId;
      }

      id = R.id.ppiv_phone;
      PetProfileItemView ppivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ppivPhone == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_allow_friend_to_view;
      FontFitTextView tvAllowFriendToView = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowFriendToView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCreateFriendBinding((FixConstraintLayout) rootView, btnDeleteUser, clRoot,
          flSwitch, binding_includeSave, ivHeaderCard, ivMyHeader, ivTakePhoto, llAccessPet,
          ppivAddress, ppivEmail, ppivName, ppivPawfitId, ppivPhone, sbSwitch, tbTitle,
          tvAllowFriendToView, tvTitle);
    }
    // Turns the numeric id into its resource name, such as one ending in id/tv_title, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
