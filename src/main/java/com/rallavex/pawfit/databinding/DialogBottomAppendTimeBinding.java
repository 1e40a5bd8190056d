/*
 * Binds the dialog_bottom_append_time layout: a LinearLayout root with a shared bottom-dialog
 * header and an AppendTimePickLayout. inflate creates the layout and hands it to bind. bind wraps
 * the header in an RvHeaderBottomDialogBinding, finds the picker, and throws a
 * NullPointerException naming any id it cannot find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AppendTimePickLayout;

public final class DialogBottomAppendTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding; the header's views are reached through its fields, not through this class.
   */
  @NonNull
  public final RvHeaderBottomDialogBinding includeHeaderBottomDialog;

  @NonNull
  public final AppendTimePickLayout layoutAppendTime;

  private DialogBottomAppendTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RvHeaderBottomDialogBinding includeHeaderBottomDialog,
      @NonNull AppendTimePickLayout layoutAppendTime) {
    this.rootView = rootView;
    this.includeHeaderBottomDialog = includeHeaderBottomDialog;
    this.layoutAppendTime = layoutAppendTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAppendTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAppendTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_bottom_append_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAppendTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_header_bottom_dialog;
      View includeHeaderBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderBottomDialog == null) {
        break missingId;
      }
      // The header is wrapped before the picker lookup, so a missing header stops bind before
      // layout_append_time is checked.
      RvHeaderBottomDialogBinding binding_includeHeaderBottomDialog = RvHeaderBottomDialogBinding.bind(includeHeaderBottomDialog);

      id = R.id.layout_append_time;
      AppendTimePickLayout layoutAppendTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogBottomAppendTimeBinding((LinearLayout) rootView,
          binding_includeHeaderBottomDialog, layoutAppendTime);
    }
    // Reached only by break, naming the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
