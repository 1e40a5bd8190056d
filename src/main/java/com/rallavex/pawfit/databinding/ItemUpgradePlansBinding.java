/*
 * Binds the item_upgrade_plans layout: an ImageView and a TextView under a LinearLayout root. Both
 * inflate methods end in bind, which can also take an existing root. bind finds the two children
 * by id, in order, and either returns the immutable holder or throws, naming the first missing id.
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

public final class ItemUpgradePlansBinding implements ViewBinding {
  /**
   * Sole reference to the root, with no public field alongside it; it is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvText;

  private ItemUpgradePlansBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradePlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent sets layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. With attach false, root is the layout's own
    // LinearLayout, which bind needs.
    View root = inflater.inflate(R.layout.item_upgrade_plans, parent, false);
    // A null parent with attachToParent set to true fails, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradePlansBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_selected;
      // A view found under iv_selected but not an ImageView throws ClassCastException here rather
      // than counting as missing.
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type is detected last.
      return new ItemUpgradePlansBinding((LinearLayout) rootView, ivSelected, tvText);
    }
    // With iv_selected found and tv_text absent, id holds R.id.tv_text, so the message ends in
    // id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
