/*
 * Binds the subscription-status layout. inflate loads it and passes the root to bind, which casts
 * the root to FixConstraintLayout and finds a FloatingErrorView, an ImageView, a RecyclerView, a
 * toolbar and a title text by id. The lookups run in a fixed order, and the first one that returns
 * null ends binding with a NullPointerException naming the missing id. The cast root also fills
 * clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same object as rootView; bind stores the cast root in both fields instead of searching for it.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final ImageView ivDesc;

  /**
   * Only found by id here; no adapter or layout manager is attached in this class, so the code
   * that uses the binding has to supply them before items can show.
   */
  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup has succeeded, so each stored reference is non-null.
   */
  private ActivitySubscriptionStatusBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FloatingErrorView fevInfo,
      @NonNull ImageView ivDesc, @NonNull RecyclerView rvStatus, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fevInfo = fevInfo;
    this.ivDesc = ivDesc;
    this.rvStatus = rvStatus;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never handed to LayoutInflater, so bind receives the inflated root and not the
    // parent; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_subscription_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leads to the exception below.
    int id;
    // Breaking out of this label skips the return and reaches the throw with id holding the failed
    // lookup. For example, if fev_info is found but iv_desc is not, the message names iv_desc and
    // rv_status, tb_title and tv_title are never searched.
    missingId: {
      // The cast comes first, so a root that is not a FixConstraintLayout throws
      // ClassCastException before any id lookup.
      FixConstraintLayout rootView0 = (FixConstraintLayout) rootView;
      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySubscriptionStatusBinding((FixConstraintLayout) rootView, rootView0,
          fevInfo, ivDesc, rvStatus, tbTitle, tvTitle);
    }
    // The resource name of the failing id makes the message readable instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
