/*
 * Binds the update-device layout, a NestedScrollView whose only looked-up child is an included
 * layout bound by FragmentUpdateDeviceNewBinding. bind first finds the include and builds its
 * nested binding, and only then casts the root. Because of that order, errors from the inner
 * layout come out before any root type check.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentUpdateDeviceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentUpdateDeviceNewBinding includeUpdateDeviceNew;

  /**
   * Alias of the root scroll view; bind passes the same object as rootView.
   */
  @NonNull
  public final NestedScrollView svRoot;

  private FragmentUpdateDeviceBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentUpdateDeviceNewBinding includeUpdateDeviceNew,
      @NonNull NestedScrollView svRoot) {
    this.rootView = rootView;
    this.includeUpdateDeviceNew = includeUpdateDeviceNew;
    this.svRoot = svRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.include_update_device_new;
      View includeUpdateDeviceNew = ViewBindings.findChildViewById(rootView, id);
      if (includeUpdateDeviceNew == null) {
        break missingId;
      }
      // Runs the nested bind over the included subtree. If one of its own views is missing, its
      // NullPointerException naming that inner id escapes from here unchanged.
      FragmentUpdateDeviceNewBinding binding_includeUpdateDeviceNew = FragmentUpdateDeviceNewBinding.bind(includeUpdateDeviceNew);

      NestedScrollView svRoot = (NestedScrollView) rootView;

      return new FragmentUpdateDeviceBinding((NestedScrollView) rootView,
          binding_includeUpdateDeviceNew, svRoot);
    }
    // Only the include lookup can break out, so id here is always include_update_device_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
