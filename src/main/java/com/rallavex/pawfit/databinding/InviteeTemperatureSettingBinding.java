/*
 * Binds the invitee_temperature_setting layout: a FixLinearLayout root holding a toolbar, a title
 * TextView and an included sub-layout. The included part is not exposed as a raw view but as a
 * FragmentTemperatureSettingBinding, built by calling that class's own bind on the included root.
 * bind checks the include, the toolbar and the title in that order and builds this binding only
 * once all three are found. As in the other bindings, the first missing id produces an exception
 * naming it.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class InviteeTemperatureSettingBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the included layout's views through its
   * fields.
   */
  @NonNull
  public final FragmentTemperatureSettingBinding includeTemperatureSetting;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; receives the already built nested binding from bind.
   */
  private InviteeTemperatureSettingBinding(@NonNull FixLinearLayout rootView,
      @NonNull FragmentTemperatureSettingBinding includeTemperatureSetting,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeTemperatureSetting = includeTemperatureSetting;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static InviteeTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams during inflation; attaching is left to the explicit addView.
   */
  @NonNull
  public static InviteeTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invitee_temperature_setting, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires a FixLinearLayout root.
   */
  @NonNull
  public static InviteeTemperatureSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is reassigned before each lookup, it names the first view not found, which is the
    // include itself if that is absent.
    missingId: {
      id = R.id.include_temperature_setting;
      View includeTemperatureSetting = ViewBindings.findChildViewById(rootView, id);
      if (includeTemperatureSetting == null) {
        break missingId;
      }
      // Runs before the toolbar and title checks. If the nested bind throws, that exception passes
      // straight up to the caller, bypassing the missing-id handling in this method.
      FragmentTemperatureSettingBinding binding_includeTemperatureSetting = FragmentTemperatureSettingBinding.bind(includeTemperatureSetting);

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

      return new InviteeTemperatureSettingBinding((FixLinearLayout) rootView,
          binding_includeTemperatureSetting, tbTitle, tvTitle);
    }
    // Converts the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
