/*
 * Holds the root of the rv_item_share_friend_empty layout with no child fields. inflate builds the
 * tree and passes it to bind, which rejects only null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class RvItemShareFriendEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemShareFriendEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareFriendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always returned from inflate, never the parent, because attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.rv_item_share_friend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareFriendEmptyBinding bind(@NonNull View rootView) {
    // The root is stored as a plain View, so unlike the sibling holders no cast is made and any
    // view type is accepted; only null is refused.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemShareFriendEmptyBinding(rootView);
  }
}
