/*
 * Gives typed access to a bottom-dialog layout whose root ConstraintLayout holds a header frame,
 * an included header layout and a RecyclerView. Both inflate overloads create the view tree and
 * then call bind. bind looks up each required child by ID and builds the object only if every one
 * is found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final RvHeaderBottomDialogBinding header;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RecyclerView rvItems;

  private DialogBottomItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull RvHeaderBottomDialogBinding header, @NonNull ConstraintLayout llParent,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.header = header;
    this.llParent = llParent;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachment is done by
    // hand afterwards, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomItemBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a break leaves the labeled block,
    // the error message names the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included view gets its own binding, so its children are reached through header rather
      // than through fields of this class.
      RvHeaderBottomDialogBinding binding_header = RvHeaderBottomDialogBinding.bind(header);

      // llParent is the root itself rather than a searched child, so it cannot be missing, but
      // this cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new DialogBottomItemBinding((ConstraintLayout) rootView, flHeader, binding_header,
          llParent, rvItems);
    }
    // This is reached only through a break; getResourceName turns the numeric ID into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
