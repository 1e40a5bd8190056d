/*
 * Turns the pet marker card layout into a holder of typed view references. Both inflate overloads
 * build the tree from R.layout.view_pet_marker_card and pass its root to bind. bind finds three
 * child views by ID and stores them beside the ConstraintLayout root. A layout missing any of the
 * three fails in bind with a NullPointerException naming the ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ViewPetMarkerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAuthorization;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final HeaderImageView ivPetHeader;

  private ViewPetMarkerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAuthorization, @NonNull ImageView ivBg,
      @NonNull HeaderImageView ivPetHeader) {
    this.rootView = rootView;
    this.ivAuthorization = ivAuthorization;
    this.ivBg = ivBg;
    this.ivPetHeader = ivPetHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetMarkerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPetMarkerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent lend its layout parameters without adding the view; the add
    // happens below only when attachToParent is set, so it never happens twice.
    View root = inflater.inflate(R.layout.view_pet_marker_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPetMarkerCardBinding bind(@NonNull View rootView) {
    // id holds the ID under search at each step, so a break reports the first missing view: if
    // iv_bg is absent, the message names iv_bg and iv_pet_header is never searched.
    int id;
    missingId: {
      id = R.id.iv_authorization;
      ImageView ivAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorization == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      return new ViewPetMarkerCardBinding((ConstraintLayout) rootView, ivAuthorization, ivBg,
          ivPetHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
