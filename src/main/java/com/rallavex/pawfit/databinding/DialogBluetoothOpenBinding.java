/*
 * Binds the views of the dialog_bluetooth_open layout: two text buttons, an ignore toggle made of
 * an image, label and view, an icon, a content text and a guideline. Callers get an instance from
 * inflate, or from bind on a view they already have; both paths end in bind. bind checks each id
 * in turn and stops at the first one it cannot find, throwing with that id's name. The root must
 * be a ConstraintLayout and is also exposed as clRoot.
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

public final class DialogBluetoothOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ImageView cbIgnore;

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

  /**
   * Called only from bind once all nine lookups have passed, so no field is ever null.
   */
  private DialogBluetoothOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull ImageView cbIgnore,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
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
  public static DialogBluetoothOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; when attachToParent is true the root is added with addView,
    // so a null parent then fails.
    View root = inflater.inflate(R.layout.dialog_bluetooth_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed check jumps to the shared throw after it, and only a full pass
    // reaches the return.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cb_ignore;
      ImageView cbIgnore = ViewBindings.findChildViewById(rootView, id);
      if (cbIgnore == null) {
        break missingId;
      }

      // Placed between lookups but not a lookup itself: id still refers to cb_ignore, which
      // matters only if the cast throws.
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

      // The first argument and clRoot are the same root view.
      return new DialogBluetoothOpenBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          cbIgnore, clRoot, guideline2, ivBluetooth, tvContent, tvIgnore, vIgnore);
    }
    // Builds the message from the last id tried; for example, a missing tv_ignore gives a message
    // ending in id/tv_ignore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
