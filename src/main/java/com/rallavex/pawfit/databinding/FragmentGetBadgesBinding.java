/*
 * Binds the fragment_get_badges layout, rooted in a FixConstraintLayout, to thirteen typed child
 * fields: a Lottie animation, a card, two images, a Space, a spotlight view, a toolbar and six
 * text views. inflate creates the tree without attaching it, optionally adds it to parent, then
 * calls bind; bind can also wrap an existing tree. bind checks each ID in field order and throws a
 * NullPointerException naming the first one not found. Since the private constructor is reached
 * only after every check passes, no instance ever holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.SpotlightView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class FragmentGetBadgesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the FixConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView cvButton;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final HeaderImageView ivPetHeader;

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
  public final FontFitTextView tvCongratulations;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final FontFitTextView tvNewRecord;

  @NonNull
  public final FontFitTextView tvNewRecordSteps;

  private FragmentGetBadgesBinding(@NonNull FixConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CardView cvButton,
      @NonNull ImageView ivBadge, @NonNull HeaderImageView ivPetHeader, @NonNull Space sLightBottom,
      @NonNull SpotlightView spotLightView, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvBadgeName, @NonNull FontFitTextView tvButton,
      @NonNull FontFitTextView tvCongratulations, @NonNull TextView tvDetail,
      @NonNull FontFitTextView tvNewRecord, @NonNull FontFitTextView tvNewRecordSteps) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cvButton = cvButton;
    this.ivBadge = ivBadge;
    this.ivPetHeader = ivPetHeader;
    this.sLightBottom = sLightBottom;
    this.spotLightView = spotLightView;
    this.tbTitle = tbTitle;
    this.tvBadgeName = tvBadgeName;
    this.tvButton = tvButton;
    this.tvCongratulations = tvCongratulations;
    this.tvDetail = tvDetail;
    this.tvNewRecord = tvNewRecord;
    this.tvNewRecordSteps = tvNewRecordSteps;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_* attributes are not applied; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the new root; passing true would return
    // parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_get_badges, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetBadgesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path with id still set
    // to the ID just tried; e.g. if tb_title is missing, the six earlier lookups have succeeded,
    // id equals R.id.tb_title, and none of the later IDs are checked.
    missingId: {
      id = R.id.animation_view;
      // The search covers the root's descendants. Assigning to the typed variable casts the
      // result, so a view with this ID but a different class fails with ClassCastException, not
      // the missing-view error.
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

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.s_light_bottom;
      // The Space is required like every other field; if no view with s_light_bottom exists, bind
      // fails even though it draws nothing.
      Space sLightBottom = ViewBindings.findChildViewById(rootView, id);
      if (sLightBottom == null) {
        break missingId;
      }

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

      id = R.id.tv_congratulations;
      FontFitTextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_new_record;
      FontFitTextView tvNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRecord == null) {
        break missingId;
      }

      id = R.id.tv_new_record_steps;
      FontFitTextView tvNewRecordSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRecordSteps == null) {
        break missingId;
      }

      // The cast demands a FixConstraintLayout root; a layout whose root has another class throws
      // ClassCastException here.
      return new FragmentGetBadgesBinding((FixConstraintLayout) rootView, animationView, cvButton,
          ivBadge, ivPetHeader, sLightBottom, spotLightView, tbTitle, tvBadgeName, tvButton,
          tvCongratulations, tvDetail, tvNewRecord, tvNewRecordSteps);
    }
    // Reached only through a break. getResourceName converts the int to a readable
    // "package:type/entry" name for the message and throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
