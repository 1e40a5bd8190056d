/*
 * Binds the function shortcut layout: a FrameLayout root with one required ImageView. inflate
 * builds the tree and calls bind, which returns the binding or throws with the resource name of
 * iv_function if that view is absent. getRoot and ivFunction are the only ways into the views.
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

public final class ViewLayoutFunctionShortCutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFunction;

  private ViewLayoutFunctionShortCutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFunction) {
    this.rootView = rootView;
    this.ivFunction = ivFunction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutFunctionShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutFunctionShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; it is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_layout_function_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutFunctionShortCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // With one lookup, the only id that can reach the error path is iv_function.
    missingId: {
      id = R.id.iv_function;
      // The generic lookup casts on assignment, so a view under iv_function that is not an
      // ImageView throws a ClassCastException.
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only after ivFunction is found.
      return new ViewLayoutFunctionShortCutBinding((FrameLayout) rootView, ivFunction);
    }
    // For example, a layout with no iv_function yields a message ending in ":id/iv_function".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
