/*
 * Wraps the subscription-plans layout in a typed holder so callers reach its views through fields
 * instead of id lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child, wraps the two description sections in their own bindings, and hands
 * everything to the private constructor at once. Every field is final and set only there, and a
 * missing view ends bind with an exception instead of a half-filled binding.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.LockableNestedScrollView;

public final class FragmentSubscriptionPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final LockableNestedScrollView svDesc;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final LayoutBasicPlansDescBinding viewStubBasic;

  @NonNull
  public final LayoutPremiumPlansDescBinding viewStubPremium;

  private FragmentSubscriptionPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flDesc, @NonNull RecyclerView rvPlans,
      @NonNull LockableNestedScrollView svDesc, @NonNull TextView tvBuyNow,
      @NonNull LayoutBasicPlansDescBinding viewStubBasic,
      @NonNull LayoutPremiumPlansDescBinding viewStubPremium) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flDesc = flDesc;
    this.rvPlans = rvPlans;
    this.svDesc = svDesc;
    this.tvBuyNow = tvBuyNow;
    this.viewStubBasic = viewStubBasic;
    this.viewStubPremium = viewStubPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent always false lets the parent supply layout params without
    // attaching. The addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPlansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_desc;
      // findChildViewById searches below the root, and its result type is inferred from this
      // variable, so a view with this id but another class throws ClassCastException here.
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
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

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.view_stub_basic;
      View viewStubBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBasic == null) {
        break missingId;
      }
      // The found child is handed to the nested binding's own bind, and any exception that bind
      // throws passes straight out of this method.
      LayoutBasicPlansDescBinding binding_viewStubBasic = LayoutBasicPlansDescBinding.bind(viewStubBasic);

      id = R.id.view_stub_premium;
      View viewStubPremium = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPremium == null) {
        break missingId;
      }
      LayoutPremiumPlansDescBinding binding_viewStubPremium = LayoutPremiumPlansDescBinding.bind(viewStubPremium);

      return new FragmentSubscriptionPlansBinding((ConstraintLayout) rootView, clRoot, flDesc,
          rvPlans, svDesc, tvBuyNow, binding_viewStubBasic, binding_viewStubPremium);
    }
    // Reached only by a break, with id holding the lookup that failed. If tv_buy_now and
    // view_stub_premium were both absent, the message names tv_buy_now, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
