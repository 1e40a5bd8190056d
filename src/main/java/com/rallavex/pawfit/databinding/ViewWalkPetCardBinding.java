/*
 * Connects the view_walk_pet_card layout to typed fields: a background image, a WalkPetImageView
 * and a name text view inside a ConstraintLayout root. inflate builds the tree and defers to bind,
 * which resolves each child by id in order. A binding is returned only when all three are present;
 * otherwise bind throws a NullPointerException that names the first missing id. The fields are
 * final and set once, so they keep pointing at the same views for the binding's whole life.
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

/**
 * View binding for {@code R.layout.view_walk_pet_card}.
 */
public final class ViewWalkPetCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout after its lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  private ViewWalkPetCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull WalkPetImageView ivPetHeader, @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalkPetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalkPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below so that the returned
    // view stays the layout root. parent must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.view_walk_pet_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewWalkPetCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out with id still set lets one message cover all three lookups. If iv_pet_header is
    // absent, tv_pet_name is never searched.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // The target type is inferred from this declaration. A view with this id that is not a
      // WalkPetImageView causes a ClassCastException here, not the missing-view error.
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      return new ViewWalkPetCardBinding((ConstraintLayout) rootView, ivBg, ivPetHeader, tvPetName
        );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
