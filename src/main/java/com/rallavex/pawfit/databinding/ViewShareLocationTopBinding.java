/*
 * Binds the view_share_location_top layout, which declares no child ids, by inflating it straight
 * into a required parent and wrapping that parent as the root.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ViewShareLocationTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewShareLocationTopBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareLocationTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind receives parent
    // and getRoot() returns the container, not a view of this layout.
    inflater.inflate(R.layout.view_share_location_top, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShareLocationTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewShareLocationTopBinding(rootView);
  }
}
