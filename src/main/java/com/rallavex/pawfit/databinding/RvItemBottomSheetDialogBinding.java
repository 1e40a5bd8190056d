/*
 * Binds an item layout rooted at a FrameLayout that holds a TextView and a plain View, and it also
 * exposes the root as flTextItem. inflate builds the tree and passes the root to bind. bind finds
 * tv_text and then v_dec_line, and it either returns the binding or throws NullPointerException
 * with the name of the first absent id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvItemBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTextItem;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vDecLine;

  private RvItemBottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTextItem, @NonNull TextView tvText, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.flTextItem = flTextItem;
    this.tvText = tvText;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the item root and not the parent. Attaching is then done
    // by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // flTextItem is taken from the root by cast, not found by id. The cast fails with
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout flTextItem = (FrameLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This lookup runs only after tv_text succeeds, so when both views are absent the exception
      // names tv_text.
      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new RvItemBottomSheetDialogBinding((FrameLayout) rootView, flTextItem, tvText,
          vDecLine);
    }
    // id here is whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
