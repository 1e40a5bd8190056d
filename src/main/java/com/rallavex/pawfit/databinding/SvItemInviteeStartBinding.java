/*
 * Binds an invitee item whose root is a FrameLayout wrapping an ImageView. In SvItemInviteeBinding
 * the root itself is the image, but here ivInviteeHeader is a child that bind must find by
 * iv_invitee_header. If that child is absent, bind throws with its resource name; otherwise it
 * returns a binding holding both views.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class SvItemInviteeStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivInviteeHeader;

  private SvItemInviteeStartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivInviteeHeader) {
    this.rootView = rootView;
    this.ivInviteeHeader = ivInviteeHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvItemInviteeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvItemInviteeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the FrameLayout instead of the parent. The later addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sv_item_invitee_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvItemInviteeStartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.iv_invitee_header;
      ImageView ivInviteeHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteeHeader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout,
      // even after the child was found.
      return new SvItemInviteeStartBinding((FrameLayout) rootView, ivInviteeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
