/*
 * Binds the empty search message layout, a LinearLayout root holding a RecyclerView and a title
 * TextView. Both inflate overloads funnel into bind, which resolves the two views by ID and packs
 * them with the root into a holder. If it cannot find one, it throws a NullPointerException naming
 * the first missing ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewSearchMessageEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchTag;

  @NonNull
  public final TextView tvSearchTitle;

  private ViewSearchMessageEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchTag, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.rvSearchTag = rvSearchTag;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchMessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchMessageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created against parent for layout parameters but not attached; the attachToParent check
    // below does the add, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_search_message_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchMessageEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_search_tag is searched first, so when both views are absent the message names it alone.
      id = R.id.rv_search_tag;
      RecyclerView rvSearchTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchTag == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewSearchMessageEmptyBinding((LinearLayout) rootView, rvSearchTag, tvSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
