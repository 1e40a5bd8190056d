/*
 * Binds the sixth walk guide layout, whose ConstraintLayout root is also exposed as clGuide,
 * together with an ImageView background and a guide view. It follows the same flow as the fourth
 * guide's binding, except that v_bg must be an ImageView here.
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

public final class NeoViewWalkGuide6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final View vGuide;

  private NeoViewWalkGuide6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull ImageView vBg, @NonNull View vGuide) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.vBg = vBg;
    this.vGuide = vGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeoViewWalkGuide6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeoViewWalkGuide6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.neo_view_walk_guide_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeoViewWalkGuide6Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      ConstraintLayout clGuide = (ConstraintLayout) rootView;

      id = R.id.v_bg;
      // The generic lookup's result is cast to ImageView at this assignment. A non-null v_bg view
      // of another type therefore throws ClassCastException instead of reaching the missing-id
      // error.
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_guide;
      View vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      return new NeoViewWalkGuide6Binding((ConstraintLayout) rootView, clGuide, vBg, vGuide);
    }
    // With v_bg present but v_guide absent, id is R.id.v_guide here, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
