/*
 * Binds the premium plans description layout: a LinearLayout root with an info ImageView and a
 * description TextView. inflate builds the tree from the layout resource and passes it to bind,
 * which looks up both children and exposes the root a second time as llPremiumDescRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutPremiumPlansDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlansInfo;

  /**
   * Refers to the same LinearLayout as the root, so it needs no id lookup and can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout llPremiumDescRoot;

  @NonNull
  public final TextView tvPremiumPlanDesc;

  private LayoutPremiumPlansDescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlansInfo, @NonNull LinearLayout llPremiumDescRoot,
      @NonNull TextView tvPremiumPlanDesc) {
    this.rootView = rootView;
    this.ivPlansInfo = ivPlansInfo;
    this.llPremiumDescRoot = llPremiumDescRoot;
    this.tvPremiumPlanDesc = tvPremiumPlanDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumPlansDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root has no parent layout params and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumPlansDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_plans_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumPlansDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_plans_info;
      ImageView ivPlansInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlansInfo == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a missing iv_plans_info is reported before
      // a wrong root type is, while a wrong root type fails here before tv_premium_plan_desc is
      // checked.
      LinearLayout llPremiumDescRoot = (LinearLayout) rootView;

      id = R.id.tv_premium_plan_desc;
      TextView tvPremiumPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumPlanDesc == null) {
        break missingId;
      }

      return new LayoutPremiumPlansDescBinding((LinearLayout) rootView, ivPlansInfo, llPremiumDescRoot,
          tvPremiumPlanDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
