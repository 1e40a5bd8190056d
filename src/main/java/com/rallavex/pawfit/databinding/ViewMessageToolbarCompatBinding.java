/*
 * Wraps view_message_toolbar_compat, a layout with no bound child views, so the binding only
 * carries the parent the layout was inflated into.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ViewMessageToolbarCompatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewMessageToolbarCompatBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageToolbarCompatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because the layout is added into parent and parent itself becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_message_toolbar_compat, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMessageToolbarCompatBinding bind(@NonNull View rootView) {
    // bind has no child ids to look up, so this null check is its only way to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMessageToolbarCompatBinding(rootView);
  }
}
