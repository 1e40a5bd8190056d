/*
 * Binds one order entry layout rooted at a ConstraintLayout. It exposes the root under a second
 * name plus nineteen descendants: nine FontFitTextViews (the eight tvContent fields and
 * tvOrderNumber), nine TextViews and one plain View. inflate builds the tree and hands its root to
 * bind, which checks each id in turn. It either returns a complete instance or throws
 * NullPointerException naming the first id it cannot find. The fields are final and are set only
 * by the private constructor, which only bind calls, so holders of a binding can read every field
 * without null checks.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class RvItemBillOrderBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it refers to the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The eight tvContent fields and tvOrderNumber are declared as FontFitTextView. bind's lookups
   * for those ids therefore need a view of that class or a subclass, or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final FontFitTextView tvContentDeviceId;

  @NonNull
  public final FontFitTextView tvContentEffectiveDate;

  @NonNull
  public final FontFitTextView tvContentExpirationDate;

  @NonNull
  public final FontFitTextView tvContentPaymentMethod;

  @NonNull
  public final FontFitTextView tvContentPurchaseMethod;

  @NonNull
  public final FontFitTextView tvContentPurchaseTime;

  @NonNull
  public final FontFitTextView tvContentSubscriptionPlan;

  @NonNull
  public final FontFitTextView tvContentTotalSum;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvEffectiveDate;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final FontFitTextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPurchaseMethod;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvSubscriptionPlan;

  @NonNull
  public final TextView tvTotalSum;

  /**
   * vLine1 is typed only as View, so a view of any class satisfies its lookup.
   */
  @NonNull
  public final View vLine1;

  /**
   * The parameter order must match the argument order in bind's return statement. Most parameters
   * share a type, so swapping two of them still compiles but leaves the fields pointing at the
   * wrong views.
   */
  private RvItemBillOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FontFitTextView tvContentDeviceId,
      @NonNull FontFitTextView tvContentEffectiveDate,
      @NonNull FontFitTextView tvContentExpirationDate,
      @NonNull FontFitTextView tvContentPaymentMethod,
      @NonNull FontFitTextView tvContentPurchaseMethod,
      @NonNull FontFitTextView tvContentPurchaseTime,
      @NonNull FontFitTextView tvContentSubscriptionPlan,
      @NonNull FontFitTextView tvContentTotalSum, @NonNull TextView tvDeviceId,
      @NonNull TextView tvEffectiveDate, @NonNull TextView tvExpirationDate,
      @NonNull FontFitTextView tvOrderNumber, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPurchaseMethod,
      @NonNull TextView tvPurchaseTime, @NonNull TextView tvSubscriptionPlan,
      @NonNull TextView tvTotalSum, @NonNull View vLine1) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvContentDeviceId = tvContentDeviceId;
    this.tvContentEffectiveDate = tvContentEffectiveDate;
    this.tvContentExpirationDate = tvContentExpirationDate;
    this.tvContentPaymentMethod = tvContentPaymentMethod;
    this.tvContentPurchaseMethod = tvContentPurchaseMethod;
    this.tvContentPurchaseTime = tvContentPurchaseTime;
    this.tvContentSubscriptionPlan = tvContentSubscriptionPlan;
    this.tvContentTotalSum = tvContentTotalSum;
    this.tvDeviceId = tvDeviceId;
    this.tvEffectiveDate = tvEffectiveDate;
    this.tvExpirationDate = tvExpirationDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPurchaseMethod = tvPurchaseMethod;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvSubscriptionPlan = tvSubscriptionPlan;
    this.tvTotalSum = tvTotalSum;
    this.vLine1 = vLine1;
  }

  /**
   * The override narrows the return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBillOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBillOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, which keeps the inflater from returning the parent instead
    // of the item root. The explicit addView below does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_bill_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBillOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block skips the return and jumps to the throw after it. id keeps the value
    // of the lookup that failed.
    missingId: {
      // The root doubles as clRoot without a lookup. If the inflated root is not a
      // ConstraintLayout, this cast throws ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups run in this fixed order and stop at the first null. If tv_content_total_sum
      // and v_line1 were both absent, only tv_content_total_sum would appear in the exception
      // message.
      id = R.id.tv_content_device_id;
      // The generic return type is inferred from the declared local, so a view with this id but an
      // incompatible class raises ClassCastException here instead of being reported as absent.
      FontFitTextView tvContentDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_content_effective_date;
      FontFitTextView tvContentEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvContentEffectiveDate == null) {
        break missingId;
      }

      id = R.id.tv_content_expiration_date;
      FontFitTextView tvContentExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvContentExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_content_payment_method;
      FontFitTextView tvContentPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_content_purchase_method;
      FontFitTextView tvContentPurchaseMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPurchaseMethod == null) {
        break missingId;
      }

      id = R.id.tv_content_purchase_time;
      FontFitTextView tvContentPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_content_subscription_plan;
      FontFitTextView tvContentSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.tv_content_total_sum;
      FontFitTextView tvContentTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTotalSum == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_effective_date;
      TextView tvEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveDate == null) {
        break missingId;
      }

      id = R.id.tv_expiration_date;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      // tvOrderNumber is looked up as a FontFitTextView, unlike the plain TextView lookups around
      // it, so the layout's view for this id must be of that class.
      id = R.id.tv_order_number;
      FontFitTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_purchase_method;
      TextView tvPurchaseMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseMethod == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_subscription_plan;
      TextView tvSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.tv_total_sum;
      TextView tvTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSum == null) {
        break missingId;
      }

      // This is the last of the nineteen lookups. Once it succeeds, every local is non-null and
      // control reaches the return.
      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the first two are the
      // same object.
      return new RvItemBillOrderBinding((ConstraintLayout) rootView, clRoot, tvContentDeviceId,
          tvContentEffectiveDate, tvContentExpirationDate, tvContentPaymentMethod,
          tvContentPurchaseMethod, tvContentPurchaseTime, tvContentSubscriptionPlan,
          tvContentTotalSum, tvDeviceId, tvEffectiveDate, tvExpirationDate, tvOrderNumber,
          tvOrderStatus, tvPaymentMethod, tvPurchaseMethod, tvPurchaseTime, tvSubscriptionPlan,
          tvTotalSum, vLine1);
    }
    // This line is reached only through a break, so id is the lookup that failed. getResourceName
    // gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
