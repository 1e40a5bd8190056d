/*
 * Binds the weight record item layout to typed references. The ConstraintLayout root is exposed as
 * both rootView and clItemRoot, beside an enter icon, a date text, a weight text and a line view.
 * inflate creates the tree and calls bind. bind looks each child up by ID and builds the binding,
 * or throws a NullPointerException naming the first ID not found.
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

public final class RvItemWeightRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final ImageView ivEnterItem;

  @NonNull
  public final TextView tvDateItem;

  @NonNull
  public final TextView tvWeightItem;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private RvItemWeightRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull ImageView ivEnterItem,
      @NonNull TextView tvDateItem, @NonNull TextView tvWeightItem, @NonNull View vLine) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.ivEnterItem = ivEnterItem;
    this.tvDateItem = tvDateItem;
    this.tvWeightItem = tvWeightItem;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the root is added to it on the
    // next step.
    View root = inflater.inflate(R.layout.rv_item_weight_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWeightRecordBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before the children are checked.
    ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The four lookups run in this order and the first one that finds nothing ends the block;
      // for example, if tv_date_item and v_line are both absent, the message names tv_date_item.
      id = R.id.iv_enter_item;
      ImageView ivEnterItem = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterItem == null) {
        break missingId;
      }

      id = R.id.tv_date_item;
      TextView tvDateItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDateItem == null) {
        break missingId;
      }

      id = R.id.tv_weight_item;
      TextView tvWeightItem = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightItem == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is passed both as the private root field and as clItemRoot, so the two fields
      // refer to one object.
      return new RvItemWeightRecordBinding((ConstraintLayout) rootView, clItemRoot, ivEnterItem,
          tvDateItem, tvWeightItem, vLine);
    }
    // The stored ID is turned back into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
