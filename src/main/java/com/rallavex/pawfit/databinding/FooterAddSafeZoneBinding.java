/*
 * Inflates R.layout.footer_add_safe_zone and holds its LinearLayout root together with two named
 * children, an ImageView and a TextView. Callers go through inflate, or call bind on an existing
 * view. bind verifies both IDs before the private constructor runs, so getRoot and both fields are
 * non-null on every returned instance.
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

public final class FooterAddSafeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddSafetyZone;

  @NonNull
  public final TextView tvAddZone;

  private FooterAddSafeZoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddSafetyZone, @NonNull TextView tvAddZone) {
    this.rootView = rootView;
    this.ivAddSafetyZone = ivAddSafetyZone;
    this.tvAddZone = tvAddZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAddSafeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAddSafeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted here only for layout params; it receives the view below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.footer_add_safe_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAddSafeZoneBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves the block with id set to that view's ID. For
    // example, a found iv_add_safety_zone and a missing tv_add_zone yield an error naming
    // tv_add_zone.
    missingId: {
      id = R.id.iv_add_safety_zone;
      ImageView ivAddSafetyZone = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSafetyZone == null) {
        break missingId;
      }

      id = R.id.tv_add_zone;
      TextView tvAddZone = ViewBindings.findChildViewById(rootView, id);
      if (tvAddZone == null) {
        break missingId;
      }

      return new FooterAddSafeZoneBinding((LinearLayout) rootView, ivAddSafetyZone, tvAddZone);
    }
    // Runs only after a break, never after the return inside the block; getResourceName gives the
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
