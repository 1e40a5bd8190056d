/*
 * Wraps the dialog_long_battery_command layout, giving typed access to its ConstraintLayout root,
 * one icon and two text views. inflate builds the tree and passes it to bind. bind casts the root
 * and requires each of the three children, throwing with the missing ID's resource name if one is
 * absent.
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

public final class DialogLongBatteryCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCommandIcon;

  @NonNull
  public final TextView tvChoiceOk;

  @NonNull
  public final TextView tvCommandText;

  private DialogLongBatteryCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCommandIcon,
      @NonNull TextView tvChoiceOk, @NonNull TextView tvCommandText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCommandIcon = ivCommandIcon;
    this.tvChoiceOk = tvChoiceOk;
    this.tvCommandText = tvCommandText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongBatteryCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongBatteryCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true, addView must be given a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_long_battery_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongBatteryCommandBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Runs before any lookup, so a root of another type throws a ClassCastException before any
      // child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_command_icon;
      ImageView ivCommandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommandIcon == null) {
        break missingId;
      }

      id = R.id.tv_choice_ok;
      TextView tvChoiceOk = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceOk == null) {
        // Stops at the first null. If tv_choice_ok and tv_command_text are both missing, only
        // tv_choice_ok is named.
        break missingId;
      }

      id = R.id.tv_command_text;
      TextView tvCommandText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandText == null) {
        break missingId;
      }

      return new DialogLongBatteryCommandBinding((ConstraintLayout) rootView, clRoot, ivCommandIcon,
          tvChoiceOk, tvCommandText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the int ID into its package:type/entry name, for example one ending in
    // id/tv_command_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
