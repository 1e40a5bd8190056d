/*
 * Binds the language setting layout: inflate builds it from R.layout.activity_lang_setting, and
 * bind finds the include_save include and binds it through ViewSaveInToolbarBinding, then looks up
 * the rv_lang list, the toolbar and the title. The private constructor runs only after every
 * lookup returns a view, so each field is non-null.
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

public final class ActivityLangSettingBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Binding of the include_save include, built from that include's root view.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  /**
   * Same object as rootView, taken from the cast root rather than a lookup.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final RecyclerView rvLang;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityLangSettingBinding(@NonNull FixLinearLayout rootView,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull FixLinearLayout llRoot,
      @NonNull RecyclerView rvLang, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeSave = includeSave;
    this.llRoot = llRoot;
    this.rvLang = rvLang;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching follows by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lang_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangSettingBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id for the error message.
    int id;
    missingId: {
      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // ViewSaveInToolbarBinding.bind runs before rv_lang, tb_title and tv_title are looked up.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      // This cast precedes the remaining lookups, so a root of another class fails with
      // ClassCastException even when later views are missing.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      // With include_save present but rv_lang absent, id is R.id.rv_lang at the break and the
      // message names rv_lang.
      id = R.id.rv_lang;
      RecyclerView rvLang = ViewBindings.findChildViewById(rootView, id);
      if (rvLang == null) {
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

      return new ActivityLangSettingBinding((FixLinearLayout) rootView, binding_includeSave, llRoot,
          rvLang, tbTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
