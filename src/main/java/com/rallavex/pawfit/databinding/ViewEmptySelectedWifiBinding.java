/*
 * Binds the view_empty_selected_wifi layout, whose root view is also exposed as bg. inflate builds
 * the tree, and bind wraps the root without any child lookup, so getRoot() and bg always return
 * the same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ViewEmptySelectedWifiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bg;

  private ViewEmptySelectedWifiBinding(@NonNull View rootView, @NonNull View bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptySelectedWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptySelectedWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_selected_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because inflation did not attach, bind receives the layout root itself, and that root
    // becomes bg.
    return bind(root);
  }

  @NonNull
  public static ViewEmptySelectedWifiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because bg is the root itself. A null rootView has already thrown above,
    // so bg is never null.
    View bg = rootView;
    return new ViewEmptySelectedWifiBinding(rootView, bg);
  }
}
