/*
 * Binds the selected-pets layout: a ConstraintLayout root holding an add control, made of a
 * LinearLayout and an ImageView, plus a RecyclerView. The inflate overloads create the tree and
 * pass it to bind, which checks the three required children in order and throws on the first one
 * absent. The root is exposed twice, as the private root and as clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutPawfitWalkSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout flAdd;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rvSelectedPets;

  private LayoutPawfitWalkSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout flAdd, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rvSelectedPets) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flAdd = flAdd;
    this.ivAdd = ivAdd;
    this.rvSelectedPets = rvSelectedPets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPawfitWalkSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPawfitWalkSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pawfit_walk_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPawfitWalkSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails here with a
      // ClassCastException, before any missing-id check runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run fl_add, iv_add, rv_selected_pets; if fl_add is found but iv_add is not, id
      // still holds R.id.iv_add at the break, so the error names iv_add and rv_selected_pets is
      // never checked.
      id = R.id.fl_add;
      LinearLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rv_selected_pets;
      RecyclerView rvSelectedPets = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedPets == null) {
        break missingId;
      }

      return new LayoutPawfitWalkSelectedBinding((ConstraintLayout) rootView, clRoot, flAdd, ivAdd,
          rvSelectedPets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
