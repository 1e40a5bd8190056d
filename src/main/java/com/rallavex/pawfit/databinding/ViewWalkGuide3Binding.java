/*
 * Wraps the view_walk_guide_3 layout, exposing its FrameLayout root and three children, one
 * ConstraintLayout and two plain Views, as typed fields. The inflate overloads build the view tree
 * and pass its root on to bind. bind finds every child by id and only then calls the private
 * constructor, so no field is null. Any missing child triggers a NullPointerException naming the
 * first one absent, in the order cl_guide, v_bg, v_guide.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewWalkGuide3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vGuide;

  /**
   * Reached only from bind after all lookups have returned non-null views.
   */
  private ViewWalkGuide3Binding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clGuide,
      @NonNull View vBg, @NonNull View vGuide) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.vBg = vBg;
    this.vGuide = vGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalkGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalkGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; the parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.view_walk_guide_3, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalkGuide3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewWalkGuide3Binding((FrameLayout) rootView, clGuide, vBg, vGuide);
    }
    // id holds the id tried last, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
