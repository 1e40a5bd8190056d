/*
 * Wraps the dialog_fota_upgrade layout so callers get its root and ten child views through typed
 * final fields: a HorizontalProcessBar, an ImageView, a LinearLayout, three TextViews and four
 * Buttons. inflate creates the tree and passes it to bind. bind first casts the root, then checks
 * each child by ID in a fixed order, and either builds the binding or throws with the name of the
 * first child it could not find. The constructor only copies references, so the fields point at
 * the views of that one inflated tree.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HorizontalProcessBar;

public final class DialogFotaUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final HorizontalProcessBar hpbProcess;

  @NonNull
  public final ImageView ivUpgradeIcon;

  @NonNull
  public final LinearLayout llMock;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as Button even though the name starts with tv, so the layout's view with this ID must
   * be a Button or bind fails when it assigns the view. The same holds for tvInstallFinish,
   * tvProcessUpdate and tvVersionUpdate.
   */
  @NonNull
  public final Button tvDownFinish;

  @NonNull
  public final Button tvInstallFinish;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final Button tvProcessUpdate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button tvVersionUpdate;

  private DialogFotaUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull HorizontalProcessBar hpbProcess,
      @NonNull ImageView ivUpgradeIcon, @NonNull LinearLayout llMock, @NonNull TextView tvContent,
      @NonNull Button tvDownFinish, @NonNull Button tvInstallFinish, @NonNull TextView tvProcess,
      @NonNull Button tvProcessUpdate, @NonNull TextView tvTitle, @NonNull Button tvVersionUpdate) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.hpbProcess = hpbProcess;
    this.ivUpgradeIcon = ivUpgradeIcon;
    this.llMock = llMock;
    this.tvContent = tvContent;
    this.tvDownFinish = tvDownFinish;
    this.tvInstallFinish = tvInstallFinish;
    this.tvProcess = tvProcess;
    this.tvProcessUpdate = tvProcessUpdate;
    this.tvTitle = tvTitle;
    this.tvVersionUpdate = tvVersionUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFotaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFotaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; the separate addView
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fota_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFotaUpgradeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The cast comes before any ID is set. A root that is not a ConstraintLayout fails at once
      // with a ClassCastException, and that path never reaches the code that reads id after the
      // block.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.hpb_process;
      // Typed lookup; a view with this ID that is not a HorizontalProcessBar throws a
      // ClassCastException instead of reaching the null check.
      HorizontalProcessBar hpbProcess = ViewBindings.findChildViewById(rootView, id);
      if (hpbProcess == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_icon;
      ImageView ivUpgradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeIcon == null) {
        break missingId;
      }

      id = R.id.ll_mock;
      LinearLayout llMock = ViewBindings.findChildViewById(rootView, id);
      if (llMock == null) {
        // Only a null result breaks out. Lookups run top to bottom, so if ll_mock and tv_title are
        // both missing, the exception names ll_mock.
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_down_finish;
      Button tvDownFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvDownFinish == null) {
        break missingId;
      }

      id = R.id.tv_install_finish;
      Button tvInstallFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFinish == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_process_update;
      Button tvProcessUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessUpdate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_update;
      Button tvVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdate == null) {
        break missingId;
      }

      // The root is cast again for the private field; it is the same object already stored in
      // clRoot.
      return new DialogFotaUpgradeBinding((ConstraintLayout) rootView, clRoot, hpbProcess,
          ivUpgradeIcon, llMock, tvContent, tvDownFinish, tvInstallFinish, tvProcess,
          tvProcessUpdate, tvTitle, tvVersionUpdate);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null;
    // getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
