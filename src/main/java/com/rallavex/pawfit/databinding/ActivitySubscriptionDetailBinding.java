/*
 * Turns the subscription-detail layout into typed, final references to its views, so callers use
 * fields instead of repeated lookups. The inflate methods build the view tree from the layout
 * resource, optionally add it to a parent, and then pass the root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one it cannot find, throwing with
 * that view's resource name. If all lookups succeed, it passes the views to the private
 * constructor. The resulting object holds the same view instances the caller sees on screen, so
 * changes made through its fields show up directly in the displayed tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Objects come only from bind, directly or through inflate, because the constructor is private. So
 * once an instance exists, every field refers to a view that was found in the tree.
 */
public final class ActivitySubscriptionDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that clRoot refers to, because
   * bind casts the root view once for each of them.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNextSubscription;

  /**
   * Not looked up by id like the other fields: bind fills it by casting the root view itself, so
   * it and getRoot() return one object.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final FrameLayout flNextSwitch;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCurrentAuto;

  @NonNull
  public final ImageView ivNextAuto;

  @NonNull
  public final ImageView ivNextCard;

  /**
   * SwitchButton comes from an external library, so bind's typed lookup needs the view with this
   * id to be that class. A plain switch under the same id would fail with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final SwitchButton sbNextSwitch;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAutoRenewal;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentCancel2;

  @NonNull
  public final FontFitTextView tvCurrentEffective;

  @NonNull
  public final FontFitTextView tvCurrentExpires;

  @NonNull
  public final FontFitTextView tvCurrentPlan;

  @NonNull
  public final TextView tvNextAutoRenewal;

  @NonNull
  public final TextView tvNextCancel;

  @NonNull
  public final TextView tvNextCancel2;

  @NonNull
  public final FontFitTextView tvNextEffective;

  @NonNull
  public final FontFitTextView tvNextExpires;

  @NonNull
  public final TextView tvNextOrderNumber;

  @NonNull
  public final FontFitTextView tvNextOrderStatus;

  @NonNull
  public final FontFitTextView tvNextPlan;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final FontFitTextView tvOrderStatus;

  @NonNull
  public final FontFitTextView tvRenew;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNextSubscription;

  @NonNull
  public final TextView tvTitleSubscription;

  @NonNull
  public final View vNextSplit;

  @NonNull
  public final View vSplit;

  /**
   * Stores the arguments without checks. Non-null is guaranteed only because bind returns early or
   * throws before calling this with any missing view.
   */
  private ActivitySubscriptionDetailBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clNextSubscription, @NonNull FixConstraintLayout clRoot,
      @NonNull ConstraintLayout clStatus, @NonNull FrameLayout flNextSwitch,
      @NonNull FrameLayout flSwitch, @NonNull ImageView ivBill, @NonNull ImageView ivCard,
      @NonNull ImageView ivCurrentAuto, @NonNull ImageView ivNextAuto,
      @NonNull ImageView ivNextCard, @NonNull SwitchButton sbNextSwitch,
      @NonNull SwitchButton sbSwitch, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvAutoRenewal, @NonNull TextView tvCancel,
      @NonNull TextView tvCurrentCancel2, @NonNull FontFitTextView tvCurrentEffective,
      @NonNull FontFitTextView tvCurrentExpires, @NonNull FontFitTextView tvCurrentPlan,
      @NonNull TextView tvNextAutoRenewal, @NonNull TextView tvNextCancel,
      @NonNull TextView tvNextCancel2, @NonNull FontFitTextView tvNextEffective,
      @NonNull FontFitTextView tvNextExpires, @NonNull TextView tvNextOrderNumber,
      @NonNull FontFitTextView tvNextOrderStatus, @NonNull FontFitTextView tvNextPlan,
      @NonNull TextView tvOrderNumber, @NonNull FontFitTextView tvOrderStatus,
      @NonNull FontFitTextView tvRenew, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleNextSubscription, @NonNull TextView tvTitleSubscription,
      @NonNull View vNextSplit, @NonNull View vSplit) {
    this.rootView = rootView;
    this.clNextSubscription = clNextSubscription;
    this.clRoot = clRoot;
    this.clStatus = clStatus;
    this.flNextSwitch = flNextSwitch;
    this.flSwitch = flSwitch;
    this.ivBill = ivBill;
    this.ivCard = ivCard;
    this.ivCurrentAuto = ivCurrentAuto;
    this.ivNextAuto = ivNextAuto;
    this.ivNextCard = ivNextCard;
    this.sbNextSwitch = sbNextSwitch;
    this.sbSwitch = sbSwitch;
    this.tbTitle = tbTitle;
    this.tvAutoRenewal = tvAutoRenewal;
    this.tvCancel = tvCancel;
    this.tvCurrentCancel2 = tvCurrentCancel2;
    this.tvCurrentEffective = tvCurrentEffective;
    this.tvCurrentExpires = tvCurrentExpires;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvNextAutoRenewal = tvNextAutoRenewal;
    this.tvNextCancel = tvNextCancel;
    this.tvNextCancel2 = tvNextCancel2;
    this.tvNextEffective = tvNextEffective;
    this.tvNextExpires = tvNextExpires;
    this.tvNextOrderNumber = tvNextOrderNumber;
    this.tvNextOrderStatus = tvNextOrderStatus;
    this.tvNextPlan = tvNextPlan;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvRenew = tvRenew;
    this.tvTitle = tvTitle;
    this.tvTitleNextSubscription = tvTitleNextSubscription;
    this.tvTitleSubscription = tvTitleSubscription;
    this.vNextSplit = vNextSplit;
    this.vSplit = vSplit;
  }

  /**
   * Narrows ViewBinding's View return type to FixConstraintLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater cannot build layout params for the root element, so layout
   * attributes on the XML root are dropped. That suits a root passed straight to setContentView.
   */
  @NonNull
  public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root's layout attributes be read against that parent's layout params
   * even when attachToParent is false, for example for a fragment container.
   */
  @NonNull
  public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching. With true, LayoutInflater would return the parent
    // rather than the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_subscription_detail, parent, false);
    // Attaching requires a non-null parent; with a null parent and true, the call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added. So if a required view is missing, the exception is thrown
    // while the root is already inside the parent.
    return bind(root);
  }

  /**
   * The root must be a FixConstraintLayout containing every listed id among its descendants, each
   * of the declared type. A missing id throws NullPointerException naming that id, and a wrong
   * view type throws ClassCastException at the lookup.
   */
  @NonNull
  public static ActivitySubscriptionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block can only be left by return or by break. Any break skips the constructor
    // call and lands on the message building and throw after the block.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the id that failed.
      id = R.id.cl_next_subscription;
      // The helper searches the root's children and their descendants but not the root itself. The
      // generic result is cast to the variable's type, so a view of a different class under this
      // id throws here rather than returning null.
      ConstraintLayout clNextSubscription = ViewBindings.findChildViewById(rootView, id);
      if (clNextSubscription == null) {
        break missingId;
      }

      // The cast comes after the first lookup. With a non-FixConstraintLayout root that also lacks
      // cl_next_subscription, the caller gets the missing-view NullPointerException instead of a
      // ClassCastException.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.cl_status;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.fl_next_switch;
      FrameLayout flNextSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flNextSwitch == null) {
        break missingId;
      }

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.iv_bill;
      ImageView ivBill = ViewBindings.findChildViewById(rootView, id);
      if (ivBill == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_current_auto;
      ImageView ivCurrentAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAuto == null) {
        break missingId;
      }

      id = R.id.iv_next_auto;
      ImageView ivNextAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivNextAuto == null) {
        break missingId;
      }

      id = R.id.iv_next_card;
      ImageView ivNextCard = ViewBindings.findChildViewById(rootView, id);
      if (ivNextCard == null) {
        break missingId;
      }

      id = R.id.sb_next_switch;
      SwitchButton sbNextSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbNextSwitch == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_renewal;
      TextView tvAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewal == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_cancel2;
      TextView tvCurrentCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCancel2 == null) {
        break missingId;
      }

      id = R.id.tv_current_effective;
      // FontFitTextView lookups follow the same rule as the plain TextView ones: a view under this
      // id that is only a TextView fails the cast.
      FontFitTextView tvCurrentEffective = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEffective == null) {
        break missingId;
      }

      id = R.id.tv_current_expires;
      FontFitTextView tvCurrentExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentExpires == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      FontFitTextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_next_auto_renewal;
      TextView tvNextAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAutoRenewal == null) {
        break missingId;
      }

      id = R.id.tv_next_cancel;
      TextView tvNextCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextCancel == null) {
        break missingId;
      }

      id = R.id.tv_next_cancel2;
      TextView tvNextCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextCancel2 == null) {
        break missingId;
      }

      id = R.id.tv_next_effective;
      FontFitTextView tvNextEffective = ViewBindings.findChildViewById(rootView, id);
      if (tvNextEffective == null) {
        break missingId;
      }

      id = R.id.tv_next_expires;
      FontFitTextView tvNextExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvNextExpires == null) {
        break missingId;
      }

      id = R.id.tv_next_order_number;
      TextView tvNextOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_next_order_status;
      FontFitTextView tvNextOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_next_plan;
      FontFitTextView tvNextPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPlan == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      FontFitTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      // tv_renew is typed FontFitTextView, unlike tv_cancel, which is a plain TextView, so the
      // layout must declare these two ids with different classes.
      FontFitTextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_next_subscription;
      TextView tvTitleNextSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNextSubscription == null) {
        break missingId;
      }

      id = R.id.tv_title_subscription;
      TextView tvTitleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubscription == null) {
        break missingId;
      }

      id = R.id.v_next_split;
      // Declared as plain View, so any view class under this id is accepted; only its absence
      // stops the binding.
      View vNextSplit = ViewBindings.findChildViewById(rootView, id);
      if (vNextSplit == null) {
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast again here to fill the private
      // rootView field, while clRoot already holds the same object.
      return new ActivitySubscriptionDetailBinding((FixConstraintLayout) rootView,
          clNextSubscription, clRoot, clStatus, flNextSwitch, flSwitch, ivBill, ivCard,
          ivCurrentAuto, ivNextAuto, ivNextCard, sbNextSwitch, sbSwitch, tbTitle, tvAutoRenewal,
          tvCancel, tvCurrentCancel2, tvCurrentEffective, tvCurrentExpires, tvCurrentPlan,
          tvNextAutoRenewal, tvNextCancel, tvNextCancel2, tvNextEffective, tvNextExpires,
          tvNextOrderNumber, tvNextOrderStatus, tvNextPlan, tvOrderNumber, tvOrderStatus, tvRenew,
          tvTitle, tvTitleNextSubscription, tvTitleSubscription, vNextSplit, vSplit);
    }
    // Turns the numeric id kept from the failed step into a readable name. For example, when
    // tv_cancel is missing, id holds R.id.tv_cancel, and the name comes back in the
    // package:id/tv_cancel form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with that name, so both inflate overloads pass it on
    // unchanged to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
