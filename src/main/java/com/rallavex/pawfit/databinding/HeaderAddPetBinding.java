/*
 * Binds the header_add_pet layout to typed fields so callers can reach its views without their own
 * lookups. Either inflate overload builds the layout and passes its root to bind, or a caller
 * hands an already inflated tree straight to bind. bind searches for sixteen child views by id in
 * a fixed order and builds the binding only when every one is found. The first missing view stops
 * the search and raises an exception that names it. The resulting object never changes after
 * construction and exposes the ConstraintLayout root through getRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.to.aboomy.pager2banner.Banner;

public final class HeaderAddPetBinding implements ViewBinding {
  /**
   * Private because getRoot hands it out, narrowed from the plain View that ViewBinding declares
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avCenter;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardAd;

  @NonNull
  public final ImageView ivGo;

  /**
   * Declared as a FrameLayout despite its prefix, so callers get only FrameLayout methods here,
   * not ImageView ones.
   */
  @NonNull
  public final FrameLayout ivHeaderCard;

  @NonNull
  public final ImageView ivMyHeader;

  @NonNull
  public final LinearLayout llBadges;

  @NonNull
  public final LinearLayout llExpireDate;

  @NonNull
  public final TextView tvAddPet;

  @NonNull
  public final FontFitTextView tvExpireOn;

  @NonNull
  public final FontFitTextView tvPawfitId;

  /**
   * Also a FrameLayout, not a TextView, so text cannot be set on this field directly.
   */
  @NonNull
  public final FrameLayout tvRenew;

  @NonNull
  public final FontFitTextView tvTitleMyPet;

  @NonNull
  public final TextView tvUserBadgesCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPoint;

  /**
   * Private, so instances come only from bind, which passes in views it has already found and
   * checked against null.
   */
  private HeaderAddPetBinding(@NonNull ConstraintLayout rootView, @NonNull View avCenter,
      @NonNull Banner banner, @NonNull CardView cardAd, @NonNull ImageView ivGo,
      @NonNull FrameLayout ivHeaderCard, @NonNull ImageView ivMyHeader,
      @NonNull LinearLayout llBadges, @NonNull LinearLayout llExpireDate, @NonNull TextView tvAddPet,
      @NonNull FontFitTextView tvExpireOn, @NonNull FontFitTextView tvPawfitId,
      @NonNull FrameLayout tvRenew, @NonNull FontFitTextView tvTitleMyPet,
      @NonNull TextView tvUserBadgesCount, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPoint) {
    this.rootView = rootView;
    this.avCenter = avCenter;
    this.banner = banner;
    this.cardAd = cardAd;
    this.ivGo = ivGo;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.llBadges = llBadges;
    this.llExpireDate = llExpireDate;
    this.tvAddPet = tvAddPet;
    this.tvExpireOn = tvExpireOn;
    this.tvPawfitId = tvPawfitId;
    this.tvRenew = tvRenew;
    this.tvTitleMyPet = tvTitleMyPet;
    this.tvUserBadgesCount = tvUserBadgesCount;
    this.tvUserName = tvUserName;
    this.tvUserPoint = tvUserPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the root's layout_* attributes produce no
   * LayoutParams, so whoever later adds the root to a container supplies them.
   */
  @NonNull
  public static HeaderAddPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets LayoutParams generated from it.
   * Attaching is left to the explicit addView below, which keeps the inflated root, rather than
   * the parent, as the view handed to bind.
   */
  @NonNull
  public static HeaderAddPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_add_pet, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it holds every required id. The ids are
   * searched among the descendants of rootView. The final cast needs rootView to be a
   * ConstraintLayout, or a ClassCastException follows even after every lookup has succeeded.
   */
  @NonNull
  public static HeaderAddPetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the one that failed.
    // Example: if banner and iv_go are both absent, the banner check breaks first and the message
    // names banner alone.
    missingId: {
      id = R.id.av_center;
      View avCenter = ViewBindings.findChildViewById(rootView, id);
      if (avCenter == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_ad;
      CardView cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_header_card;
      FrameLayout ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.iv_my_header;
      ImageView ivMyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeader == null) {
        break missingId;
      }

      id = R.id.ll_badges;
      LinearLayout llBadges = ViewBindings.findChildViewById(rootView, id);
      if (llBadges == null) {
        break missingId;
      }

      id = R.id.ll_expire_date;
      LinearLayout llExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (llExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_add_pet;
      TextView tvAddPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPet == null) {
        break missingId;
      }

      id = R.id.tv_expire_on;
      FontFitTextView tvExpireOn = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireOn == null) {
        break missingId;
      }

      id = R.id.tv_pawfit_id;
      FontFitTextView tvPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (tvPawfitId == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      FrameLayout tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_title_my_pet;
      FontFitTextView tvTitleMyPet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMyPet == null) {
        break missingId;
      }

      id = R.id.tv_user_badges_count;
      TextView tvUserBadgesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBadgesCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_point;
      TextView tvUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoint == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so every field keeps its @NonNull
      // promise.
      return new HeaderAddPetBinding((ConstraintLayout) rootView, avCenter, banner, cardAd, ivGo,
          ivHeaderCard, ivMyHeader, llBadges, llExpireDate, tvAddPet, tvExpireOn, tvPawfitId,
          tvRenew, tvTitleMyPet, tvUserBadgesCount, tvUserName, tvUserPoint);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, which callers of bind and of both inflate overloads may
    // receive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
