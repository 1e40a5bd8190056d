/*
 * Wraps the dialog_map_settings layout and exposes a plain View, four MapSettingsItem rows, a
 * close icon and two text views through final fields. Unlike bindings that keep a clRoot field,
 * this one stores the ConstraintLayout root only in the private field returned by getRoot. inflate
 * builds the tree and passes it to bind. bind looks up all eight children in order and casts the
 * root only when it calls the constructor. A missing child ends in an exception naming its ID.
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
import com.rallavex.pawfit.mvp.ui.view.MapSettingsItem;

public final class DialogMapSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class in the layout with the ID bg satisfies bind.
   */
  @NonNull
  public final View bg;

  /**
   * This field and the three MapSettingsItem fields below must all be present in the layout. A
   * layout without any one of them makes bind throw.
   */
  @NonNull
  public final MapSettingsItem itemGmap;

  @NonNull
  public final MapSettingsItem itemGmapSatellite;

  @NonNull
  public final MapSettingsItem itemOsMap;

  @NonNull
  public final MapSettingsItem itemOsmMap;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMapSettings;

  @NonNull
  public final TextView tvMapType;

  private DialogMapSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull MapSettingsItem itemGmap, @NonNull MapSettingsItem itemGmapSatellite,
      @NonNull MapSettingsItem itemOsMap, @NonNull MapSettingsItem itemOsmMap,
      @NonNull ImageView ivClose, @NonNull TextView tvMapSettings, @NonNull TextView tvMapType) {
    this.rootView = rootView;
    this.bg = bg;
    this.itemGmap = itemGmap;
    this.itemGmapSatellite = itemGmapSatellite;
    this.itemOsMap = itemOsMap;
    this.itemOsmMap = itemOsmMap;
    this.ivClose = ivClose;
    this.tvMapSettings = tvMapSettings;
    this.tvMapType = tvMapType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_map_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bg;
      // Because the local is a plain View, no class check applies; only a null result stops
      // binding.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.item_gmap;
      MapSettingsItem itemGmap = ViewBindings.findChildViewById(rootView, id);
      if (itemGmap == null) {
        break missingId;
      }

      id = R.id.item_gmap_satellite;
      MapSettingsItem itemGmapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (itemGmapSatellite == null) {
        break missingId;
      }

      id = R.id.item_os_map;
      MapSettingsItem itemOsMap = ViewBindings.findChildViewById(rootView, id);
      if (itemOsMap == null) {
        break missingId;
      }

      id = R.id.item_osm_map;
      MapSettingsItem itemOsmMap = ViewBindings.findChildViewById(rootView, id);
      if (itemOsmMap == null) {
        // Order matters for the message. If item_osm_map and iv_close are both missing,
        // item_osm_map is the one reported.
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_map_settings;
      TextView tvMapSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSettings == null) {
        break missingId;
      }

      id = R.id.tv_map_type;
      TextView tvMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvMapType == null) {
        break missingId;
      }

      // This is the only cast of the root, and it happens after all eight lookups. A root of the
      // wrong type whose children are all present throws a ClassCastException here, while a
      // missing child is always reported first.
      return new DialogMapSettingsBinding((ConstraintLayout) rootView, bg, itemGmap,
          itemGmapSatellite, itemOsMap, itemOsmMap, ivClose, tvMapSettings, tvMapType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the ID that failed, so a missing item_os_map produces a message whose
    // resource name ends in id/item_os_map.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
