/*
 * Binds the item_lang layout, whose root is a single AppItemChooseView, so getRoot and itemLang
 * return the same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AppItemChooseView;

public final class ItemLangBinding implements ViewBinding {

  @NonNull
  private final AppItemChooseView rootView;

  @NonNull
  public final AppItemChooseView itemLang;

  private ItemLangBinding(@NonNull AppItemChooseView rootView,
      @NonNull AppItemChooseView itemLang) {
    this.rootView = rootView;
    this.itemLang = itemLang;
  }

  @Override
  @NonNull
  public AppItemChooseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangBinding bind(@NonNull View rootView) {
    // The explicit check is needed because the cast below accepts null, which would leave both
    // fields null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of another type throws ClassCastException here.
    AppItemChooseView itemLang = (AppItemChooseView) rootView;

    return new ItemLangBinding((AppItemChooseView) rootView, itemLang);
  }
}
