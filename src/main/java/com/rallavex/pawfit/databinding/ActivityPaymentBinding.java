/*
 * Wraps the payment screen's layout, which has a recycler list, a toolbar and a title text, in a
 * holder with direct field access. inflate loads the layout resource and passes the root to bind.
 * bind checks the three children in turn and either builds the holder or throws with the id of the
 * first one not found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast is what guarantees this type.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityPaymentBinding(@NonNull FixConstraintLayout rootView,
      @NonNull RecyclerView rvPayment, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvPayment = rvPayment;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching happens in the next step,
    // so the value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is reassigned before every search, so after a break it names the child that failed. The
    // unset value is never read, because the normal path returns inside the block.
    missingId: {
      id = R.id.rv_payment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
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

      // Building the holder also casts the root. A root that is not a FixConstraintLayout fails
      // here with ClassCastException instead of the missing-view message.
      return new ActivityPaymentBinding((FixConstraintLayout) rootView, rvPayment, tbTitle,
          tvTitle);
    }
    // For example, with rv_payment and tb_title present but tv_title absent, this resolves
    // R.id.tv_title to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
