/*
 * Binds the view_neo_switch_function_button layout to typed fields, so callers reach its status
 * frame, icon, loading image, name label and time label without repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind, which resolves each child by id and
 * builds the final holder. bind can also be called directly on a root that is already inflated.
 * The root itself doubles as cardBg, so that field and getRoot return the same FrameLayout.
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

public final class ViewNeoSwitchFunctionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardBg;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FontFitTextView tvFunctionName;

  @NonNull
  public final TextView tvTime;

  private ViewNeoSwitchFunctionButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardBg, @NonNull FrameLayout flStatus, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLoading, @NonNull FontFitTextView tvFunctionName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.flStatus = flStatus;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.tvFunctionName = tvFunctionName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNeoSwitchFunctionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNeoSwitchFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.view_neo_switch_function_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNeoSwitchFunctionButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; for
    // example, if iv_loading is absent, flStatus and ivIcon are found, id holds R.id.iv_loading
    // and the exception reports that name.
    missingId: {
      // The card background is not looked up: the root is cast and kept, so a root that is not a
      // FrameLayout fails here with ClassCastException before any child is checked.
      FrameLayout cardBg = (FrameLayout) rootView;

      id = R.id.fl_status;
      FrameLayout flStatus = ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      FontFitTextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewNeoSwitchFunctionButtonBinding((FrameLayout) rootView, cardBg, flStatus,
          ivIcon, ivLoading, tvFunctionName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
