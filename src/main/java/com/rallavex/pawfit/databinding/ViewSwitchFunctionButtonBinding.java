/*
 * Binds the view_switch_function_button layout by inflating it directly into a caller's parent and
 * then resolving one ImageView, iv_password_icon, beneath that parent. The holder's root is the
 * parent passed in, so the binding never owns a separate root view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewSwitchFunctionButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPasswordIcon;

  private ViewSwitchFunctionButtonBinding(@NonNull View rootView,
      @NonNull ImageView ivPasswordIcon) {
    this.rootView = rootView;
    this.ivPasswordIcon = ivPasswordIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_switch_function_button, parent);
    // Binding parent rather than an inflated root means the icon lookup spans everything under
    // parent, not only the views this layout added.
    return bind(parent);
  }

  @NonNull
  public static ViewSwitchFunctionButtonBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any view type is accepted as the root here.
      return new ViewSwitchFunctionButtonBinding(rootView, ivPasswordIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
