/*
 * Binds the bottom-bar item views (an icon, a label and a red-point view) into typed fields.
 * inflate places the layout's views straight into the given parent, and bind then looks them up
 * under that same parent, so the binding's root is the parent itself rather than a separate item
 * view. bind either finds all three views or throws an exception naming the first id it could not
 * find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemAppBottomBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontFitTextView tvItemName;

  @NonNull
  public final View vRedPoint;

  private ItemAppBottomBarBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull FontFitTextView tvItemName, @NonNull View vRedPoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvItemName = tvItemName;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, label, red point. The first null breaks out with id still
    // holding that lookup's id, so later views are never checked.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      FontFitTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.v_red_point;
      View vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      return new ItemAppBottomBarBinding(rootView, ivIcon, tvItemName, vRedPoint);
    }
    // Only reached through a break, this converts the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemAppBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views are attached to it and bound through
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and its return value is
    // ignored; bind(parent) then finds them as children of parent.
    inflater.inflate(R.layout.item_app_bottom_bar, parent);
    return bind(parent);
  }
}
