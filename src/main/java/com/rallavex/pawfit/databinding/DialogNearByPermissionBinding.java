/*
 * Holds typed references to the views of the dialog_near_by_permission layout: the two buttons,
 * the ignore image with its label and tap area, the guideline, the Bluetooth image and the content
 * text. A caller either uses an inflate overload, which inflates the layout and passes its root to
 * bind, or hands an already inflated root straight to bind. bind resolves every child before the
 * private constructor runs, so any instance it returns holds only non-null views.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class DialogNearByPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontFitTextView btnNegative;

  @NonNull
  public final FontFitTextView btnPositive;

  @NonNull
  public final ImageView cbIgnore;

  /**
   * Always the same object as rootView, because bind assigns the cast root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final View vIgnore;

  private DialogNearByPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontFitTextView btnNegative, @NonNull FontFitTextView btnPositive,
      @NonNull ImageView cbIgnore, @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
      @NonNull ImageView ivBluetooth, @NonNull TextView tvContent, @NonNull TextView tvIgnore,
      @NonNull View vIgnore) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cbIgnore = cbIgnore;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivBluetooth = ivBluetooth;
    this.tvContent = tvContent;
    this.tvIgnore = tvIgnore;
    this.vIgnore = vIgnore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNearByPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root is left detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNearByPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value returned here is the layout's own
    // root and not the parent, which is what bind needs; attaching is done on its own below.
    View root = inflater.inflate(R.layout.dialog_near_by_permission, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent with true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNearByPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception code after it, while a
    // full run returns from inside the block.
    missingId: {
      id = R.id.btn_negative;
      FontFitTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      FontFitTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cb_ignore;
      ImageView cbIgnore = ViewBindings.findChildViewById(rootView, id);
      if (cbIgnore == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first three lookups have already succeeded.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.v_ignore;
      View vIgnore = ViewBindings.findChildViewById(rootView, id);
      if (vIgnore == null) {
        break missingId;
      }

      return new DialogNearByPermissionBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, cbIgnore, clRoot, guideline2, ivBluetooth, tvContent, tvIgnore, vIgnore);
    }
    // Example: if btn_positive is absent, id still equals R.id.btn_positive and the message ends
    // with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
