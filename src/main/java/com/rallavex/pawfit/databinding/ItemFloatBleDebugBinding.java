/*
 * Binds the item_float_ble_debug layout, whose root view is itself the only FontFitTextView, so
 * the binding holds one view under two fields.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemFloatBleDebugBinding implements ViewBinding {

  @NonNull
  private final FontFitTextView rootView;

  @NonNull
  public final FontFitTextView tvInfo;

  private ItemFloatBleDebugBinding(@NonNull FontFitTextView rootView,
      @NonNull FontFitTextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public FontFitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatBleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params, and then adds the
    // view separately. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_float_ble_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatBleDebugBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so tvInfo and rootView are the same object. A layout root of
    // another type throws ClassCastException here.
    FontFitTextView tvInfo = (FontFitTextView) rootView;

    return new ItemFloatBleDebugBinding((FontFitTextView) rootView, tvInfo);
  }
}
