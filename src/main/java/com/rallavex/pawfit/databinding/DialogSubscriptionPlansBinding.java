/*
 * Binds the subscription-plans dialog layout, exposing typed references to its root and seventeen
 * descendant views, two of them SubscriptionPlansDesc instances. Creation always runs through
 * bind, whether the caller starts from a LayoutInflater via inflate or from an existing root view.
 * bind walks the ids in a fixed order and remembers the id in progress. On the first lookup that
 * returns null it abandons construction and throws with that id's resource name. Otherwise it
 * passes every found view to the private constructor in one call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.SubscriptionPlansDesc;

/**
 * All references are final and assigned once, so a binding stays tied to the single view tree it
 * was built from.
 */
public final class DialogSubscriptionPlansBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as flRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final SubscriptionPlansDesc itemWalkDuration;

  @NonNull
  public final SubscriptionPlansDesc itemWalkUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final ConstraintLayout llPlans;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvPlansBasic;

  @NonNull
  public final TextView tvPlansPremium;

  @NonNull
  public final TextView tvPlansTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTopTitleDesc;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vRight;

  /**
   * Argument order must match the call in bind exactly. Many parameters share the TextView type,
   * so a swap would still compile but would wire the wrong views.
   */
  private DialogSubscriptionPlansBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout flRoot, @NonNull SubscriptionPlansDesc itemWalkDuration,
      @NonNull SubscriptionPlansDesc itemWalkUpdate, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDesc, @NonNull ConstraintLayout llPlans,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvPlansBasic,
      @NonNull TextView tvPlansPremium, @NonNull TextView tvPlansTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTopTitle,
      @NonNull TextView tvTopTitleDesc, @NonNull View vCenter, @NonNull View vRight) {
    this.rootView = rootView;
    this.bg = bg;
    this.flRoot = flRoot;
    this.itemWalkDuration = itemWalkDuration;
    this.itemWalkUpdate = itemWalkUpdate;
    this.ivClose = ivClose;
    this.llDesc = llDesc;
    this.llPlans = llPlans;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvPlansBasic = tvPlansBasic;
    this.tvPlansPremium = tvPlansPremium;
    this.tvPlansTitle = tvPlansTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTopTitle = tvTopTitle;
    this.tvTopTitleDesc = tvTopTitleDesc;
    this.vCenter = vCenter;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it; attachment, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.dialog_subscription_plans, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionPlansBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; when the labeled block is left by break, this value selects the
    // resource name used in the exception.
    int id;
    missingId: {
      // bg and the other plain View fields accept any view class, so only absence can fail for
      // them. Typed lookups such as the ones below also fail with ClassCastException if the found
      // view has another class.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, R.id.bg);
      if (bg == null) {
        break missingId;
      }

      // The root is reused as flRoot without a lookup; a root that is not a ConstraintLayout stops
      // bind here with ClassCastException.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.item_walk_duration;
      SubscriptionPlansDesc itemWalkDuration = ViewBindings.findChildViewById(rootView, R.id.item_walk_duration);
      if (itemWalkDuration == null) {
        break missingId;
      }

      id = R.id.item_walk_update;
      SubscriptionPlansDesc itemWalkUpdate = ViewBindings.findChildViewById(rootView, R.id.item_walk_update);
      if (itemWalkUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, R.id.ll_desc);
      if (llDesc == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, so the view with this id must be one.
      id = R.id.ll_plans;
      ConstraintLayout llPlans = ViewBindings.findChildViewById(rootView, R.id.ll_plans);
      if (llPlans == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, R.id.tv_content_1);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, R.id.tv_content_2);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_plans_basic;
      TextView tvPlansBasic = ViewBindings.findChildViewById(rootView, R.id.tv_plans_basic);
      if (tvPlansBasic == null) {
        break missingId;
      }

      id = R.id.tv_plans_premium;
      TextView tvPlansPremium = ViewBindings.findChildViewById(rootView, R.id.tv_plans_premium);
      if (tvPlansPremium == null) {
        break missingId;
      }

      id = R.id.tv_plans_title;
      TextView tvPlansTitle = ViewBindings.findChildViewById(rootView, R.id.tv_plans_title);
      if (tvPlansTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_title_1);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, R.id.tv_title_2);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, R.id.tv_top_title);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title_desc;
      TextView tvTopTitleDesc = ViewBindings.findChildViewById(rootView, R.id.tv_top_title_desc);
      if (tvTopTitleDesc == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, R.id.v_center);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, R.id.v_right);
      if (vRight == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null.
      return new DialogSubscriptionPlansBinding((ConstraintLayout) rootView, bg, flRoot,
          itemWalkDuration, itemWalkUpdate, ivClose, llDesc, llPlans, tvContent1, tvContent2,
          tvPlansBasic, tvPlansPremium, tvPlansTitle, tvTitle1, tvTitle2, tvTopTitle, tvTopTitleDesc,
          vCenter, vRight);
    }
    // For example, if tv_plans_title is absent, id still holds R.id.tv_plans_title here and the
    // message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
