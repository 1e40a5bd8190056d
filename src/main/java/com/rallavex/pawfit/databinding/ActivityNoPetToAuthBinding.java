/*
 * Gives callers typed fields for the activity_no_pet_to_auth layout. Inflating hands the root to
 * bind, which checks five child ids in order and throws on the first one that is absent. The root
 * also serves as clRoot, so clRoot and getRoot return the same FixConstraintLayout.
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
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityNoPetToAuthBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTip;

  private ActivityNoPetToAuthBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivLogo, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvNotNow, @NonNull TextView tvRegister, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivLogo = ivLogo;
    this.tbTitle = tbTitle;
    this.tvNotNow = tvNotNow;
    this.tvRegister = tvRegister;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoPetToAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoPetToAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Adding to it happens by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_no_pet_to_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoPetToAuthBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails here with a
      // ClassCastException before any missing id is checked.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, which yields the same object as clRoot.
      return new ActivityNoPetToAuthBinding((FixConstraintLayout) rootView, clRoot, ivLogo, tbTitle,
          tvNotNow, tvRegister, tvTip);
    }
    // Example: if iv_logo, tb_title and tv_not_now are found but tv_register is not, id holds
    // R.id.tv_register. The message names that resource, and tv_tip is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
