/*
 * Gives callers typed fields for the views in the activity_message_search layout, so they need no
 * repeated id lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each required child by id, in order, and throws on the first one it cannot find. The
 * root itself also serves as llRoot, so llRoot and the value returned by getRoot are the same
 * FixLinearLayout object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;

public final class ActivityMessageSearchBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final RecyclerView rvMessageSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final SearchTitleView viewSearchTitle;

  private ActivityMessageSearchBinding(@NonNull FixLinearLayout rootView,
      @NonNull FixLinearLayout llRoot, @NonNull RecyclerView rvMessageSearch,
      @NonNull TextView tvCancel, @NonNull SearchTitleView viewSearchTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvMessageSearch = rvMessageSearch;
    this.tvCancel = tvCancel;
    this.viewSearchTitle = viewSearchTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and has no container to supply its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent without
    // attaching the root. Attaching happens below only when asked, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_message_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FixLinearLayout fails with a
      // ClassCastException instead of the missing-view error.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.rv_message_search;
      RecyclerView rvMessageSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_search_title;
      SearchTitleView viewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTitle == null) {
        break missingId;
      }

      return new ActivityMessageSearchBinding((FixLinearLayout) rootView, llRoot, rvMessageSearch,
          tvCancel, viewSearchTitle);
    }
    // Only the first absent view is reported. If rv_message_search is found but tv_cancel is not,
    // id still holds R.id.tv_cancel here, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
