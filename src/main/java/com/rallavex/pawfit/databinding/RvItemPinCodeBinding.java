/*
 * Binds the rv_item_pin_code layout, a FrameLayout wrapping one EditText. Both inflate overloads
 * inflate it and call bind. bind requires that single child and throws a NullPointerException
 * naming its ID if it is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvItemPinCodeBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to FrameLayout; the EditText sits beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPinCode;

  private RvItemPinCodeBinding(@NonNull FrameLayout rootView, @NonNull EditText etPinCode) {
    this.rootView = rootView;
    this.etPinCode = etPinCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the item root itself; any attach happens explicitly
    // below.
    View root = inflater.inflate(R.layout.rv_item_pin_code, parent, false);
    // Passing true here with a null parent reaches addView on null, so those two arguments must
    // agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPinCodeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean et_pin_code was not found, and id still holds
    // that ID.
    missingId: {
      id = R.id.et_pin_code;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout, even though the EditText was
      // found.
      return new RvItemPinCodeBinding((FrameLayout) rootView, etPinCode);
    }
    // Resolves the missing ID to its resource name so the exception message identifies
    // et_pin_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
