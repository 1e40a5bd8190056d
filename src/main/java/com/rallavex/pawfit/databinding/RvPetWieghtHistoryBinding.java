/*
 * Inflates or wraps the weight-history row layout and returns its root ConstraintLayout along with
 * the remove icon and three text views, each looked up once. Both inflate overloads end in bind.
 * bind checks every required child in a fixed order and fails on the first one that is absent. The
 * fields are final and are set only through the private constructor, so a binding always refers to
 * a single inflated view tree.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvPetWieghtHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so this is never a
   * separate child view.
   */
  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightChange;

  private RvPetWieghtHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull ImageView ivRemove, @NonNull TextView tvDate,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightChange) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.ivRemove = ivRemove;
    this.tvDate = tvDate;
    this.tvWeight = tvWeight;
    this.tvWeightChange = tvWeightChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPetWieghtHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvPetWieghtHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps root as the inflated row. With true, LayoutInflater would
    // return the parent instead, and bind would search the wrong view. The parent still supplies
    // layout params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rv_pet_wieght_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvPetWieghtHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout,
      // before any child is searched.
      ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      return new RvPetWieghtHistoryBinding((ConstraintLayout) rootView, clItemRoot, ivRemove,
          tvDate, tvWeight, tvWeightChange);
    }
    // Reached only through break, when id holds the lookup that failed. For example, if tv_date is
    // absent, id is R.id.tv_date, tv_weight is never searched, and the message carries that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
