/*
 * Gives typed access to a bottom dialog that stacks an included header layout above a 12-hour time
 * picker view, inside a LinearLayout root. The inflate overloads create the tree and delegate to
 * bind. bind finds both children by ID, wraps the header in its own binding, and throws naming the
 * first missing ID.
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
import com.rallavex.pawfit.mvp.ui.view.TimePick12Layout;

public final class DialogBottomTime12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RvHeaderBottomDialogBinding includeHeaderBottomDialog;

  @NonNull
  public final TimePick12Layout layoutTime;

  private DialogBottomTime12Binding(@NonNull LinearLayout rootView,
      @NonNull RvHeaderBottomDialogBinding includeHeaderBottomDialog,
      @NonNull TimePick12Layout layoutTime) {
    this.rootView = rootView;
    this.includeHeaderBottomDialog = includeHeaderBottomDialog;
    this.layoutTime = layoutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTime12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTime12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding the root to it is a separate
    // addView step, taken only when attachToParent is true and needing a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_time_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTime12Binding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on a break it identifies which of the two required
    // children was not found.
    int id;
    missingId: {
      id = R.id.include_header_bottom_dialog;
      View includeHeaderBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderBottomDialog == null) {
        break missingId;
      }
      // The header is wrapped before layout_time is checked. Any failure inside the nested bind
      // therefore happens before a missing time picker could be reported.
      RvHeaderBottomDialogBinding binding_includeHeaderBottomDialog = RvHeaderBottomDialogBinding.bind(includeHeaderBottomDialog);

      id = R.id.layout_time;
      TimePick12Layout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a non-LinearLayout root raises
      // ClassCastException here.
      return new DialogBottomTime12Binding((LinearLayout) rootView,
          binding_includeHeaderBottomDialog, layoutTime);
    }
    // Only reachable through break; the message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
