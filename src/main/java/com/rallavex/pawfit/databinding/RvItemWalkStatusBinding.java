/*
 * Binds the walk status item layout, whose root is a ConstraintLayout, to typed references for
 * four child views. inflate creates the tree and passes it to bind. bind finds each child by ID
 * and either builds the binding or throws a NullPointerException naming the first ID not found.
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
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class RvItemWalkStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvTotalSteps;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private RvItemWalkStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLive,
      @NonNull WalkPetImageView ivPetHeader, @NonNull TextView tvSteps,
      @NonNull TextView tvTotalSteps) {
    this.rootView = rootView;
    this.ivLive = ivLive;
    this.ivPetHeader = ivPetHeader;
    this.tvSteps = tvSteps;
    this.tvTotalSteps = tvTotalSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.rv_item_walk_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_live, iv_pet_header, tv_steps, tv_total_steps, so a layout missing
   * both tv_steps and iv_live reports iv_live.
   */
  @NonNull
  public static RvItemWalkStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Setting id before each search keeps it pointing at the failed view when the block is left
      // early.
      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tv_total_steps;
      TextView tvTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSteps == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException after all lookups have passed.
      return new RvItemWalkStatusBinding((ConstraintLayout) rootView, ivLive, ivPetHeader, tvSteps,
          tvTotalSteps);
    }
    // The int ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
