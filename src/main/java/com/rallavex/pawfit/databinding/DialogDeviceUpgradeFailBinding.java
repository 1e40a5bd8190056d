/*
 * Inflates or binds the dialog_device_upgrade_fail layout, whose root is a FixLinearLayout that
 * holds two button TextViews, an icon, a title and content text. inflate builds the tree detached,
 * attaches it when asked, and then calls bind. bind looks up the five children in order and reuses
 * the root as llRoot. It throws on the first missing id, so an instance always has every field
 * filled.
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
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;

public final class DialogDeviceUpgradeFailBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ImageView ivPasswordIcon;

  /**
   * Same object as the root from getRoot; bind fills it with a cast, not a search.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogDeviceUpgradeFailBinding(@NonNull FixLinearLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull ImageView ivPasswordIcon, @NonNull FixLinearLayout llRoot,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivPasswordIcon = ivPasswordIcon;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceUpgradeFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceUpgradeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attachToParent true adds it below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_device_upgrade_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceUpgradeFailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      // The cast comes after the button and icon lookups. If one of those is missing,
      // NullPointerException wins; otherwise a non-FixLinearLayout root throws ClassCastException
      // before tv_content and tv_title are checked.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children are found and the root cast has succeeded.
      return new DialogDeviceUpgradeFailBinding((FixLinearLayout) rootView, btnNegative, btnPositive,
          ivPasswordIcon, llRoot, tvContent, tvTitle);
    }
    // For a missing title the message ends in ":id/tv_title", the full resource name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
