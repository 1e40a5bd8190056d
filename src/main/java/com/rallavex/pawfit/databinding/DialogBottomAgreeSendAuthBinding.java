/*
 * Binds the dialog_bottom_agree_send_auth layout: an icon, agree and not-now text views and a tip
 * text under a ConstraintLayout root. inflate creates the layout and bind resolves each child by
 * id. The root itself is exposed as clHeader. A missing id aborts binding with a
 * NullPointerException that names it.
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

public final class DialogBottomAgreeSendAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvTip;

  private DialogBottomAgreeSendAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivIcon, @NonNull TextView tvAgree,
      @NonNull TextView tvNotNow, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivIcon = ivIcon;
    this.tvAgree = tvAgree;
    this.tvNotNow = tvNotNow;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAgreeSendAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAgreeSendAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_agree_send_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAgreeSendAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast, not lookup: id is still unset at this point, and the cast throws if the root is not
      // a ConstraintLayout.
      ConstraintLayout clHeader = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView and clHeader refer to one view, so getRoot() and clHeader are interchangeable.
      return new DialogBottomAgreeSendAuthBinding((ConstraintLayout) rootView, clHeader, ivIcon,
          tvAgree, tvNotNow, tvTip);
    }
    // id holds the first failed lookup; iv_icon is checked before the three text views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
