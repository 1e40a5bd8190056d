/*
 * Connects the view_walk_guide_9 layout to typed fields. Both inflate forms build the view tree
 * and pass it to bind. bind looks up the three required child views by id and stores them, with
 * the FrameLayout root, in one instance whose fields never change. Because every path ends in
 * bind, the same missing-view check applies whether the caller inflates a new tree or binds one
 * that already exists.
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
import com.rallavex.pawfit.mvp.ui.view.GuideBackgroundView;

/**
 * View binding for {@code R.layout.view_walk_guide_9}.
 */
public final class ViewWalkGuide9Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to FrameLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final GuideBackgroundView vBg;

  @NonNull
  public final View vGuide;

  private ViewWalkGuide9Binding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clGuide,
      @NonNull GuideBackgroundView vBg, @NonNull View vGuide) {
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
  public static ViewWalkGuide9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalkGuide9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root and uses parent only for
    // layout parameters. The manual addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View view = inflater.inflate(R.layout.view_walk_guide_9, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewWalkGuide9Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view that was not
    // found. For example, if cl_guide and v_bg are found but v_guide is not, the exception names
    // v_guide.
    missingId: {
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.v_bg;
      GuideBackgroundView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_guide;
      View vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      return new ViewWalkGuide9Binding((FrameLayout) rootView, clGuide, vBg, vGuide
        );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
