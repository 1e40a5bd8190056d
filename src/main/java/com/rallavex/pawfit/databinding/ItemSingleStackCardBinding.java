/*
 * Wraps the item_single_stack_card layout, whose whole tree is a single HeaderImageView, so the
 * binding holds only that root and does no child lookups.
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

public final class ItemSingleStackCardBinding implements ViewBinding {
  @NonNull
  private final HeaderImageView rootView;

  private ItemSingleStackCardBinding(@NonNull HeaderImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HeaderImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleStackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_stack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleStackCardBinding bind(@NonNull View rootView) {
    // Casting null to HeaderImageView would succeed and yield a binding with a null root. Null is
    // rejected here instead, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ItemSingleStackCardBinding((HeaderImageView) rootView);
  }
}
