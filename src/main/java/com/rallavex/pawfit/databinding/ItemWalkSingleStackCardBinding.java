/*
 * Wraps the item_walk_single_stack_card layout, whose root view is itself a WalkPetImageView, so
 * there are no child fields and both inflate overloads end in bind.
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

public final class ItemWalkSingleStackCardBinding implements ViewBinding {
  @NonNull
  private final WalkPetImageView rootView;

  private ItemWalkSingleStackCardBinding(@NonNull WalkPetImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WalkPetImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkSingleStackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalkSingleStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back; attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_walk_single_stack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalkSingleStackCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a WalkPetImageView.
    return new ItemWalkSingleStackCardBinding((WalkPetImageView) rootView);
  }
}
