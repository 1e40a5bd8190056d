/*
 * Binds the v_circle_function layout, whose FrameLayout root is also the item container holding a
 * logo image. inflate builds the tree and passes the root to bind. bind looks for the logo below
 * the root and returns a holder in which getRoot() and cvItemRoot are one and the same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class VCircleFunctionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cvItemRoot;

  @NonNull
  public final ImageView ivLogo;

  private VCircleFunctionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cvItemRoot,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.cvItemRoot = cvItemRoot;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCircleFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VCircleFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. The manual addView
    // that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v_circle_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCircleFunctionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error below names the missing view.
    int id;
    missingId: {
      // The root is taken by cast rather than searched for, because the child lookup only looks
      // below rootView and would never return rootView itself.
      FrameLayout cvItemRoot = (FrameLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      return new VCircleFunctionBinding((FrameLayout) rootView, cvItemRoot, ivLogo);
    }
    // getResourceName gives the full package:type/name form. For example, a missing logo yields a
    // message ending in id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
