/*
 * Wraps the activity_parse_qr_code layout, whose root is the only view exposed. bind makes no
 * child lookups, so it cannot fail on a missing id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class ActivityParseQrCodeBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  private ActivityParseQrCodeBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParseQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParseQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parse_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParseQrCodeBinding bind(@NonNull View rootView) {
    // This check runs despite the @NonNull annotation. Casting null would succeed and store null
    // in both fields, so the check fails early with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clRoot and rootView are the same view. The cast throws ClassCastException if the root is not
    // a FixConstraintLayout.
    FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

    return new ActivityParseQrCodeBinding((FixConstraintLayout) rootView, clRoot);
  }
}
