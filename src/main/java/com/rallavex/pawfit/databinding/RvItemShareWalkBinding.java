/*
 * Holds the rv_item_share_walk view tree, whose root is a RecyclerView exposed both through
 * getRoot and as the rvShareItem field. inflate creates the tree and hands it to bind, which
 * rejects a null root and casts it, with no child lookups.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class RvItemShareWalkBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvShareItem;

  private RvItemShareWalkBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvShareItem) {
    this.rootView = rootView;
    this.rvShareItem = rvShareItem;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned is always this layout's root, since attaching to the parent is done
    // separately below.
    View root = inflater.inflate(R.layout.rv_item_share_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareWalkBinding bind(@NonNull View rootView) {
    // The null check is explicit because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvShareItem is the root view itself, so a root that is not a RecyclerView throws
    // ClassCastException here and both fields end up holding the same object.
    RecyclerView rvShareItem = (RecyclerView) rootView;

    return new RvItemShareWalkBinding((RecyclerView) rootView, rvShareItem);
  }
}
