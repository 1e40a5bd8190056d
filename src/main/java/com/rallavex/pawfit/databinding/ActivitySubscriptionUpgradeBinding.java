/*
 * Binds the subscription-upgrade layout. inflate loads it and hands its root to bind, which casts
 * the root to FixConstraintLayout and finds nine views by id. It then finds two more views and
 * binds their subtrees with LayoutBasicPlansDescBinding and LayoutPremiumPlansDescBinding. The
 * steps run in a fixed order, and the first id that is not found stops binding with a
 * NullPointerException naming that id. The two nested bindings are built as soon as their views
 * are found, so the object exposes them as typed bindings rather than raw views.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.LockableNestedScrollView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySubscriptionUpgradeBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same object as rootView; it is filled by the root cast, not by an id search.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final LockableNestedScrollView svDesc;

  @NonNull
  public final ToolbarCompat tbTitle;

  /**
   * Declared as plain TextView while both titles are FontFitTextView; each declared type must
   * match the view class in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final FontFitTextView tvTitlePlans;

  /**
   * Nested binding over the view found at R.id.view_stub_basic, so that layout's own views are
   * reached through this field.
   */
  @NonNull
  public final LayoutBasicPlansDescBinding viewStubBasic;

  @NonNull
  public final LayoutPremiumPlansDescBinding viewStubPremium;

  /**
   * Only bind calls this, after all eleven lookups and both nested binds have succeeded.
   */
  private ActivitySubscriptionUpgradeBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FloatingErrorView fevInfo,
      @NonNull FrameLayout flDesc, @NonNull ImageView ivBill, @NonNull RecyclerView rvPlans,
      @NonNull LockableNestedScrollView svDesc, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvBuyNow, @NonNull FontFitTextView tvTitle,
      @NonNull FontFitTextView tvTitlePlans, @NonNull LayoutBasicPlansDescBinding viewStubBasic,
      @NonNull LayoutPremiumPlansDescBinding viewStubPremium) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fevInfo = fevInfo;
    this.flDesc = flDesc;
    this.ivBill = ivBill;
    this.rvPlans = rvPlans;
    this.svDesc = svDesc;
    this.tbTitle = tbTitle;
    this.tvBuyNow = tvBuyNow;
    this.tvTitle = tvTitle;
    this.tvTitlePlans = tvTitlePlans;
    this.viewStubBasic = viewStubBasic;
    this.viewStubPremium = viewStubPremium;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to LayoutInflater, so bind gets the inflated root; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_subscription_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionUpgradeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leads to the exception below.
    int id;
    // Any failed lookup breaks out of this label to the shared throw below, with id still holding
    // the id that was not found.
    missingId: {
      FixConstraintLayout rootView0 = (FixConstraintLayout) rootView;
      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.iv_bill;
      ImageView ivBill = ViewBindings.findChildViewById(rootView, id);
      if (ivBill == null) {
        break missingId;
      }

      id = R.id.rv_plans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.sv_desc;
      LockableNestedScrollView svDesc = ViewBindings.findChildViewById(rootView, id);
      if (svDesc == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_plans;
      FontFitTextView tvTitlePlans = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePlans == null) {
        break missingId;
      }

      id = R.id.view_stub_basic;
      // Kept as a plain View because it is only used as the root passed to the nested binding's
      // bind.
      View viewStubBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBasic == null) {
        break missingId;
      }
      // The nested bind runs before view_stub_premium is searched, so anything it throws ends this
      // bind first.
      LayoutBasicPlansDescBinding binding_viewStubBasic = LayoutBasicPlansDescBinding.bind(viewStubBasic);

      id = R.id.view_stub_premium;
      View viewStubPremium = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPremium == null) {
        break missingId;
      }
      LayoutPremiumPlansDescBinding binding_viewStubPremium = LayoutPremiumPlansDescBinding.bind(viewStubPremium);

      // Reached only when every lookup succeeded; the cast root fills both the rootView and clRoot
      // arguments.
      return new ActivitySubscriptionUpgradeBinding((FixConstraintLayout) rootView, rootView0,
          fevInfo, flDesc, ivBill, rvPlans, svDesc, tbTitle, tvBuyNow, tvTitle, tvTitlePlans,
          binding_viewStubBasic, binding_viewStubPremium);
    }
    // The failing id is reported by its resource name, for example a message ending in id/rv_plans
    // when the plan list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
