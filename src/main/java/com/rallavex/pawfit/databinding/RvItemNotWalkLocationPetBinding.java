/*
 * Binds the rv_item_not_walk_location_pet layout, whose root is a ConstraintLayout. Each binding
 * holds a centre guideline, a pet image view and a pet name text. inflate creates the hierarchy
 * and delegates to bind. bind checks the three child IDs in order and throws on the first one that
 * is absent. The result only caches references, so callers set content on the fields directly.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class RvItemNotWalkLocationPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View that takes part in constraint layout, so it is looked up and
   * null-checked like the visible children.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  /**
   * Reachable only from bind, which guarantees all three arguments were found before this runs.
   */
  private RvItemNotWalkLocationPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCenter, @NonNull WalkPetImageView ivPetHeader,
      @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.glCenter = glCenter;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNotWalkLocationPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that never attaches: parent is null and attachToParent is false, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNotWalkLocationPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is this item's root; that object
    // is then passed to bind.
    View root = inflater.inflate(R.layout.rv_item_not_walk_location_pet, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so the two arguments must
    // be consistent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNotWalkLocationPetBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error path, with id still holding the ID that failed.
    missingId: {
      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // after the children have been found.
      return new RvItemNotWalkLocationPetBinding((ConstraintLayout) rootView, glCenter,
          ivPetHeader, tvPetName);
    }
    // Converts the failing ID to its resource name so the NullPointerException message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
