/*
 * Inflates or binds the dialog_device_update_cancel layout: a ConstraintLayout root holding a
 * positive-button TextView and a content TextView. inflate delegates to bind, which looks up the
 * two children, reuses the root as clRoot, and builds the binding only when both are present.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogDeviceUpdateCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPositive;

  /**
   * Same object as the root returned by getRoot; bind fills it with a cast rather than a search.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvContent;

  private DialogDeviceUpdateCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPositive, @NonNull ConstraintLayout clRoot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceUpdateCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, so the caller must add it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceUpdateCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_update_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceUpdateCancelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // This cast falls between the two lookups. A missing btn_positive throws
      // NullPointerException before the root type is checked, and a root of another type throws
      // ClassCastException before tv_content is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogDeviceUpdateCancelBinding((ConstraintLayout) rootView, btnPositive, clRoot,
          tvContent);
    }
    // Turns the int id back into its "package:id/name" form so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
