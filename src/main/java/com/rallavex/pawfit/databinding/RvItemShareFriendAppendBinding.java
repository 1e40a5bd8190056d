/*
 * Wraps a layout that exposes no child views, only its ConstraintLayout root; inflate creates the
 * tree and bind checks and casts the root.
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

public final class RvItemShareFriendAppendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RvItemShareFriendAppendBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareFriendAppendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareFriendAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_share_friend_append, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareFriendAppendBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only check is on the root itself, reported by the bare
    // name rootView rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new RvItemShareFriendAppendBinding((ConstraintLayout) rootView);
  }
}
