/*
 * Binds the share badges layout: a FrameLayout root holding a badge ImageView, a TextView and a
 * FontFitTextView. The inflate overloads build the tree from the layout resource and pass it to
 * bind, which requires all three children, throws on the first one absent, and otherwise exposes
 * them as public final fields.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class LayoutShareBadgesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvBadgeDetail;

  /**
   * Declared as FontFitTextView, so the view with id tv_badge_name must be of that class; a view
   * of another class there makes bind fail with a ClassCastException.
   */
  @NonNull
  public final FontFitTextView tvBadgeName;

  private LayoutShareBadgesBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBadge,
      @NonNull TextView tvBadgeDetail, @NonNull FontFitTextView tvBadgeName) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.tvBadgeDetail = tvBadgeDetail;
    this.tvBadgeName = tvBadgeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params without adding the root; addView then
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBadgesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tv_badge_detail;
      TextView tvBadgeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDetail == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      FontFitTextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-FrameLayout root gives a
      // ClassCastException rather than the missing-view message.
      return new LayoutShareBadgesBinding((FrameLayout) rootView, ivBadge, tvBadgeDetail,
          tvBadgeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
