/*
 * Binds the header_plans layout, whose root is a single TextView, so there are no child lookups to
 * fail. inflate builds the view and passes it to bind, which casts the root and uses it for both
 * the root and the tvSelect field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class HeaderPlansBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private; bind is the only caller.
   */
  private HeaderPlansBinding(@NonNull TextView rootView, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build LayoutParams for the TextView; attaching is done
    // by the addView that follows.
    View root = inflater.inflate(R.layout.header_plans, parent, false);
    // attachToParent set to true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPlansBinding bind(@NonNull View rootView) {
    // Catches a null argument early, with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root: the layout holds nothing but this TextView. A root of any other
    // type throws ClassCastException here.
    TextView tvSelect = (TextView) rootView;

    return new HeaderPlansBinding((TextView) rootView, tvSelect);
  }
}
