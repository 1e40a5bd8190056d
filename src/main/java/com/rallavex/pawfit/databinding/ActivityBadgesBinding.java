/*
 * Maps the activity_badges layout onto typed view fields: a Lottie animation, a card, a badge
 * image, a Space, a SpotlightView, a toolbar, text views and a plain View. The inflate overloads
 * build the view tree and hand its root to bind. bind finds eleven children by id, in field order,
 * and builds the binding only when all exist. Otherwise it throws, naming the first missing id.
 * Unlike layouts whose root is also a field, this root is a ConstraintLayout reachable only
 * through getRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.SpotlightView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityBadgesBinding implements ViewBinding {
  /**
   * The only reference to the root; no other field holds it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView cvButton;

  @NonNull
  public final ImageView ivBadge;

  /**
   * Held as a Space. A view with id s_light_bottom of another class makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final Space sLightBottom;

  @NonNull
  public final SpotlightView spotLightView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvBadgeName;

  @NonNull
  public final FontFitTextView tvButton;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final FontFitTextView tvPoint;

  /**
   * Typed as plain View, so any kind of view carrying id v_touch satisfies bind.
   */
  @NonNull
  public final View vTouch;

  private ActivityBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CardView cvButton,
      @NonNull ImageView ivBadge, @NonNull Space sLightBottom,
      @NonNull SpotlightView spotLightView, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvBadgeName, @NonNull FontFitTextView tvButton,
      @NonNull TextView tvDetail, @NonNull FontFitTextView tvPoint, @NonNull View vTouch) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cvButton = cvButton;
    this.ivBadge = ivBadge;
    this.sLightBottom = sLightBottom;
    this.spotLightView = spotLightView;
    this.tbTitle = tbTitle;
    this.tvBadgeName = tvBadgeName;
    this.tvButton = tvButton;
    this.tvDetail = tvDetail;
    this.tvPoint = tvPoint;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // No root cast comes first here. Lookups start at once, and the root's type is checked only
      // when the binding is constructed.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cv_button;
      CardView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.s_light_bottom;
      Space sLightBottom = ViewBindings.findChildViewById(rootView, id);
      if (sLightBottom == null) {
        break missingId;
      }

      // Each lookup result is assigned to its declared type. A spot_light_view that is not a
      // SpotlightView throws ClassCastException instead of reaching the missing-view path.
      id = R.id.spot_light_view;
      SpotlightView spotLightView = ViewBindings.findChildViewById(rootView, id);
      if (spotLightView == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      FontFitTextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = R.id.tv_button;
      FontFitTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_point;
      FontFitTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // v_touch is the last of eleven lookups. If only v_touch and animation_view are absent,
      // animation_view is reported, since the first null ends the search.
      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // This is the only root cast. A root that is not a ConstraintLayout throws
      // ClassCastException after all eleven children were found.
      return new ActivityBadgesBinding((ConstraintLayout) rootView, animationView, cvButton,
          ivBadge, sLightBottom, spotLightView, tbTitle, tvBadgeName, tvButton, tvDetail, tvPoint,
          vTouch);
    }
    // id holds the id of the lookup that returned null, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
