/*
 * Ties the item_share_trip layout, rooted in a ConstraintLayout, to two text views and one plain
 * View. The three-argument inflate builds the tree detached, attaches it only when asked, and
 * passes the root to bind. bind finds each child by id, and if one is absent it throws an
 * exception naming the first such id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemShareTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as View, so bind accepts any element type under v_pet_point, and callers get only
   * View methods.
   */
  @NonNull
  public final View vPetPoint;

  private ItemShareTripBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCenter,
      @NonNull TextView tvContent, @NonNull View vPetPoint) {
    this.rootView = rootView;
    this.tvCenter = tvCenter;
    this.tvContent = tvContent;
    this.vPetPoint = vPetPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ConstraintLayout itself for bind while still taking layout
    // params from parent. Attaching separately needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_pet_point;
      View vPetPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPetPoint == null) {
        break missingId;
      }

      // The root cast comes after the lookups here. A root that holds all three children but is
      // not a ConstraintLayout therefore fails with ClassCastException rather than the
      // missing-view exception.
      return new ItemShareTripBinding((ConstraintLayout) rootView, tvCenter, tvContent, vPetPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
