/*
 * Gives the weight record detail screen typed handles to the views of
 * R.layout.activity_weight_record_detail. inflate builds the tree, bind resolves each child by id,
 * and the private constructor stores the results. bind stops at the first id it cannot find and
 * throws a NullPointerException naming it, so a returned instance never holds a null field. The
 * FixConstraintLayout root is exposed through getRoot and also through llRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityWeightRecordDetailBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Holds the root itself, the same object getRoot returns; bind sets it by a cast, not by a child
   * lookup.
   */
  @NonNull
  public final FixConstraintLayout llRoot;

  @NonNull
  public final PetProfileItemView ppivRecordTime;

  @NonNull
  public final PetProfileItemView ppivTargetWeight;

  @NonNull
  public final PetProfileItemView ppivWeight;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, with bind as its only caller, so every argument is checked non-null before it
   * arrives. ppivRecordTime, ppivTargetWeight and ppivWeight share a type, so their order here
   * must match bind's call.
   */
  private ActivityWeightRecordDetailBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout llRoot, @NonNull PetProfileItemView ppivRecordTime,
      @NonNull PetProfileItemView ppivTargetWeight, @NonNull PetProfileItemView ppivWeight,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvDelete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.ppivRecordTime = ppivRecordTime;
    this.ppivTargetWeight = ppivTargetWeight;
    this.ppivWeight = ppivWeight;
    this.tbTitle = tbTitle;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and any parent only supplies layout params. Passing attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_weight_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a FixConstraintLayout throws
      // ClassCastException first.
      FixConstraintLayout llRoot = (FixConstraintLayout) rootView;

      id = R.id.ppiv_record_time;
      PetProfileItemView ppivRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ppivRecordTime == null) {
        break missingId;
      }

      id = R.id.ppiv_target_weight;
      PetProfileItemView ppivTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (ppivTargetWeight == null) {
        break missingId;
      }

      id = R.id.ppiv_weight;
      PetProfileItemView ppivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ppivWeight == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // The match is cast to FontFitTextView, so a view of another class with this id throws
      // ClassCastException rather than being treated as missing.
      FontFitTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; rootView and llRoot receive the same object.
      return new ActivityWeightRecordDetailBinding((FixConstraintLayout) rootView, llRoot,
          ppivRecordTime, ppivTargetWeight, ppivWeight, tbTitle, tvDelete, tvTitle);
    }
    // Only the first absent id in lookup order is named, for example ppiv_weight when it and
    // tv_title are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
