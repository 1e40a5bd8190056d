/*
 * Gives typed access to the activity_debug_ssid layout: a FixLinearLayout root holding a
 * RecyclerView, a toolbar and a title text view. Views are resolved once in bind, which inflate
 * calls on the freshly built tree. An absent view makes bind throw instead of producing a partial
 * binding.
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

public final class ActivityDebugSsidBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final RecyclerView rvSsid;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all three child views already found under this
   * root.
   */
  private ActivityDebugSsidBinding(@NonNull FixLinearLayout rootView, @NonNull RecyclerView rvSsid,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSsid = rvSsid;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSsidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSsidBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_ssid;
      RecyclerView rvSsid = ViewBindings.findChildViewById(rootView, id);
      if (rvSsid == null) {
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

      // The cast requires the inflated root to be a FixLinearLayout; a layout whose root element
      // is another type throws ClassCastException.
      return new ActivityDebugSsidBinding((FixLinearLayout) rootView, rvSsid, tbTitle, tvTitle);
    }
    // If rv_ssid is absent, id still equals R.id.rv_ssid and the message ends with ":id/rv_ssid";
    // the toolbar and title are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
