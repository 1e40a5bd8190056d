/*
 * Binds view_mix_map_logo by inflating it into a caller-given parent, keeping that parent as root,
 * and finding the ImageView iv_map_logo beneath it.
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

public final class ViewMixMapLogoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMapLogo;

  private ViewMixMapLogoBinding(@NonNull View rootView, @NonNull ImageView ivMapLogo) {
    this.rootView = rootView;
    this.ivMapLogo = ivMapLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMixMapLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because parent is both the inflate target and the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; the returned binding's getRoot is therefore parent
    // itself.
    inflater.inflate(R.layout.view_mix_map_logo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMixMapLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_map_logo;
      ImageView ivMapLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMapLogo == null) {
        break missingId;
      }

      return new ViewMixMapLogoBinding(rootView, ivMapLogo);
    }
    // Reached only when iv_map_logo is absent; the message uses its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
