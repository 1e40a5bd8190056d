/*
 * Wraps the rv_item_walk_pets layout, whose root is itself a RecyclerView. The binding keeps that
 * one view both as its private root and as the public rvWalkPets field. inflate hands the new view
 * to bind, which does no child lookups.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class RvItemWalkPetsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView, so any change made through it also shows in what getRoot returns.
   */
  @NonNull
  public final RecyclerView rvWalkPets;

  private RvItemWalkPetsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvWalkPets) {
    this.rootView = rootView;
    this.rvWalkPets = rvWalkPets;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkPetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkPetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.rv_item_walk_pets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkPetsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup: the root is cast directly, so a root of any other type throws ClassCastException.
    RecyclerView rvWalkPets = (RecyclerView) rootView;

    return new RvItemWalkPetsBinding((RecyclerView) rootView, rvWalkPets);
  }
}
