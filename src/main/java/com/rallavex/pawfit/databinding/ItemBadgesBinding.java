/*
 * Holds typed references to the eight views of a badge tile: a count card with its text, a content
 * frame with the badge image, name, steps and a points label, plus a spacer. inflate builds the
 * layout without attaching it, adds it to the parent only on request, and always finishes through
 * bind. bind checks each required id in the order the fields appear and stops at the first absent
 * one, so either all fields are set or no binding object is created. The root must be a
 * ConstraintLayout because the final constructor call casts it.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitHeightTextView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemBadgesBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view callers place in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBadgeCount;

  @NonNull
  public final FrameLayout flBadgeContent;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final Space spaceRightBottom;

  /**
   * tvBadgeCount, tvBadgeName and tvBadgeSteps share the FontFitTextView type while tvPt uses
   * FontFitHeightTextView. The layout's views with these ids must match those types, or the cast
   * on assignment in bind fails.
   */
  @NonNull
  public final FontFitTextView tvBadgeCount;

  @NonNull
  public final FontFitTextView tvBadgeName;

  @NonNull
  public final FontFitTextView tvBadgeSteps;

  @NonNull
  public final FontFitHeightTextView tvPt;

  private ItemBadgesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBadgeCount,
      @NonNull FrameLayout flBadgeContent, @NonNull ImageView ivBadge,
      @NonNull Space spaceRightBottom, @NonNull FontFitTextView tvBadgeCount,
      @NonNull FontFitTextView tvBadgeName, @NonNull FontFitTextView tvBadgeSteps,
      @NonNull FontFitHeightTextView tvPt) {
    this.rootView = rootView;
    this.cvBadgeCount = cvBadgeCount;
    this.flBadgeContent = flBadgeContent;
    this.ivBadge = ivBadge;
    this.spaceRightBottom = spaceRightBottom;
    this.tvBadgeCount = tvBadgeCount;
    this.tvBadgeName = tvBadgeName;
    this.tvBadgeSteps = tvBadgeSteps;
    this.tvPt = tvPt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params
    // on inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below is the only
    // attaching path.
    View root = inflater.inflate(R.layout.item_badges, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If cv_badge_count is absent, none of the later seven ids are checked and the message names
      // only this one.
      id = R.id.cv_badge_count;
      CardView cvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (cvBadgeCount == null) {
        break missingId;
      }

      id = R.id.fl_badge_content;
      FrameLayout flBadgeContent = ViewBindings.findChildViewById(rootView, id);
      if (flBadgeContent == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.space_right_bottom;
      Space spaceRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceRightBottom == null) {
        break missingId;
      }

      id = R.id.tv_badge_count;
      FontFitTextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      FontFitTextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = R.id.tv_badge_steps;
      FontFitTextView tvBadgeSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSteps == null) {
        break missingId;
      }

      id = R.id.tv_pt;
      FontFitHeightTextView tvPt = ViewBindings.findChildViewById(rootView, id);
      if (tvPt == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight lookups succeed.
      return new ItemBadgesBinding((ConstraintLayout) rootView, cvBadgeCount, flBadgeContent,
          ivBadge, spaceRightBottom, tvBadgeCount, tvBadgeName, tvBadgeSteps, tvPt);
    }
    // Reached only via break; the message carries the qualified resource name rather than the raw
    // int, e.g. "com.rallavex.pawfit:id/tv_pt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
