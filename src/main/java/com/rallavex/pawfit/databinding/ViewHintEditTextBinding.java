/*
 * Binds a layout whose root is itself an EditText. No child lookup takes place, so etHint and
 * getRoot return the same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ViewHintEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText etHint;

  /**
   * Both parameters receive the same EditText from bind.
   */
  private ViewHintEditTextBinding(@NonNull EditText rootView, @NonNull EditText etHint) {
    this.rootView = rootView;
    this.etHint = etHint;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHintEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHintEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hint_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHintEditTextBinding bind(@NonNull View rootView) {
    // Without this check, a null root would fail on the cast below without a named message; here
    // the NullPointerException carries the text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EditText throws a ClassCastException here, because there is no
    // missing-id path.
    EditText editText = (EditText) rootView;

    return new ViewHintEditTextBinding((EditText) rootView, editText);
  }
}
