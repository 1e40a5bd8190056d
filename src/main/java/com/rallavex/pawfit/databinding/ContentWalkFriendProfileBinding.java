/*
 * Gives typed access to the views of the content_walk_friend_profile layout so callers do not
 * repeat id lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds each of the fifteen child views by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. An instance only holds these references and keeps
 * no other state. If the layout lacks any of the ids, bind throws instead of returning a partly
 * filled object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;

public final class ContentWalkFriendProfileBinding implements ViewBinding {
  /**
   * This is the view the layout was inflated into, and getRoot returns it. bind casts it to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once, by the constructor, from a lookup that bind has already checked
   * for null, so callers can use the fields without null checks.
   */
  @NonNull
  public final Button btnDeleteUser;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final ImageView ivMyHeader;

  @NonNull
  public final ConstraintLayout llAccessPet;

  @NonNull
  public final PetProfileItemView ppivAddress;

  @NonNull
  public final PetProfileItemView ppivContract;

  @NonNull
  public final PetProfileItemView ppivEmail;

  @NonNull
  public final PetProfileItemView ppivName;

  @NonNull
  public final PetProfileItemView ppivPawfitId;

  @NonNull
  public final PetProfileItemView ppivPets;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final FontFitTextView tvAllowFriendToView;

  @NonNull
  public final View vBgUserProfile;

  @NonNull
  public final View vTopDec;

  /**
   * The constructor is private so that every instance comes through bind, which has verified each
   * argument before calling it.
   */
  private ContentWalkFriendProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteUser, @NonNull FrameLayout flSwitch, @NonNull CardView ivHeaderCard,
      @NonNull ImageView ivMyHeader, @NonNull ConstraintLayout llAccessPet,
      @NonNull PetProfileItemView ppivAddress, @NonNull PetProfileItemView ppivContract,
      @NonNull PetProfileItemView ppivEmail, @NonNull PetProfileItemView ppivName,
      @NonNull PetProfileItemView ppivPawfitId, @NonNull PetProfileItemView ppivPets,
      @NonNull SwitchButton sbSwitch, @NonNull FontFitTextView tvAllowFriendToView,
      @NonNull View vBgUserProfile, @NonNull View vTopDec) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
    this.flSwitch = flSwitch;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.llAccessPet = llAccessPet;
    this.ppivAddress = ppivAddress;
    this.ppivContract = ppivContract;
    this.ppivEmail = ppivEmail;
    this.ppivName = ppivName;
    this.ppivPawfitId = ppivPawfitId;
    this.ppivPets = ppivPets;
    this.sbSwitch = sbSwitch;
    this.tvAllowFriendToView = tvAllowFriendToView;
    this.vBgUserProfile = vBgUserProfile;
    this.vTopDec = vTopDec;
  }

  /**
   * The ViewBinding contract requires this method; it returns the same root object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflate(inflater, null, false). With no parent, LayoutInflater ignores the
   * layout_* attributes on the layout's root, and the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ContentWalkFriendProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWalkFriendProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout params from the parent
    // without attaching the view. Attaching happens below only when asked, so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.content_walk_friend_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any already inflated tree of this layout, whether it came from inflate or from a
   * caller holding the root. It checks ids in the order below and stops at the first one missing;
   * for example, with both fl_switch and sb_switch absent, the message names fl_switch.
   */
  @NonNull
  public static ContentWalkFriendProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_delete_user;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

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

      id = R.id.ppiv_contract;
      PetProfileItemView ppivContract = ViewBindings.findChildViewById(rootView, id);
      if (ppivContract == null) {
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

      id = R.id.ppiv_pets;
      PetProfileItemView ppivPets = ViewBindings.findChildViewById(rootView, id);
      if (ppivPets == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_allow_friend_to_view;
      FontFitTextView tvAllowFriendToView = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowFriendToView == null) {
        break missingId;
      }

      id = R.id.v_bg_user_profile;
      View vBgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (vBgUserProfile == null) {
        break missingId;
      }

      id = R.id.v_top_dec;
      View vTopDec = ViewBindings.findChildViewById(rootView, id);
      if (vTopDec == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups found a view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ContentWalkFriendProfileBinding((ConstraintLayout) rootView, btnDeleteUser,
          flSwitch, ivHeaderCard, ivMyHeader, llAccessPet, ppivAddress, ppivContract, ppivEmail,
          ppivName, ppivPawfitId, ppivPets, sbSwitch, tvAllowFriendToView, vBgUserProfile,
          vTopDec);
    }
    // getResourceName turns the int id into its resource name, of the form package:id/entry, so
    // the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means bind never returns a binding with a null field, so callers see this
    // exception instead of a null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
