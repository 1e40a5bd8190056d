/*
 * Exposes the views of the activity_neo_pay_subscription layout as final typed fields, set once in
 * the private constructor. Instances come only from bind, called directly or through either
 * inflate method. bind checks eight required ids in field order before building the object. A
 * missing id stops it with an exception that names that id, so a returned binding never holds a
 * null field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.StatusBarHolderView;
import com.rallavex.pawfit.mvp.ui.view.SubscriptionTabBar;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityNeoPaySubscriptionBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final StatusBarHolderView statusBar;

  @NonNull
  public final SubscriptionTabBar subscriptionTabBar;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final ViewPager vpPay;

  /**
   * The constructor is private, so only bind can create an instance, and it does so after every
   * argument has been found non-null.
   */
  private ActivityNeoPaySubscriptionBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FloatingErrorView fevInfo, @NonNull ImageView ivBg, @NonNull ImageView ivCurrency,
      @NonNull StatusBarHolderView statusBar, @NonNull SubscriptionTabBar subscriptionTabBar,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle, @NonNull ViewPager vpPay) {
    this.rootView = rootView;
    this.fevInfo = fevInfo;
    this.ivBg = ivBg;
    this.ivCurrency = ivCurrency;
    this.statusBar = statusBar;
    this.subscriptionTabBar = subscriptionTabBar;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.vpPay = vpPay;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeoPaySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached inflate: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeoPaySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater. When attaching is requested, addView below does it,
    // and that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_neo_pay_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeoPaySubscriptionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Each step sets id before searching, so at any break id names exactly the view that was not
      // found, and the lookups after it are skipped.
      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_currency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.subscription_tab_bar;
      SubscriptionTabBar subscriptionTabBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTabBar == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_pay;
      ViewPager vpPay = ViewBindings.findChildViewById(rootView, id);
      if (vpPay == null) {
        break missingId;
      }

      // The cast to FixConstraintLayout comes last. A root of another type passes all eight
      // lookups and then fails with a ClassCastException rather than the missing-view message.
      return new ActivityNeoPaySubscriptionBinding((FixConstraintLayout) rootView, fevInfo, ivBg,
          ivCurrency, statusBar, subscriptionTabBar, tbTitle, tvTitle, vpPay);
    }
    // Example: if fev_info through tv_title are found but vp_pay is absent, id holds R.id.vp_pay.
    // The exception text is the fixed prefix followed by that id's full resource name, so only one
    // missing view is ever reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
