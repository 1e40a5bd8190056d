/*
 * Binds view_mix_map_copy_right by inflating it into the given parent, which becomes the root, and
 * finding the FontFitTextView tv_copy_right under that parent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ViewMixMapCopyRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontFitTextView tvCopyRight;

  private ViewMixMapCopyRightBinding(@NonNull View rootView,
      @NonNull FontFitTextView tvCopyRight) {
    this.rootView = rootView;
    this.tvCopyRight = tvCopyRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMixMapCopyRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, since parent both receives the inflated views
    // and is searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent, so the lookup in bind searches all of parent, not
    // only the views just added.
    inflater.inflate(R.layout.view_mix_map_copy_right, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMixMapCopyRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_copy_right;
      FontFitTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      return new ViewMixMapCopyRightBinding(rootView, tvCopyRight);
    }
    // Reached only when tv_copy_right is absent; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
