/*
 * Holds the root of the rv_item_share_location_item_empty layout with no child fields. inflate
 * builds the tree and passes it to bind, which refuses only a null root.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class RvItemShareLocationItemEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemShareLocationItemEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareLocationItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareLocationItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the layout root because attaching is done separately afterwards.
    View root = inflater.inflate(R.layout.rv_item_share_location_item_empty, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareLocationItemEmptyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so the check is explicit; the root
    // is then kept as a plain View with no cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemShareLocationItemEmptyBinding(rootView);
  }
}
