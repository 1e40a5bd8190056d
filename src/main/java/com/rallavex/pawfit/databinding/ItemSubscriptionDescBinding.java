/*
 * Links the item_subscription_desc layout, a ConstraintLayout with an icon and two text views, to
 * typed fields. inflate builds the view detached or attached per the flag and hands the root to
 * bind. bind resolves iv_has_future, tv_desc and tv_single in that order, and either returns a
 * binding with all three set or throws an exception naming the first one absent.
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

public final class ItemSubscriptionDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHasFuture;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSingle;

  private ItemSubscriptionDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHasFuture, @NonNull TextView tvDesc, @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.ivHasFuture = ivHasFuture;
    this.tvDesc = tvDesc;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parentless form gives the root no container layout params and leaves it detached.
   */
  @NonNull
  public static ItemSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_subscription_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if tv_desc is missing, iv_has_future is found first, id is then set to
    // R.id.tv_desc, and the lookup returns null. The break carries that id to the throw below, and
    // tv_single is never searched.
    missingId: {
      id = R.id.iv_has_future;
      ImageView ivHasFuture = ViewBindings.findChildViewById(rootView, id);
      if (ivHasFuture == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after the lookups, so a wrong root type with all
      // children present surfaces as ClassCastException here.
      return new ItemSubscriptionDescBinding((ConstraintLayout) rootView, ivHasFuture, tvDesc,
          tvSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
