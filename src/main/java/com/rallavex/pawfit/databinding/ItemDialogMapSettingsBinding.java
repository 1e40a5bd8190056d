/*
 * Holds the views of one map-choice row: a map image, a selection mark and the map name. The
 * inflate overloads produce the row detached, add it to a parent when attachToParent is true, and
 * bind it. bind looks up the three ids in order and either returns a binding with all three set or
 * throws naming the first one that is missing. The root is cast to ConstraintLayout only once
 * every lookup has succeeded.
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

public final class ItemDialogMapSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvMapName;

  private ItemDialogMapSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMap,
      @NonNull ImageView ivSelected, @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.ivSelected = ivSelected;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater never attaches; the explicit branch below does, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_map_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMapSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ivMap is looked up first, so a layout missing several of these ids reports iv_map.
      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_map_name;
      TextView tvMapName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapName == null) {
        break missingId;
      }

      // Because the cast is here, a root that is not a ConstraintLayout is only detected after the
      // three lookups pass, and it fails with ClassCastException.
      return new ItemDialogMapSettingsBinding((ConstraintLayout) rootView, ivMap, ivSelected,
          tvMapName);
    }
    // Example message: "Missing required view with ID: com.rallavex.pawfit:id/iv_map".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
