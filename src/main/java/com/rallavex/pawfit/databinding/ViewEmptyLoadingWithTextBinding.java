/*
 * Binds the view_empty_loading_with_text layout, a FrameLayout wrapping one child that has its own
 * binding class. bind finds that child below the root, builds a ViewLoadingWithTextBinding from
 * it, and stores that nested binding instead of the raw view. Callers therefore reach the inner
 * views through loadMoreLoadingView.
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

public final class ViewEmptyLoadingWithTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding built from the child found by id, not the child view itself.
   */
  @NonNull
  public final ViewLoadingWithTextBinding loadMoreLoadingView;

  private ViewEmptyLoadingWithTextBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadingWithTextBinding loadMoreLoadingView) {
    this.rootView = rootView;
    this.loadMoreLoadingView = loadMoreLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyLoadingWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyLoadingWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_empty_loading_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyLoadingWithTextBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error below names the missing view.
    int id;
    missingId: {
      id = R.id.load_more_loading_view;
      View loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }
      // The nested bind runs only after the child is found. Anything it throws is not caught here
      // and passes straight to the caller, whereas a missing child is reported below by its id.
      ViewLoadingWithTextBinding binding_loadMoreLoadingView = ViewLoadingWithTextBinding.bind(loadMoreLoadingView);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewEmptyLoadingWithTextBinding((FrameLayout) rootView, binding_loadMoreLoadingView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
