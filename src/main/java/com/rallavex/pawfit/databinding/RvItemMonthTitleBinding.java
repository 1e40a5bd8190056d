/*
 * Wraps a month-title row made of one FontFitTextView, exposed both as the root and as tvTitle,
 * which are one object. The inflate overloads read rv_item_month_title, and bind only validates
 * and casts the view, with no child search.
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

public final class RvItemMonthTitleBinding implements ViewBinding {
  @NonNull
  private final FontFitTextView rootView;

  @NonNull
  public final FontFitTextView tvTitle;

  private RvItemMonthTitleBinding(@NonNull FontFitTextView rootView,
      @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FontFitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMonthTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMonthTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to derive layout params; the root is added to it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_month_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMonthTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other view type. The second cast below repeats this one on
    // the same object, so it cannot fail once this line has passed.
    FontFitTextView tvTitle = (FontFitTextView) rootView;

    return new RvItemMonthTitleBinding((FontFitTextView) rootView, tvTitle);
  }
}
