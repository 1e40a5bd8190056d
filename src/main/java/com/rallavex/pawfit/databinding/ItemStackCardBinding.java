/*
 * Holds the item_stack_card layout, which consists of just a HeaderImageView. getRoot returns that
 * view, and there are no other fields to populate.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ItemStackCardBinding implements ViewBinding {
  @NonNull
  private final HeaderImageView rootView;

  private ItemStackCardBinding(@NonNull HeaderImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HeaderImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the return value the HeaderImageView itself, while parent still
    // supplies its layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStackCardBinding bind(@NonNull View rootView) {
    // The guard exists because the cast below accepts null and would otherwise store it as the
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStackCardBinding((HeaderImageView) rootView);
  }
}
