/*
 * Binds the views of the activity_order_summary layout to typed final fields so callers can reach
 * them without repeated lookups. Either inflate overload builds that layout and passes the result
 * to bind. bind looks up each required child by id in a fixed order, casts it to its expected
 * class and hands all of them to the private constructor. If any lookup returns null, bind throws
 * before an instance exists, so every public field of a returned binding is non-null. The binding
 * holds only these references and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Holds one reference per id'd view in the layout, plus the root. Instances come only from bind
 * because the constructor is private, so no caller can build one with views missing.
 */
public final class ActivityOrderSummaryBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes this same view object again as clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * The root itself, not a child: bind casts rootView instead of searching for it, so clRoot and
   * getRoot() always refer to the same object.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivBarclaycardSelect;

  @NonNull
  public final ImageView ivBraintreeSelect;

  @NonNull
  public final ImageView ivChooseSelected;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llAutoRenewal;

  @NonNull
  public final ConstraintLayout llBarclaycard;

  @NonNull
  public final ConstraintLayout llBraintree;

  @NonNull
  public final LinearLayout llPaymentMethod;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvAutoRenewal;

  @NonNull
  public final TextView tvBarclaycard;

  @NonNull
  public final TextView tvBraintree;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvPayNow;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPriceAndMonth;

  @NonNull
  public final TextView tvTipAutoRenewal1;

  @NonNull
  public final TextView tvTipAutoRenewal2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View vDecLine1;

  @NonNull
  public final View vDecLine2;

  @NonNull
  public final View vTouch;

  private ActivityOrderSummaryBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flSwitch,
      @NonNull ImageView ivBarclaycardSelect, @NonNull ImageView ivBraintreeSelect,
      @NonNull ImageView ivChooseSelected, @NonNull LinearLayout llAccept,
      @NonNull LinearLayout llAutoRenewal, @NonNull ConstraintLayout llBarclaycard,
      @NonNull ConstraintLayout llBraintree, @NonNull LinearLayout llPaymentMethod,
      @NonNull LinearLayout llPrice, @NonNull SwitchButton sbSwitch,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvAccept, @NonNull TextView tvAutoRenewal,
      @NonNull TextView tvBarclaycard, @NonNull TextView tvBraintree,
      @NonNull TextView tvDeviceId, @NonNull TextView tvExpire, @NonNull TextView tvPayNow,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPriceAndMonth,
      @NonNull TextView tvTipAutoRenewal1, @NonNull TextView tvTipAutoRenewal2,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice, @NonNull View vDecLine1,
      @NonNull View vDecLine2, @NonNull View vTouch) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flSwitch = flSwitch;
    this.ivBarclaycardSelect = ivBarclaycardSelect;
    this.ivBraintreeSelect = ivBraintreeSelect;
    this.ivChooseSelected = ivChooseSelected;
    this.llAccept = llAccept;
    this.llAutoRenewal = llAutoRenewal;
    this.llBarclaycard = llBarclaycard;
    this.llBraintree = llBraintree;
    this.llPaymentMethod = llPaymentMethod;
    this.llPrice = llPrice;
    this.sbSwitch = sbSwitch;
    this.tbTitle = tbTitle;
    this.tvAccept = tvAccept;
    this.tvAutoRenewal = tvAutoRenewal;
    this.tvBarclaycard = tvBarclaycard;
    this.tvBraintree = tvBraintree;
    this.tvDeviceId = tvDeviceId;
    this.tvExpire = tvExpire;
    this.tvPayNow = tvPayNow;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPriceAndMonth = tvPriceAndMonth;
    this.tvTipAutoRenewal1 = tvTipAutoRenewal1;
    this.tvTipAutoRenewal2 = tvTipAutoRenewal2;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.vDecLine1 = vDecLine1;
    this.vDecLine2 = vDecLine2;
    this.vTouch = vTouch;
  }

  /**
   * Returns exactly the view that was passed to bind, typed as the layout's root class.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced below. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent's
    // type while leaving the actual add to the step below.
    View root = inflater.inflate(R.layout.activity_order_summary, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it is already inside parent if bind then throws for
      // a missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's root, a FixConstraintLayout. A root of any other
   * class fails its cast with ClassCastException, and a child of the wrong class fails its own
   * cast the same way.
   */
  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type surfaces as a ClassCastException
      // and never as a missing-id error.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // Each step stores the id before the lookup, so on a null result the break carries exactly
      // that id out of the block. findChildViewById searches rootView's children and their
      // descendants, not rootView itself.
      id = R.id.fl_switch;
      FrameLayout flSwitch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.iv_barclaycard_select;
      ImageView ivBarclaycardSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBarclaycardSelect == null) {
        break missingId;
      }

      id = R.id.iv_braintree_select;
      ImageView ivBraintreeSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBraintreeSelect == null) {
        break missingId;
      }

      id = R.id.iv_choose_selected;
      ImageView ivChooseSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChooseSelected == null) {
        break missingId;
      }

      id = R.id.ll_accept;
      LinearLayout llAccept = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.ll_auto_renewal;
      LinearLayout llAutoRenewal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAutoRenewal == null) {
        break missingId;
      }

      id = R.id.ll_barclaycard;
      ConstraintLayout llBarclaycard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBarclaycard == null) {
        break missingId;
      }

      id = R.id.ll_braintree;
      ConstraintLayout llBraintree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBraintree == null) {
        break missingId;
      }

      id = R.id.ll_payment_method;
      LinearLayout llPaymentMethod = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = (ToolbarCompat) ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_auto_renewal;
      TextView tvAutoRenewal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewal == null) {
        break missingId;
      }

      id = R.id.tv_barclaycard;
      TextView tvBarclaycard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBarclaycard == null) {
        break missingId;
      }

      id = R.id.tv_braintree;
      TextView tvBraintree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBraintree == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      // Checks stop at the first null. If both tv_expire and tv_pay_now were absent, the exception
      // would name only tv_expire, because the break here skips every later lookup.
      id = R.id.tv_expire;
      TextView tvExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_pay_now;
      TextView tvPayNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayNow == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_price_and_month;
      TextView tvPriceAndMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAndMonth == null) {
        break missingId;
      }

      id = R.id.tv_tip_auto_renewal_1;
      TextView tvTipAutoRenewal1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipAutoRenewal1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_auto_renewal_2;
      TextView tvTipAutoRenewal2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipAutoRenewal2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.v_dec_line_1;
      // Fields typed as plain View need no cast, so these last three steps can fail only through a
      // missing id, never through a type mismatch.
      View vDecLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine1 == null) {
        break missingId;
      }

      id = R.id.v_dec_line_2;
      View vDecLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine2 == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is passed twice, as rootView and
      // as clRoot.
      return new ActivityOrderSummaryBinding((FixConstraintLayout) rootView, clRoot, flSwitch,
          ivBarclaycardSelect, ivBraintreeSelect, ivChooseSelected, llAccept, llAutoRenewal,
          llBarclaycard, llBraintree, llPaymentMethod, llPrice, sbSwitch, tbTitle, tvAccept,
          tvAutoRenewal, tvBarclaycard, tvBraintree, tvDeviceId, tvExpire, tvPayNow, tvPaymentMethod, tvPriceAndMonth,
          tvTipAutoRenewal1, tvTipAutoRenewal2, tvTitle, tvTotalPrice, vDecLine1, vDecLine2,
          vTouch);
    }
    // Runs only after a break, because the block otherwise ends in a return. id still holds the
    // lookup that failed, and getResourceName turns it into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means neither inflate nor bind ever returns a partly filled binding; a caller
    // that wants to recover must catch the NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
