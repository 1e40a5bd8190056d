/*
 * Binds view_loading_with_text, a LinearLayout root with a ProgressBar and a TextView. It is used
 * on its own and also nested, where another binding passes an included child in as the root. bind
 * looks up lv_loading and then tv_loading, and casts the root to LinearLayout only after both are
 * found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewLoadingWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ProgressBar here, although the lv_loading id holds a LoadingView in other layouts;
   * each binding casts to its own layout's type.
   */
  @NonNull
  public final ProgressBar lvLoading;

  @NonNull
  public final TextView tvLoading;

  private ViewLoadingWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar lvLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_loading;
      ProgressBar lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      // Reached only if lv_loading was found; if both views are missing, the message names
      // lv_loading.
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both child
      // lookups have passed.
      return new ViewLoadingWithTextBinding((LinearLayout) rootView, lvLoading, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
