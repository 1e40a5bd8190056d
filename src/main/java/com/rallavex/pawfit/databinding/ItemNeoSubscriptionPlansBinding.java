/*
 * Binds the item_neo_subscription_plans layout for one plan entry: name and price texts, two tip
 * texts, a nested background ConstraintLayout and several selection views. inflate builds the
 * tree, and bind resolves nine required children by id, in field order, into public final fields.
 * A missing id ends bind with a NullPointerException naming that view, so every instance has all
 * fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemNeoSubscriptionPlansBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View bgSelected;

  @NonNull
  public final FrameLayout flSelectedIcon;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final FontFitTextView tvTipOfPlan1;

  @NonNull
  public final FontFitTextView tvTipOfPlan2;

  /**
   * Found by id lookup, unlike rootView, which is the cast root of the layout.
   */
  @NonNull
  public final ConstraintLayout vBg;

  /**
   * vSelected and vSelectedNormal share the FrameLayout type. bind treats them alike and leaves
   * any switching between them to the caller.
   */
  @NonNull
  public final FrameLayout vSelected;

  @NonNull
  public final FrameLayout vSelectedNormal;

  private ItemNeoSubscriptionPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSelected, @NonNull FrameLayout flSelectedIcon,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice,
      @NonNull FontFitTextView tvTipOfPlan1, @NonNull FontFitTextView tvTipOfPlan2,
      @NonNull ConstraintLayout vBg, @NonNull FrameLayout vSelected,
      @NonNull FrameLayout vSelectedNormal) {
    this.rootView = rootView;
    this.bgSelected = bgSelected;
    this.flSelectedIcon = flSelectedIcon;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
    this.tvTipOfPlan1 = tvTipOfPlan1;
    this.tvTipOfPlan2 = tvTipOfPlan2;
    this.vBg = vBg;
    this.vSelected = vSelected;
    this.vSelectedNormal = vSelectedNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNeoSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeoSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. attachToParent true needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_neo_subscription_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeoSubscriptionPlansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: a layout missing v_bg, the seventh lookup, fails after six successful lookups with
    // id equal to R.id.v_bg, and v_selected and v_selected_normal are never looked up.
    missingId: {
      id = R.id.bg_selected;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.fl_selected_icon;
      FrameLayout flSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (flSelectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_price;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip_of_plan_1;
      // The generic lookup assigns straight to FontFitTextView, so a view with this id but another
      // class throws ClassCastException here.
      FontFitTextView tvTipOfPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOfPlan1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_of_plan_2;
      FontFitTextView tvTipOfPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOfPlan2 == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ConstraintLayout vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_selected;
      FrameLayout vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.v_selected_normal;
      FrameLayout vSelectedNormal = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedNormal == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as vSelected and vSelectedNormal, would still compile but bind the wrong views.
      return new ItemNeoSubscriptionPlansBinding((ConstraintLayout) rootView, bgSelected,
          flSelectedIcon, tvPlanName, tvPlanPrice, tvTipOfPlan1, tvTipOfPlan2, vBg, vSelected,
          vSelectedNormal);
    }
    // Converts the failed id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
