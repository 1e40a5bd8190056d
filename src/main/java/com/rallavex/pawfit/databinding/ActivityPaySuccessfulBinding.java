/*
 * Gives typed access to the views of the payment-successful screen: the card image, toolbar,
 * label/value text pairs, OK text and two separator views. inflate builds the tree from the layout
 * resource and delegates to bind. bind casts the root, then resolves each child id in a fixed
 * order, stopping at the first one absent from the tree. The root appears twice in the resulting
 * holder, once as the private root and once as the public clRoot field. A failed lookup ends in a
 * NullPointerException carrying the resource name of the first missing id.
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

public final class ActivityPaySuccessfulBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root cast instead of a child lookup, since
   * findChildViewById never matches the root's own id.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final ToolbarCompat tbTitle;

  /**
   * The tvContent* fields and their plain-named counterparts are separate views. Each is looked up
   * by its own id and none is derived from another.
   */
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

  /**
   * Typed only as View, so callers get nothing beyond the base View API for these two.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Receives the root twice, as rootView and clRoot, so both fields reference the same instance.
   */
  private ActivityPaySuccessfulBinding(@NonNull FixConstraintLayout rootView,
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
  public static ActivityPaySuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root carries no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when a parent is given, so the parent only contributes
    // layout params. The optional attach below then keeps the returned root equal to the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_pay_successful, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessfulBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any missing child can be reported.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_credit_card;
      // Lookups run in the order written here. If both tv_ok and v_line2 were absent, only tv_ok
      // would be named, because the block exits at the first null.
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

      // rootView is cast again for the first argument and clRoot is passed for the second, so the
      // two constructor slots hold one object.
      return new ActivityPaySuccessfulBinding((FixConstraintLayout) rootView, clRoot, ivCreditCard,
          tbTitle, tvContentExpiresDate, tvContentPaymentAmount, tvContentSubscriptionPlan,
          tvExpiresDate, tvOk, tvPaymentAmount, tvPaymentSuccessful, tvSubscriptionPlan, vLine1,
          vLine2);
    }
    // Runs only after a break. id then holds the last id assigned, for example R.id.v_line1 when
    // every earlier lookup succeeded and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
