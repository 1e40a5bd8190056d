/*
 * Binds the dialog_bottom_date layout: a LinearLayout root with a shared bottom-dialog header and
 * a DatePickLayout. inflate creates the layout and bind resolves both children by id. The header
 * include is wrapped in its own RvHeaderBottomDialogBinding. A missing id makes bind throw a
 * NullPointerException that names it.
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
import com.rallavex.pawfit.mvp.ui.view.DatePickLayout;

public final class DialogBottomDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header; its inner views sit behind this object.
   */
  @NonNull
  public final RvHeaderBottomDialogBinding includeHeaderBottomDialog;

  @NonNull
  public final DatePickLayout layoutDate;

  private DialogBottomDateBinding(@NonNull LinearLayout rootView,
      @NonNull RvHeaderBottomDialogBinding includeHeaderBottomDialog,
      @NonNull DatePickLayout layoutDate) {
    this.rootView = rootView;
    this.includeHeaderBottomDialog = includeHeaderBottomDialog;
    this.layoutDate = layoutDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_header_bottom_dialog;
      View includeHeaderBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderBottomDialog == null) {
        break missingId;
      }
      // The include's view is wrapped by its own binding before layout_date is looked up.
      RvHeaderBottomDialogBinding binding_includeHeaderBottomDialog = RvHeaderBottomDialogBinding.bind(includeHeaderBottomDialog);

      id = R.id.layout_date;
      DatePickLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogBottomDateBinding((LinearLayout) rootView, binding_includeHeaderBottomDialog,
          layoutDate);
    }
    // id still holds the lookup that failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
