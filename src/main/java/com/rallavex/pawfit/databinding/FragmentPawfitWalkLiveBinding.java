/*
 * Binds the walk-live fragment layout to typed view references. Either inflate overload inflates
 * R.layout.fragment_pawfit_walk_live and passes the new root to bind. bind looks up each required
 * child by ID and hands them all to the private constructor. The result holds final references to
 * the root, the map container, scale view, logo, toolbar, two recycler lists and the distance,
 * speed and time text views, so callers reach views through fields instead of repeated lookups.
 * bind needs a root that is a FixConstraintLayout and contains every listed ID, otherwise it
 * throws.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.ToucherFrameLayout;

/**
 * Holds one reference per required view of the layout; instances come only from inflate or bind,
 * since the constructor is private.
 */
public final class FragmentPawfitWalkLiveBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final RecyclerView flWalkStatus;

  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView ivArrowTop;

  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final ConstraintLayout llFunctionStatus;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final RecyclerView rvPetInfo;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvCopyRight;

  @NonNull
  public final FontFitTextView tvDistance;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final FontFitTextView tvTitleDuration;

  @NonNull
  public final FontFitTextView tvTitleSpeed;

  /**
   * Only stores the references; bind runs the lookups and null checks before calling this, so
   * every field is non-null once constructed.
   */
  private FragmentPawfitWalkLiveBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull CompressView compressview,
      @NonNull RecyclerView flWalkStatus, @NonNull ToucherFrameLayout fragmentGoogleMap,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull ImageView ivArrowTop,
      @NonNull CircleFunctionView ivIconMap, @NonNull ConstraintLayout llFunctionStatus,
      @NonNull MixMapLogoView mapLogo, @NonNull RecyclerView rvPetInfo,
      @NonNull MapScaleView scaleView, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvCopyRight, @NonNull FontFitTextView tvDistance,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDistance, @NonNull FontFitTextView tvTitleDuration,
      @NonNull FontFitTextView tvTitleSpeed) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.compressview = compressview;
    this.flWalkStatus = flWalkStatus;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivArrowTop = ivArrowTop;
    this.ivIconMap = ivIconMap;
    this.llFunctionStatus = llFunctionStatus;
    this.mapLogo = mapLogo;
    this.rvPetInfo = rvPetInfo;
    this.scaleView = scaleView;
    this.tbTitle = tbTitle;
    this.tvCopyRight = tvCopyRight;
    this.tvDistance = tvDistance;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleSpeed = tvTitleSpeed;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPawfitWalkLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPawfitWalkLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is requested, so the parent only supplies
    // layout params and the inflater returns the layout's own root rather than the parent; the
    // attach is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_pawfit_walk_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same root goes to bind, so both inflate paths fail the same way on a
    // missing view.
    return bind(root);
  }

  @NonNull
  public static FragmentPawfitWalkLiveBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id first and then searches rootView's descendants. The first null breaks out
    // and skips the remaining lookups, so only the first missing ID in this order is reported.
    missingId: {
      // The root itself serves as clRoot, so it needs no lookup and can never be the missing view;
      // a root of another type fails here with a ClassCastException instead of the missing-view
      // error.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;
      id = R.id.compressview;
      // findChildViewById is generic, and the cast to the assignment type happens here, so a view
      // with this ID but of another class throws ClassCastException rather than yielding null.
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.fl_walk_status;
      RecyclerView flWalkStatus = ViewBindings.findChildViewById(rootView, id);
      if (flWalkStatus == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      ToucherFrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow_top;
      ImageView ivArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTop == null) {
        break missingId;
      }

      id = R.id.iv_icon_map;
      CircleFunctionView ivIconMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMap == null) {
        break missingId;
      }

      id = R.id.ll_function_status;
      ConstraintLayout llFunctionStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionStatus == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MixMapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.rv_pet_info;
      RecyclerView rvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPetInfo == null) {
        break missingId;
      }

      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      FontFitTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      FontFitTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_distance;
      TextView tvTitleDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDistance == null) {
        break missingId;
      }

      id = R.id.tv_title_duration;
      FontFitTextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tv_title_speed;
      FontFitTextView tvTitleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSpeed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of the arguments is null.
      return new FragmentPawfitWalkLiveBinding((FixConstraintLayout) rootView, clRoot, compressview,
          flWalkStatus, fragmentGoogleMap, guideLeft, guideRight, ivArrowTop, ivIconMap,
          llFunctionStatus, mapLogo, rvPetInfo, scaleView, tbTitle, tvCopyRight, tvDistance,
          tvSpeed, tvTime, tvTitle, tvTitleDistance, tvTitleDuration, tvTitleSpeed);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, a
    // missing tv_speed yields a name ending in id/tv_speed, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here, at bind time, instead of later when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
