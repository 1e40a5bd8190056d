/*
 * Binds the activity_empty layout, which exposes no child views, so the binding only keeps a root,
 * and inflation always goes into a required parent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull is only an annotation; a null parent fails here with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_empty, parent);
    // The parent, not the inflated content, becomes the root, so getRoot() returns the container
    // that was passed in.
    return bind(parent);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    // bind does no lookups, so any non-null view is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityEmptyBinding(rootView);
  }
}
