/*
 * Wraps a layout made of a single TextView and exposes it only through getRoot; there is no named
 * field. bind just null-checks and casts.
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

public final class TextviewSinglelineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewSinglelineBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewSinglelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the TextView. A non-null parent only shapes its layout params,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.textview_singleline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewSinglelineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passing a view that is not a TextView throws ClassCastException here.
    return new TextviewSinglelineBinding((TextView) rootView);
  }
}
