/*
 * Gives typed access to a small tip dialog: a ConstraintLayout root carrying a tip text and an
 * agree text. The inflate overloads build the tree and hand it to bind. bind requires both text
 * views by ID and returns an instance whose clHeader field is the root itself.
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

public final class DialogBottomTipBindPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvTip;

  private DialogBottomTipBindPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull TextView tvAgree, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.tvAgree = tvAgree;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTipBindPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTipBindPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation, with addView, and only when requested. The parent
    // argument is otherwise used only for layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_tip_bind_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTipBindPetBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so a break always reports tv_agree or tv_tip, whichever
    // is missing first. The root cannot be reported because it is never searched by ID.
    int id;
    missingId: {
      // clHeader is the root view, cast directly. A different root class throws ClassCastException
      // before either text view is checked.
      ConstraintLayout clHeader = (ConstraintLayout) rootView;

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView and clHeader are the same object here, so getRoot and clHeader return the same
      // view.
      return new DialogBottomTipBindPetBinding((ConstraintLayout) rootView, clHeader, tvAgree,
          tvTip);
    }
    // Only reached when a lookup above broke out; getResourceName supplies the readable ID for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
