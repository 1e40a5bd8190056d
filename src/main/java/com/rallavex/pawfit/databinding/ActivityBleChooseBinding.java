/*
 * Binds the BLE choose screen's layout, a linear-layout root with one button, a toolbar and a text
 * view, to typed fields. inflate creates the views and delegates to bind, which resolves each
 * required view by id and throws if any is absent. A returned instance therefore has all three
 * public fields set.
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
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityBleChooseBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final Button btnAudio;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityBleChooseBinding(@NonNull FixLinearLayout rootView, @NonNull Button btnAudio,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a standalone root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it provide layout params without being
    // returned; the view is added explicitly only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ble_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the id assigned last before a failed lookup reaches the code after the block; for
    // example, a missing tb_title leaves id set to R.id.tb_title.
    missingId: {
      id = R.id.btn_audio;
      Button btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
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

      // The root must be a FixLinearLayout for this cast to succeed.
      return new ActivityBleChooseBinding((FixLinearLayout) rootView, btnAudio, tbTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
