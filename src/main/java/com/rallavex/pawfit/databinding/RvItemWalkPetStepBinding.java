/*
 * Wraps the rv_item_walk_pet_step layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root. inflate hands the new view to bind, which checks it for null and
 * casts it.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class RvItemWalkPetStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RvItemWalkPetStepBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkPetStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkPetStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_walk_pet_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkPetStepBinding bind(@NonNull View rootView) {
    // Runtime guard: @NonNull is only an annotation, so without this check a null argument would
    // reach the constructor; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new RvItemWalkPetStepBinding((ConstraintLayout) rootView);
  }
}
