/*
 * Binds the layout_background_guide layout, which exposes no child views; the binding only records
 * the root.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class LayoutBackgroundGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutBackgroundGuideBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views under parent, which then serves as the binding's root.
    inflater.inflate(R.layout.layout_background_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBackgroundGuideBinding bind(@NonNull View rootView) {
    // Only null is rejected here; any View is accepted as root, since nothing is looked up or
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBackgroundGuideBinding(rootView);
  }
}
