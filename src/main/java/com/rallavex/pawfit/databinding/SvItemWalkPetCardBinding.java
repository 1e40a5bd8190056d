/*
 * Wraps a layout consisting of one WalkPetImageView, exposed as both the root and
 * ivPetStackHeader. It matches SvItemPetCardBinding field for field except for the view class, and
 * bind likewise only null-checks and casts.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class SvItemWalkPetCardBinding implements ViewBinding {
  @NonNull
  private final WalkPetImageView rootView;

  @NonNull
  public final WalkPetImageView ivPetStackHeader;

  private SvItemWalkPetCardBinding(@NonNull WalkPetImageView rootView,
      @NonNull WalkPetImageView ivPetStackHeader) {
    this.rootView = rootView;
    this.ivPetStackHeader = ivPetStackHeader;
  }

  @Override
  @NonNull
  public WalkPetImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvItemWalkPetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvItemWalkPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the WalkPetImageView rather than the parent. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sv_item_walk_pet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvItemWalkPetCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; if the inflated root is not a WalkPetImageView, this cast throws
    // ClassCastException.
    WalkPetImageView ivPetStackHeader = (WalkPetImageView) rootView;

    return new SvItemWalkPetCardBinding((WalkPetImageView) rootView, ivPetStackHeader);
  }
}
