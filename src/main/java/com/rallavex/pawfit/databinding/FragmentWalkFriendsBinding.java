/*
 * Binds the fragment_walk_friends layout to typed final fields for its LinearLayout root, a
 * RecyclerView and a SearchTitleView. inflate loads the layout, optionally adds it to a parent,
 * and calls bind. bind resolves each child by id in turn and throws a NullPointerException that
 * names the first one not found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;

public final class FragmentWalkFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView, exposed publicly because rootView itself is private.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final SearchTitleView viewSearchTitle;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private FragmentWalkFriendsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvFriends, @NonNull SearchTitleView viewSearchTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvFriends = rvFriends;
    this.viewSearchTitle = viewSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, so the returned binding holds the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_walk_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkFriendsBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-view message.
      LinearLayout llRoot = (LinearLayout) rootView;

      // rv_friends is searched first. If both children are missing, the exception names
      // rv_friends.
      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      id = R.id.view_search_title;
      SearchTitleView viewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTitle == null) {
        break missingId;
      }

      return new FragmentWalkFriendsBinding((LinearLayout) rootView, llRoot, rvFriends,
          viewSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
