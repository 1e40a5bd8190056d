/*
 * Wraps a layout whose only element is a TextView and exposes it as both the root and tvTitle. No
 * child lookup happens, so bind only checks for null and casts.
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

public final class RvTitleAddPetWalkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private RvTitleAddPetWalkBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTitleAddPetWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTitleAddPetWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the TextView rather than the parent. addView runs only
    // when attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_title_add_pet_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTitleAddPetWalkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle and rootView are the same object; the cast throws ClassCastException if the root is
    // not a TextView.
    TextView tvTitle = (TextView) rootView;

    return new RvTitleAddPetWalkBinding((TextView) rootView, tvTitle);
  }
}
