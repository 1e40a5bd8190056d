/*
 * Wraps a layout that is a single ImageView, returned both as the root and as ivInviteeHeader.
 * bind does no searching, only a null check and casts, so it never reports a missing ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class SvItemInviteeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivInviteeHeader;

  private SvItemInviteeBinding(@NonNull ImageView rootView, @NonNull ImageView ivInviteeHeader) {
    this.rootView = rootView;
    this.ivInviteeHeader = ivInviteeHeader;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvItemInviteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvItemInviteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the ImageView and not the parent; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sv_item_invitee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvItemInviteeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; the cast throws ClassCastException when the root is not an
    // ImageView.
    ImageView ivInviteeHeader = (ImageView) rootView;

    return new SvItemInviteeBinding((ImageView) rootView, ivInviteeHeader);
  }
}
