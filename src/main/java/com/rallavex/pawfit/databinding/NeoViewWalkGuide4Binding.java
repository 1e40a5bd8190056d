/*
 * Binds the fourth walk guide layout: a ConstraintLayout that doubles as the clGuide field, plus
 * background and guide views. bind casts the root first, then finds v_bg and v_guide in turn. A
 * missing view ends the labelled block, and the thrown error reports the id it left behind.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class NeoViewWalkGuide4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vGuide;

  private NeoViewWalkGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull View vBg, @NonNull View vGuide) {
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
  public static NeoViewWalkGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeoViewWalkGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.neo_view_walk_guide_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeoViewWalkGuide4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // clGuide is the root itself, not a looked-up child, so clGuide and getRoot return the same
      // object. This cast runs before any lookup, so a wrong root type fails before any missing
      // child is checked.
      ConstraintLayout clGuide = (ConstraintLayout) rootView;

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_guide;
      View vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object and cannot fail here; both
      // constructor arguments receive the same ConstraintLayout.
      return new NeoViewWalkGuide4Binding((ConstraintLayout) rootView, clGuide, vBg, vGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
