/*
 * Binds the content_user_profile layout. Inflate builds the tree and passes its root to bind,
 * which looks up fifteen descendants by id and only then constructs the object around the
 * ConstraintLayout root. Eleven of the fields are PetProfileItemView rows; the other four are a
 * CardView, an ImageView and two plain Views. An absent id stops bind with a NullPointerException
 * carrying that id's resource name, so every field of a returned binding is non-null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;

/**
 * The constructor is private, so instances come only from bind. Every field refers to a view
 * inside the tree returned by getRoot().
 */
public final class ContentUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout for the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ivHeaderCard;

  /**
   * Typed as plain ImageView, so any ImageView subclass placed under iv_my_header satisfies the
   * lookup in bind.
   */
  @NonNull
  public final ImageView ivMyHeader;

  @NonNull
  public final PetProfileItemView ppivAddress;

  @NonNull
  public final PetProfileItemView ppivAuthHistory;

  @NonNull
  public final PetProfileItemView ppivContract;

  @NonNull
  public final PetProfileItemView ppivEmail;

  @NonNull
  public final PetProfileItemView ppivName;

  @NonNull
  public final PetProfileItemView ppivPawfitId;

  @NonNull
  public final PetProfileItemView ppivPoints;

  @NonNull
  public final PetProfileItemView ppivQrcode;

  @NonNull
  public final PetProfileItemView ppivReferralCode;

  @NonNull
  public final PetProfileItemView ppivSettings;

  @NonNull
  public final PetProfileItemView ppivSubscription;

  @NonNull
  public final View vHeaderBg;

  @NonNull
  public final View vTopDec;

  private ContentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView ivHeaderCard, @NonNull ImageView ivMyHeader,
      @NonNull PetProfileItemView ppivAddress, @NonNull PetProfileItemView ppivAuthHistory,
      @NonNull PetProfileItemView ppivContract, @NonNull PetProfileItemView ppivEmail,
      @NonNull PetProfileItemView ppivName, @NonNull PetProfileItemView ppivPawfitId,
      @NonNull PetProfileItemView ppivPoints, @NonNull PetProfileItemView ppivQrcode,
      @NonNull PetProfileItemView ppivReferralCode, @NonNull PetProfileItemView ppivSettings,
      @NonNull PetProfileItemView ppivSubscription, @NonNull View vHeaderBg,
      @NonNull View vTopDec) {
    this.rootView = rootView;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.ppivAddress = ppivAddress;
    this.ppivAuthHistory = ppivAuthHistory;
    this.ppivContract = ppivContract;
    this.ppivEmail = ppivEmail;
    this.ppivName = ppivName;
    this.ppivPawfitId = ppivPawfitId;
    this.ppivPoints = ppivPoints;
    this.ppivQrcode = ppivQrcode;
    this.ppivReferralCode = ppivReferralCode;
    this.ppivSettings = ppivSettings;
    this.ppivSubscription = ppivSubscription;
    this.vHeaderBg = vHeaderBg;
    this.vTopDec = vTopDec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root detached and its layout_ attributes unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards. The parent, when present,
    // still supplies layout params, but attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in alphabetical id order, from iv_header_card to v_top_dec, searching only beneath
   * rootView and stopping at the first id with no view.
   */
  @NonNull
  public static ContentUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it on the failing id. For example, if
      // ppiv_email and ppiv_points are both absent, only ppiv_email is reported.
      id = R.id.iv_header_card;
      // If a view exists under this id but is not a CardView, this typed assignment throws
      // ClassCastException rather than the NullPointerException below.
      CardView ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.iv_my_header;
      ImageView ivMyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeader == null) {
        break missingId;
      }

      id = R.id.ppiv_address;
      PetProfileItemView ppivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ppivAddress == null) {
        break missingId;
      }

      id = R.id.ppiv_auth_history;
      PetProfileItemView ppivAuthHistory = ViewBindings.findChildViewById(rootView, id);
      if (ppivAuthHistory == null) {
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

      id = R.id.ppiv_points;
      PetProfileItemView ppivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ppivPoints == null) {
        break missingId;
      }

      id = R.id.ppiv_qrcode;
      PetProfileItemView ppivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ppivQrcode == null) {
        break missingId;
      }

      id = R.id.ppiv_referral_code;
      PetProfileItemView ppivReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (ppivReferralCode == null) {
        break missingId;
      }

      id = R.id.ppiv_settings;
      PetProfileItemView ppivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ppivSettings == null) {
        break missingId;
      }

      id = R.id.ppiv_subscription;
      PetProfileItemView ppivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ppivSubscription == null) {
        break missingId;
      }

      id = R.id.v_header_bg;
      View vHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBg == null) {
        break missingId;
      }

      id = R.id.v_top_dec;
      View vTopDec = ViewBindings.findChildViewById(rootView, id);
      if (vTopDec == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class is caught only after all fifteen
      // lookups have passed, and it fails with ClassCastException.
      return new ContentUserProfileBinding((ConstraintLayout) rootView, ivHeaderCard, ivMyHeader,
          ppivAddress, ppivAuthHistory, ppivContract, ppivEmail, ppivName, ppivPawfitId, ppivPoints,
          ppivQrcode, ppivReferralCode, ppivSettings, ppivSubscription, vHeaderBg, vTopDec);
    }
    // Reached only through a break; getResourceName converts the numeric id into package:type/name
    // text so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
