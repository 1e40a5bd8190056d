/*
 * Connects the item_subscription_status layout, a ConstraintLayout card, to ten child views: a
 * plain View, two ImageViews, a HeaderImageView, four FontFitTextViews and two TextViews. Both
 * inflate overloads produce a root and pass it to bind. bind resolves the children in field order
 * and either returns a binding with all ten set or throws for the first missing id.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ItemSubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View rather than ImageView, so only View methods are available on it, whatever
   * the element under iv_bg is.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivCardBg;

  /**
   * findChildViewById is generic, so the declared field type decides the cast. If the element
   * under iv_pet_header is not a HeaderImageView, the assignment in bind throws ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivSubscriptionStatus;

  @NonNull
  public final FontFitTextView tvCurrentStatus;

  @NonNull
  public final FontFitTextView tvDeviceId;

  @NonNull
  public final TextView tvEffective;

  @NonNull
  public final FontFitTextView tvExpire;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final FontFitTextView tvUpgradePlans;

  private ItemSubscriptionStatusBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
      @NonNull ImageView ivCardBg, @NonNull HeaderImageView ivPetHeader,
      @NonNull ImageView ivSubscriptionStatus, @NonNull FontFitTextView tvCurrentStatus,
      @NonNull FontFitTextView tvDeviceId, @NonNull TextView tvEffective,
      @NonNull FontFitTextView tvExpire, @NonNull TextView tvRenew,
      @NonNull FontFitTextView tvUpgradePlans) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCardBg = ivCardBg;
    this.ivPetHeader = ivPetHeader;
    this.ivSubscriptionStatus = ivSubscriptionStatus;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvDeviceId = tvDeviceId;
    this.tvEffective = tvEffective;
    this.tvExpire = tvExpire;
    this.tvRenew = tvRenew;
    this.tvUpgradePlans = tvUpgradePlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ConstraintLayout itself for bind. The later addView runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each of the ten lookups stores its id before searching, so the break always leaves id naming
    // the first child not found, and any children after it are skipped.
    missingId: {
      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_subscription_status;
      ImageView ivSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tv_current_status;
      FontFitTextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      FontFitTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_effective;
      TextView tvEffective = ViewBindings.findChildViewById(rootView, id);
      if (tvEffective == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      FontFitTextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_plans;
      FontFitTextView tvUpgradePlans = ViewBindings.findChildViewById(rootView, id);
      // Example: if only tv_upgrade_plans is absent, the nine earlier lookups succeed, id holds
      // R.id.tv_upgrade_plans, and the break sends it to the throw.
      if (tvUpgradePlans == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root that
      // contains all ten children fails here with ClassCastException.
      return new ItemSubscriptionStatusBinding((ConstraintLayout) rootView, ivBg, ivCardBg,
          ivPetHeader, ivSubscriptionStatus, tvCurrentStatus, tvDeviceId, tvEffective, tvExpire,
          tvRenew, tvUpgradePlans);
    }
    // The numeric id is turned into its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
