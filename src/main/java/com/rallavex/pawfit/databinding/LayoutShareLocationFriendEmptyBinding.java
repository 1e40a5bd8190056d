/*
 * Holds typed references to an inflated layout's root and to its logo image and two text views.
 * Both inflate overloads build the view tree detached from any parent, optionally add it to one,
 * and pass the root to bind. bind looks up the three children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class LayoutShareLocationFriendEmptyBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the object bind received, cast to FixConstraintLayout, so a layout
   * whose root has another class fails with a ClassCastException once all three children are
   * found.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final TextView tvEmpty2;

  private LayoutShareLocationFriendEmptyBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvEmpty1, @NonNull TextView tvEmpty2) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareLocationFriendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so the caller must give the returned root its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareLocationFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, which bind
    // needs. Here parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_share_location_friend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareLocationFriendEmptyBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_empty1;
      TextView tvEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty1 == null) {
        break missingId;
      }

      id = R.id.tv_empty2;
      TextView tvEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      return new LayoutShareLocationFriendEmptyBinding((FixConstraintLayout) rootView, ivLogo,
          tvEmpty1, tvEmpty2);
    }
    // getResourceName returns the package:type/name form. For example, a layout lacking tv_empty1
    // yields a message ending in id/tv_empty1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
