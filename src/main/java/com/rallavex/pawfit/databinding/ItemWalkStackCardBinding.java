/*
 * Binds the item_walk_stack_card layout, which consists of a single WalkPetImageView root, so
 * getRoot is the only view it exposes.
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

public final class ItemWalkStackCardBinding implements ViewBinding {
  @NonNull
  private final WalkPetImageView rootView;

  private ItemWalkStackCardBinding(@NonNull WalkPetImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WalkPetImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkStackCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no LayoutParams until the caller adds it
    // to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalkStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_walk_stack_card, parent, false);
    // parent.addView is called only here, so a null parent is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalkStackCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast.
    return new ItemWalkStackCardBinding((WalkPetImageView) rootView);
  }
}
