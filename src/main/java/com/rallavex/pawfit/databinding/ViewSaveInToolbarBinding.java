/*
 * Binds the save-in-toolbar layout, whose root is itself a FontFitTextView, so rootView and tvSave
 * are the same view. bind only checks and casts the root; there is no child lookup and no
 * missing-ID failure.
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

public final class ViewSaveInToolbarBinding implements ViewBinding {
  @NonNull
  private final FontFitTextView rootView;

  @NonNull
  public final FontFitTextView tvSave;

  private ViewSaveInToolbarBinding(@NonNull FontFitTextView rootView,
      @NonNull FontFitTextView tvSave) {
    this.rootView = rootView;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FontFitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveInToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveInToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters; the add below depends on attachToParent.
    View root = inflater.inflate(R.layout.view_save_in_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveInToolbarBinding bind(@NonNull View rootView) {
    // The only failure checked: a null root throws with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FontFitTextView throws ClassCastException here.
    FontFitTextView tvSave = (FontFitTextView) rootView;

    return new ViewSaveInToolbarBinding((FontFitTextView) rootView, tvSave);
  }
}
