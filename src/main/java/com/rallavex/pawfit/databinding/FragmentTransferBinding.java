/*
 * Holds typed references to the transfer layout's views: an image, a RecyclerView and three text
 * views. No field aliases the root, so the FixConstraintLayout root is reachable only through
 * getRoot. bind looks up the five children in order and throws on the first missing one, so a
 * built instance always carries every view.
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

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final RecyclerView rvSubscription;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTipNotTransfer;

  @NonNull
  public final TextView tvTipTransfer;

  private FragmentTransferBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivTransfer, @NonNull RecyclerView rvSubscription,
      @NonNull TextView tvNext, @NonNull TextView tvTipNotTransfer,
      @NonNull TextView tvTipTransfer) {
    this.rootView = rootView;
    this.ivTransfer = ivTransfer;
    this.rvSubscription = rvSubscription;
    this.tvNext = tvNext;
    this.tvTipNotTransfer = tvTipNotTransfer;
    this.tvTipTransfer = tvTipTransfer;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    // The explicit addView, not the inflater, attaches the root. Calling with attachToParent true
    // and a null parent fails at that call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_transfer;
      // Lookups run in this fixed order and the first null ends the block, so the views after it
      // are not searched at all.
      ImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.rv_subscription;
      RecyclerView rvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tip_not_transfer;
      TextView tvTipNotTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTipNotTransfer == null) {
        break missingId;
      }

      id = R.id.tv_tip_transfer;
      TextView tvTipTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTransfer == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new FragmentTransferBinding((FixConstraintLayout) rootView, ivTransfer, rvSubscription,
          tvNext, tvTipNotTransfer, tvTipTransfer);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
