/*
 * Binds the item_addr_info layout, whose ConstraintLayout root also serves as the clRoot field.
 * inflate creates the tree and calls bind. bind takes clRoot by casting the root, then looks up
 * seven children by id in a fixed order, including a Guideline. The binding is built only when all
 * seven lookups succeed. Otherwise the first missing id ends the search and is reported in a
 * thrown exception. Both rootView and clRoot end up pointing at the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemAddrInfoBinding implements ViewBinding {
  /**
   * The same instance as clRoot; kept privately for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns it the root view itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A Guideline found by id like the other children, so it must be present in the layout or bind
   * fails.
   */
  @NonNull
  public final Guideline parentCenter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpAddr;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View typed only as View, so only View methods are available on it.
   */
  @NonNull
  public final View vDecLine;

  /**
   * Private; reached only through bind once every lookup has passed.
   */
  private ItemAddrInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivIcon, @NonNull Guideline parentCenter, @NonNull TextView tvContent,
      @NonNull TextView tvExpAddr, @NonNull TextView tvTitle, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrowRight = ivArrowRight;
    this.ivIcon = ivIcon;
    this.parentCenter = parentCenter;
    this.tvContent = tvContent;
    this.tvExpAddr = tvExpAddr;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form, suited to callers that attach the root and supply its LayoutParams later.
   */
  @NonNull
  public static ItemAddrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater lets it generate LayoutParams for the root. Attaching is always
   * done by the addView below, so the root, not the parent, goes to bind.
   */
  @NonNull
  public static ItemAddrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_addr_info, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child ids are searched among the descendants of rootView. rootView itself is cast rather than
   * searched, and must be a ConstraintLayout.
   */
  @NonNull
  public static ItemAddrInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root instead of a lookup, so no missing-id check covers it. A root of
      // another type throws ClassCastException here, before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Each id is stored before its search, so after a break it names the failed view. For
      // example, if both iv_icon and tv_title are absent, the error reports iv_icon.
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.parent_center;
      Guideline parentCenter = ViewBindings.findChildViewById(rootView, id);
      if (parentCenter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exp_addr;
      TextView tvExpAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvExpAddr == null) {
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

      // Passes the root twice, once as the private root and once as clRoot.
      return new ItemAddrInfoBinding((ConstraintLayout) rootView, clRoot, ivArrowRight, ivIcon,
          parentCenter, tvContent, tvExpAddr, tvTitle, vDecLine);
    }
    // The numeric id becomes its package:type/entry resource name, giving the exception readable
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
