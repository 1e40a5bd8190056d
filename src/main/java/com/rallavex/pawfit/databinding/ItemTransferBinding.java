/*
 * Binds the item_transfer layout to a holder with an ImageView, a TextView and clTransfer, which
 * is the ConstraintLayout root itself. Each inflate path ends in bind, which also accepts a root
 * inflated elsewhere. bind casts the root first, checks the two children in order and throws at
 * the first absent id. The holder's fields are final and all point into the same view tree.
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

public final class ItemTransferBinding implements ViewBinding {
  /**
   * Same instance as clTransfer. It is private so that getRoot gives ViewBinding its typed root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTransfer;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvInfo;

  private ItemTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTransfer, @NonNull ImageView ivSelected,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.clTransfer = clTransfer;
    this.ivSelected = ivSelected;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no layout params until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps root as the layout's top view while parent
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_transfer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast fails with ClassCastException for a root of another type, before any child
      // lookup.
      ConstraintLayout clTransfer = (ConstraintLayout) rootView;

      id = R.id.iv_selected;
      // null here means no view below the root has iv_selected. A match that is not an ImageView
      // throws ClassCastException instead.
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemTransferBinding((ConstraintLayout) rootView, clTransfer, ivSelected, tvInfo);
    }
    // If iv_selected is present but tv_info is absent, id equals R.id.tv_info at the break, so the
    // message ends in id/tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
