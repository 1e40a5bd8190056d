/*
 * Binds the view_day_selected layout, which exposes no child views, so the holder keeps only the
 * root. inflate builds the tree, and bind wraps whatever root it is given, failing only on null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ViewDaySelectedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDaySelectedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDaySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_day_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDaySelectedBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure bind raises. Any non-null
    // View is accepted, whatever its type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDaySelectedBinding(rootView);
  }
}
