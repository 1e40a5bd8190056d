/*
 * Gives typed access to the temperature-setting layout, whose LinearLayout root holds two required
 * PetProfileItemView children, ppiv_lower_value and ppiv_upper_value. inflate creates the tree,
 * and bind checks that both children exist before it constructs the holder.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;

public final class FragmentTemperatureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root; bind passes the same LinearLayout for rootView and for this field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final PetProfileItemView ppivLowerValue;

  @NonNull
  public final PetProfileItemView ppivUpperValue;

  private FragmentTemperatureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull PetProfileItemView ppivLowerValue,
      @NonNull PetProfileItemView ppivUpperValue) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.ppivLowerValue = ppivLowerValue;
    this.ppivUpperValue = ppivUpperValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root are dropped, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_temperature_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemperatureSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child
      // lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ppiv_lower_value;
      PetProfileItemView ppivLowerValue = ViewBindings.findChildViewById(rootView, id);
      if (ppivLowerValue == null) {
        break missingId;
      }

      id = R.id.ppiv_upper_value;
      PetProfileItemView ppivUpperValue = ViewBindings.findChildViewById(rootView, id);
      if (ppivUpperValue == null) {
        break missingId;
      }

      return new FragmentTemperatureSettingBinding((LinearLayout) rootView, llRoot, ppivLowerValue,
          ppivUpperValue);
    }
    // id still holds the lookup that broke out and is turned into its resource name for the
    // message. With both children absent, only ppiv_lower_value is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
