/*
 * Binds a walk pet row: a ConstraintLayout root holding a WalkPetImageView, a remove icon and a
 * name label. inflate creates the tree and optionally attaches it. bind then fetches the three
 * children in the order iv_pet_header, iv_remove_pet, tv_pet_name. The first one missing ends the
 * lookup and is reported by resource name, so any returned binding has all three fields non-null.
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

public final class RvWalkPetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final ImageView ivRemovePet;

  @NonNull
  public final TextView tvPetName;

  private RvWalkPetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalkPetImageView ivPetHeader, @NonNull ImageView ivRemovePet,
      @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
    this.ivRemovePet = ivRemovePet;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvWalkPetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvWalkPetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps root as the row itself. Here parent only supplies layout params,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_walk_pets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvWalkPetsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.iv_pet_header;
      // findChildViewById only searches beneath rootView, and assigning the result to a
      // WalkPetImageView casts whatever it finds. A view of another type under that ID throws
      // ClassCastException.
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_remove_pet;
      ImageView ivRemovePet = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePet == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      return new RvWalkPetsBinding((ConstraintLayout) rootView, ivPetHeader, ivRemovePet,
          tvPetName);
    }
    // For example, if iv_remove_pet is absent, id still holds R.id.iv_remove_pet, tv_pet_name is
    // never searched, and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
