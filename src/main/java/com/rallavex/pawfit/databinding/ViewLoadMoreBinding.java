/*
 * Wraps the view_load_more layout, whose FrameLayout root holds two copies of the
 * loading-with-text layout: one under load_more_load_fail_view and one under
 * load_more_loading_view. Both inflate overloads end in bind. bind finds each child, binds it
 * through ViewLoadingWithTextBinding.bind, and only then builds the instance, so a returned
 * binding always carries both nested bindings.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the fail-state child. Its lvLoading and tvLoading were looked up inside
   * that child alone, so they never clash with the same ids in loadMoreLoadingView.
   */
  @NonNull
  public final ViewLoadingWithTextBinding loadMoreLoadFailView;

  @NonNull
  public final ViewLoadingWithTextBinding loadMoreLoadingView;

  private ViewLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadingWithTextBinding loadMoreLoadFailView,
      @NonNull ViewLoadingWithTextBinding loadMoreLoadingView) {
    this.rootView = rootView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. Attachment is then
    // done by hand only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it on the first missing view. For
    // example, if the fail view is found but load_more_loading_view is not, the message names
    // load_more_loading_view.
    missingId: {
      id = R.id.load_more_load_fail_view;
      View loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }
      // Throws from inside the nested bind if this child lacks lv_loading or tv_loading, before
      // load_more_loading_view is ever looked up.
      ViewLoadingWithTextBinding binding_loadMoreLoadFailView = ViewLoadingWithTextBinding.bind(loadMoreLoadFailView);

      id = R.id.load_more_loading_view;
      View loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }
      ViewLoadingWithTextBinding binding_loadMoreLoadingView = ViewLoadingWithTextBinding.bind(loadMoreLoadingView);

      return new ViewLoadMoreBinding((FrameLayout) rootView, binding_loadMoreLoadFailView,
          binding_loadMoreLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
