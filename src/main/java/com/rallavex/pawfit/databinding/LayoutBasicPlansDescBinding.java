/*
 * Binds the layout_basic_plans_desc layout, a LinearLayout root with an ImageView and a title
 * TextView. The llBasicDescRoot field is the root itself rather than a separate child, so getRoot
 * and llBasicDescRoot refer to the same view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutBasicPlansDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlansInfo;

  /**
   * Same object as rootView; bind assigns it from the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout llBasicDescRoot;

  @NonNull
  public final TextView tvBasicDescTitle;

  private LayoutBasicPlansDescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlansInfo, @NonNull LinearLayout llBasicDescRoot,
      @NonNull TextView tvBasicDescTitle) {
    this.rootView = rootView;
    this.ivPlansInfo = ivPlansInfo;
    this.llBasicDescRoot = llBasicDescRoot;
    this.tvBasicDescTitle = tvBasicDescTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicPlansDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasicPlansDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_basic_plans_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, so llBasicDescRoot ends up as that root whether or not it was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBasicPlansDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_plans_info;
      ImageView ivPlansInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlansInfo == null) {
        break missingId;
      }

      // No lookup is made for the root's own ID, so this step cannot fail on a missing view; it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llBasicDescRoot = (LinearLayout) rootView;

      // Reached only if iv_plans_info was found; a missing title makes the message name
      // tv_basic_desc_title.
      id = R.id.tv_basic_desc_title;
      TextView tvBasicDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicDescTitle == null) {
        break missingId;
      }

      return new LayoutBasicPlansDescBinding((LinearLayout) rootView, ivPlansInfo, llBasicDescRoot,
          tvBasicDescTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
