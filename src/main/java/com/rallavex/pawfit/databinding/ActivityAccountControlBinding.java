/*
 * Binds the account control layout to typed fields; the layout holds a delete-account button, a
 * toolbar and three text views. bind checks the button first, then takes the root itself as
 * clRoot, then resolves the remaining children. Any missing one ends in a NullPointerException
 * carrying its resource name, so no partly built binding is returned.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityAccountControlBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Found by ID inside the root. bind requires it, so if it is absent, binding stops before any
   * other lookup.
   */
  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvContentDeleteAccount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDeleteAccount;

  /**
   * Called only from bind after every lookup has passed, so all seven fields are set and non-null.
   */
  private ActivityAccountControlBinding(@NonNull FixConstraintLayout rootView,
      @NonNull Button btnDeleteAccount, @NonNull FixConstraintLayout clRoot,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvContentDeleteAccount,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDeleteAccount) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.clRoot = clRoot;
    this.tbTitle = tbTitle;
    this.tvContentDeleteAccount = tvContentDeleteAccount;
    this.tvTitle = tvTitle;
    this.tvTitleDeleteAccount = tvTitleDeleteAccount;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Adding the view is a separate step, so
    // the returned root is the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_account_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_delete_account;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, so it sits between two lookups without a
      // null check.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_delete_account;
      TextView tvContentDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_delete_account;
      TextView tvTitleDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeleteAccount == null) {
        break missingId;
      }

      return new ActivityAccountControlBinding((FixConstraintLayout) rootView, btnDeleteAccount,
          clRoot, tbTitle, tvContentDeleteAccount, tvTitle, tvTitleDeleteAccount);
    }
    // Turns the numeric ID left by the failed step into a readable name. For example, a missing
    // tv_title_delete_account gives a message ending in id/tv_title_delete_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
