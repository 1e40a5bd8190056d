/*
 * Holds the three views of an rv_item_safe_zone row: a zone icon, a selection marker and the zone
 * name. Callers either inflate the layout through one of the inflate overloads or pass an existing
 * root to bind. bind looks the children up in a fixed order and returns a binding only when all
 * three are present, so every public field is non-null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvItemSafeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSafeIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvZoneName;

  private RvItemSafeZoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSafeIcon,
      @NonNull ImageView ivSelected, @NonNull TextView tvZoneName) {
    this.rootView = rootView;
    this.ivSafeIcon = ivSafeIcon;
    this.ivSelected = ivSelected;
    this.tvZoneName = tvZoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSafeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSafeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below, so a caller passing attachToParent
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_safe_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSafeZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No cast is done up front; a root that is not a ConstraintLayout fails only at the
      // constructor call, after all three lookups succeed.
      id = R.id.iv_safe_icon;
      ImageView ivSafeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_zone_name;
      TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneName == null) {
        break missingId;
      }

      return new RvItemSafeZoneBinding((ConstraintLayout) rootView, ivSafeIcon, ivSelected,
          tvZoneName);
    }
    // id holds whichever lookup failed first, and the resource name of that id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
