/*
 * Binds the v_map_zoom layout: a CardView holding a background container, a zoom-out image, a
 * zoom-in image and a divider line. inflate produces the tree, and bind resolves each child in a
 * fixed order, stopping at the first one that is missing. The CardView root serves both as
 * getRoot() and as cvItem, so those two references name a single view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class VMapZoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clItemBg;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final ImageView ivZoomScaleDown;

  @NonNull
  public final ImageView ivZoomScaleUp;

  @NonNull
  public final View vDecLine;

  private VMapZoomBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clItemBg,
      @NonNull CardView cvItem, @NonNull ImageView ivZoomScaleDown,
      @NonNull ImageView ivZoomScaleUp, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clItemBg = clItemBg;
    this.cvItem = cvItem;
    this.ivZoomScaleDown = ivZoomScaleDown;
    this.ivZoomScaleUp = ivZoomScaleUp;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VMapZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMapZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation returns the CardView root itself. A true attachToParent then
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.v_map_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMapZoomBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error below names the missing view.
    int id;
    // Lookups run in the order cl_item_bg, iv_zoom_scale_down, iv_zoom_scale_up, v_dec_line, and
    // id is reassigned just before each one. If both zoom images are missing, id still holds
    // iv_zoom_scale_down when the break fires, so only that name is reported.
    missingId: {
      id = R.id.cl_item_bg;
      ConstraintLayout clItemBg = ViewBindings.findChildViewById(rootView, id);
      if (clItemBg == null) {
        break missingId;
      }

      // The card is the root itself, so it is taken by cast between lookups instead of searched
      // for. The cast throws ClassCastException if the root is not a CardView.
      CardView cvItem = (CardView) rootView;

      id = R.id.iv_zoom_scale_down;
      ImageView ivZoomScaleDown = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomScaleDown == null) {
        break missingId;
      }

      id = R.id.iv_zoom_scale_up;
      ImageView ivZoomScaleUp = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomScaleUp == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed, so every field in the holder is
      // non-null.
      return new VMapZoomBinding((CardView) rootView, clItemBg, cvItem, ivZoomScaleDown,
          ivZoomScaleUp, vDecLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
