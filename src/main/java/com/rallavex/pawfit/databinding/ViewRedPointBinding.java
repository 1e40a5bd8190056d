/*
 * Binds the red point layout, whose root view is itself the TextView, so the holder keeps one view
 * under two names, rootView and tvRedPoint. bind does no ID lookup and cannot report a missing
 * child.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ViewRedPointBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRedPoint;

  private ViewRedPointBinding(@NonNull TextView rootView, @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_red_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedPointBinding bind(@NonNull View rootView) {
    // With no child to search, a null root is the one failure checked, and it is reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvRedPoint = (TextView) rootView;

    return new ViewRedPointBinding((TextView) rootView, tvRedPoint);
  }
}
