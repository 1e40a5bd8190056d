/*
 * Binds the views of an rv_item_select_walk_pet row: a current-state icon, a pet header shown in a
 * WalkPetImageView, and the pet name. Callers create it through an inflate overload or by passing
 * an existing root to bind. bind resolves the three children in order and either returns a binding
 * with all fields set or throws, naming the first missing id.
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

public final class RvItemSelectWalkPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIsCurrent;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  private RvItemSelectWalkPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIsCurrent, @NonNull WalkPetImageView ivPetHeader,
      @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.ivIsCurrent = ivIsCurrent;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSelectWalkPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Makes a detached row; because no parent is given, the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectWalkPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_select_walk_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectWalkPetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_is_current;
      ImageView ivIsCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCurrent == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // The lookup result is checked as a WalkPetImageView at assignment, so a view of another
      // class with this id throws ClassCastException.
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups, so a wrong root type
      // surfaces here.
      return new RvItemSelectWalkPetBinding((ConstraintLayout) rootView, ivIsCurrent, ivPetHeader,
          tvPetName);
    }
    // id still holds the failed lookup; a row missing only tv_pet_name reports tv_pet_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
