/*
 * Binds the item_text_profile layout to one holder: an ImageView, a TextView and a plain View,
 * plus clRoot, which is the ConstraintLayout root itself. Inflating through either inflate method
 * or calling bind on an existing root yields the same holder. bind resolves the three children in
 * a fixed order and throws at the first one it cannot find. Nothing changes after construction;
 * every field refers into the single inflated tree.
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

public final class ItemTextProfileBinding implements ViewBinding {
  /**
   * Same instance as clRoot. It is private so that getRoot is the one typed access required by
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDecLine;

  private ItemTextProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrowRight, @NonNull TextView tvTitle,
      @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrowRight = ivArrowRight;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to create layout params. Passing false means root is the layout's own
    // top view, which bind requires.
    View root = inflater.inflate(R.layout.item_text_profile, parent, false);
    // With attachToParent set to true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of another type throws ClassCastException
      // before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      // findChildViewById returns null when the id is absent below the root. A view with the id
      // but of a type other than ImageView throws ClassCastException here.
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new ItemTextProfileBinding((ConstraintLayout) rootView, clRoot, ivArrowRight, tvTitle,
          vDecLine);
    }
    // A missing tv_title yields "Missing required view with ID: com.rallavex.pawfit:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
