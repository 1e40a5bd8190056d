/*
 * Binds the views of the activity_walk_pet_list layout to typed final fields. inflate loads the
 * layout and hands its root to bind. bind casts the root, looks up each required child by ID, and
 * only then builds the instance through the private constructor. Because bind returns only after
 * every lookup succeeds, a caller holding an instance can use each field without a null check. An
 * absent child instead ends in a NullPointerException naming its ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.WalkPetListGuideLayout;

public final class ActivityWalkPetListBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes that reference to both
   * constructor parameters.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final WalkPetListGuideLayout guideLayout;

  @NonNull
  public final ImageView ivAddWalkPet;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityWalkPetListBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flContent,
      @NonNull WalkPetListGuideLayout guideLayout, @NonNull ImageView ivAddWalkPet,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flContent = flContent;
    this.guideLayout = guideLayout;
    this.ivAddWalkPet = ivAddWalkPet;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkPetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than parent,
    // while parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_walk_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FixConstraintLayout: the cast runs before any lookup, so a root of another
   * type fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityWalkPetListBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID, so
    // only the first missing view in this order is reported; if tb_title and tv_title were both
    // absent, tb_title is named.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      WalkPetListGuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_walk_pet;
      ImageView ivAddWalkPet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWalkPet == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWalkPetListBinding((FixConstraintLayout) rootView, clRoot, flContent,
          guideLayout, ivAddWalkPet, tbTitle, tvTitle);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry, for
    // example ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
