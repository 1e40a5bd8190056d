/*
 * Binds the dialog_bottom_age layout: a LinearLayout root that holds a shared bottom-dialog header
 * and an AgePickLayout. inflate creates the layout and passes it to bind. bind wraps the header
 * include in an RvHeaderBottomDialogBinding and throws a NullPointerException naming any required
 * id it cannot find.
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
import com.rallavex.pawfit.mvp.ui.view.AgePickLayout;

public final class DialogBottomAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included header layout, so header views are reached through this object.
   */
  @NonNull
  public final RvHeaderBottomDialogBinding includeHeaderBottomDialog;

  @NonNull
  public final AgePickLayout layoutAge;

  private DialogBottomAgeBinding(@NonNull LinearLayout rootView,
      @NonNull RvHeaderBottomDialogBinding includeHeaderBottomDialog,
      @NonNull AgePickLayout layoutAge) {
    // All three references come from one bind call on the same root.
    this.rootView = rootView;
    this.includeHeaderBottomDialog = includeHeaderBottomDialog;
    this.layoutAge = layoutAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_bottom_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_header_bottom_dialog;
      // The include is found as a plain View and then wrapped by its own binding class, which
      // resolves the header's inner views.
      View includeHeaderBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderBottomDialog == null) {
        break missingId;
      }
      RvHeaderBottomDialogBinding binding_includeHeaderBottomDialog = RvHeaderBottomDialogBinding.bind(includeHeaderBottomDialog);

      id = R.id.layout_age;
      AgePickLayout layoutAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutAge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws a
      // ClassCastException.
      return new DialogBottomAgeBinding((LinearLayout) rootView, binding_includeHeaderBottomDialog,
          layoutAge);
    }
    // Only reached by break; id names whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
