/*
 * Gives typed access to a bottom dialog with an included header layout and a TimePickLayout picker
 * under a LinearLayout root. It has the same structure as the 12-hour variant, differing only in
 * the layout resource and the picker's class. Callers inflate the layout or call bind on an
 * existing view, and bind either returns every reference or throws.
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
import com.rallavex.pawfit.mvp.ui.view.TimePickLayout;

public final class DialogBottomTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RvHeaderBottomDialogBinding includeHeaderBottomDialog;

  @NonNull
  public final TimePickLayout layoutTime;

  private DialogBottomTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RvHeaderBottomDialogBinding includeHeaderBottomDialog,
      @NonNull TimePickLayout layoutTime) {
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
  public static DialogBottomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only. When attachToParent is true, the root is
    // then added with addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_bottom_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTimeBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup, so the exception after a break names whichever child
    // was missing first.
    int id;
    missingId: {
      id = R.id.include_header_bottom_dialog;
      View includeHeaderBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderBottomDialog == null) {
        break missingId;
      }
      // The included header becomes its own binding before the picker lookup runs. Header problems
      // therefore show up before a missing layout_time does.
      RvHeaderBottomDialogBinding binding_includeHeaderBottomDialog = RvHeaderBottomDialogBinding.bind(includeHeaderBottomDialog);

      id = R.id.layout_time;
      TimePickLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      // Casting the unsearched root throws ClassCastException when the layout's root is not a
      // LinearLayout.
      return new DialogBottomTimeBinding((LinearLayout) rootView,
          binding_includeHeaderBottomDialog, layoutTime);
    }
    // Runs only after a break and reports the missing view by resource name, not by numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
