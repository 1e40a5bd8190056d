/*
 * Gives typed access to the debug account screen's views: a linear-layout root, a RecyclerView, a
 * toolbar and a title text view. inflate builds the tree and calls bind, which resolves the three
 * children by id in a fixed order. bind returns an instance only when all three are present and
 * throws otherwise.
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
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDebugAccountBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityDebugAccountBinding(@NonNull FixLinearLayout rootView,
      @NonNull RecyclerView rvAccounts, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvAccounts = rvAccounts;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation; attaching happens separately
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_debug_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // rv_accounts is checked first, so if it and tv_title are both missing the message names
    // rv_accounts.
    missingId: {
      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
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

      // All three lookups succeeded; the cast requires the root to be a FixLinearLayout.
      return new ActivityDebugAccountBinding((FixLinearLayout) rootView, rvAccounts, tbTitle,
          tvTitle);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable
    // qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
