/*
 * Holds typed references to the views of the pay-subscription screen, so callers do not repeat id
 * lookups. There are two ways to get one: inflate the layout through inflate, which then passes
 * the new root to bind, or hand an existing root straight to bind. bind looks up each required
 * child by id and builds the holder only after every lookup has succeeded. All fields are final
 * and set once in the private constructor, so a holder stays tied to the tree it was bound from.
 * If a child is missing, bind ends with an exception that names that child's resource id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPaySubscriptionBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it typed as FixConstraintLayout, so callers need no
   * cast.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final NestedScrollView nsPlans;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopBg;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup
   * result.
   */
  private ActivityPaySubscriptionBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivCurrency, @NonNull HeaderImageView ivPetHeader,
      @NonNull NestedScrollView nsPlans, @NonNull RecyclerView rvPlans,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvAbout, @NonNull TextView tvBuyNow,
      @NonNull TextView tvTitle, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.ivCurrency = ivCurrency;
    this.ivPetHeader = ivPetHeader;
    this.nsPlans = nsPlans;
    this.rvPlans = rvPlans;
    this.tbTitle = tbTitle;
    this.tvAbout = tvAbout;
    this.tvBuyNow = tvBuyNow;
    this.tvTitle = tvTitle;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere. Adding it to a window or container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching by hand afterwards means bind always receives the layout's own root. With
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pay_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each step stores id before searching, so after a break the variable holds the id that
    // failed. For example, if iv_currency is found but iv_pet_header is not, the code after the
    // block reports R.id.iv_pet_header.
    missingId: {
      id = R.id.iv_currency;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself. It
      // returns null instead of throwing when nothing matches.
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.ns_plans;
      NestedScrollView nsPlans = ViewBindings.findChildViewById(rootView, id);
      if (nsPlans == null) {
        break missingId;
      }

      id = R.id.rv_plans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The cast requires the root to be a FixConstraintLayout. Any other root type throws
      // ClassCastException here, after all children have already been found.
      return new ActivityPaySubscriptionBinding((FixConstraintLayout) rootView, ivCurrency,
          ivPetHeader, nsPlans, rvPlans, tbTitle, tvAbout, tvBuyNow, tvTitle, vTopBg);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/iv_pet_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
