/*
 * Gives the payment success screen typed handles to the views of its layout. The inflate overloads
 * build the tree, bind finds each child by id in a fixed order, and the private constructor stores
 * the results. An instance exists only when every lookup succeeded, so its fields are never null.
 * The first absent id aborts with a NullPointerException that names it. The FixConstraintLayout
 * root is exposed both by getRoot and as clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityWechatPaySuccessfulBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvContentExpiresDate;

  @NonNull
  public final TextView tvContentPaymentAmount;

  @NonNull
  public final TextView tvContentSubscriptionPlan;

  @NonNull
  public final TextView tvExpiresDate;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentSuccessful;

  @NonNull
  public final TextView tvSubscriptionPlan;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * bind passes the same view for rootView and clRoot. Many parameters share the TextView type, so
   * the argument order in bind's return statement must match this list exactly, because a swap
   * would still compile.
   */
  private ActivityWechatPaySuccessfulBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivCreditCard,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvContentExpiresDate,
      @NonNull TextView tvContentPaymentAmount, @NonNull TextView tvContentSubscriptionPlan,
      @NonNull TextView tvExpiresDate, @NonNull TextView tvOk, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentSuccessful, @NonNull TextView tvSubscriptionPlan,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCreditCard = ivCreditCard;
    this.tbTitle = tbTitle;
    this.tvContentExpiresDate = tvContentExpiresDate;
    this.tvContentPaymentAmount = tvContentPaymentAmount;
    this.tvContentSubscriptionPlan = tvContentSubscriptionPlan;
    this.tvExpiresDate = tvExpiresDate;
    this.tvOk = tvOk;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentSuccessful = tvPaymentSuccessful;
    this.tvSubscriptionPlan = tvSubscriptionPlan;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatPaySuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatPaySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only shapes the root's layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_wechat_pay_successful, parent, false);
    // True with a null parent throws NullPointerException at addView, so a parent must accompany
    // any request to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatPaySuccessfulBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // is checked.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_credit_card;
      // Returns null when no descendant carries the id. A descendant of another class with this id
      // throws ClassCastException on assignment instead.
      ImageView ivCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCard == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_expires_date;
      TextView tvContentExpiresDate = ViewBindings.findChildViewById(rootView, id);
      if (tvContentExpiresDate == null) {
        break missingId;
      }

      id = R.id.tv_content_payment_amount;
      TextView tvContentPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_content_subscription_plan;
      TextView tvContentSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.tv_expires_date;
      TextView tvExpiresDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresDate == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // Only located here; this class sets no listener on it.
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_successful;
      TextView tvPaymentSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSuccessful == null) {
        break missingId;
      }

      id = R.id.tv_subscription_plan;
      TextView tvSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Because most arguments are TextViews, this call and the constructor's parameter list must
      // stay in the same order; the compiler would not catch two swapped arguments.
      return new ActivityWechatPaySuccessfulBinding((FixConstraintLayout) rootView, clRoot,
          ivCreditCard, tbTitle, tvContentExpiresDate, tvContentPaymentAmount,
          tvContentSubscriptionPlan, tvExpiresDate, tvOk, tvPaymentAmount, tvPaymentSuccessful,
          tvSubscriptionPlan, vLine1, vLine2);
    }
    // Ids are checked in order, so if both tv_ok and v_line2 are absent the message names tv_ok
    // only, and v_line2 is reported on the next run once tv_ok exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
