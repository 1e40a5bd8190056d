/*
 * Holds the root of the rv_item_share_friend_data layout and nothing else, since no child views
 * are looked up. inflate creates the tree and hands the root to bind, which only checks it for
 * null and casts it to ConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class RvItemShareFriendDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RvItemShareFriendDataBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareFriendDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareFriendDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, not the parent;
    // attaching happens on the next lines when requested.
    View root = inflater.inflate(R.layout.rv_item_share_friend_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareFriendDataBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is rejected explicitly here instead of being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are searched, so bind cannot fail for a missing id; a non-ConstraintLayout root
    // throws ClassCastException.
    return new RvItemShareFriendDataBinding((ConstraintLayout) rootView);
  }
}
