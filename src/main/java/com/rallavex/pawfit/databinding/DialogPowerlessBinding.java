/*
 * Holds typed references to the views of the dialog_powerless layout: a positive button, a
 * low-power image and the content text, all under a ConstraintLayout root. A caller either uses an
 * inflate overload, which inflates the layout and then calls bind, or calls bind with a root it
 * already has. bind resolves each child and fails with the first missing id, so any instance it
 * builds holds non-null views only.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogPowerlessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPositive;

  /**
   * Same object as rootView; it comes from casting the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLowPower;

  @NonNull
  public final TextView tvContent;

  private DialogPowerlessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPositive,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLowPower,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.ivLowPower = ivLowPower;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPowerlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPowerlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, which bind needs; when
    // attachToParent is true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_powerless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPowerlessBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Cast after the btn_positive lookup, so a root of another type fails with
      // ClassCastException only when that button exists.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_low_power;
      ImageView ivLowPower = ViewBindings.findChildViewById(rootView, id);
      if (ivLowPower == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogPowerlessBinding((ConstraintLayout) rootView, btnPositive, clRoot,
          ivLowPower, tvContent);
    }
    // Example: a layout without iv_low_power stops at the second lookup, and the message names
    // R.id.iv_low_power.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
