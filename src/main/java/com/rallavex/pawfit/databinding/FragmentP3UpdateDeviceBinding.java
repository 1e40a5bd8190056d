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

/**
 * The type Fragment p 3 update device binding.
 */
public final class FragmentP3UpdateDeviceBinding implements ViewBinding {
  /**
   * bind casts to this type, so the layout's root element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The Include content p 3 update device.
   */
  @NonNull
  public final ContentP3UpdateDeviceBinding includeContentP3UpdateDevice;

  private FragmentP3UpdateDeviceBinding(@NonNull NestedScrollView rootView,
      @NonNull ContentP3UpdateDeviceBinding includeContentP3UpdateDevice) {
    this.rootView = rootView;
    this.includeContentP3UpdateDevice = includeContentP3UpdateDevice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment p 3 update device binding.
   *
   * @param inflater the inflater
   * @return the fragment p 3 update device binding
   */
  @NonNull
  public static FragmentP3UpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment p 3 update device binding.
   *
   * @param inflater the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the fragment p 3 update device binding
   */
  @NonNull
  public static FragmentP3UpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_p3_update_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment p 3 update device binding.
   *
   * @param rootView the root view
   * @return the fragment p 3 update device binding
   */
  @NonNull
  public static FragmentP3UpdateDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This finds the include tag's ID, which belongs to the included layout's root view.
      id = R.id.include_content_p3_update_device;
      View includeContentP3UpdateDevice = ViewBindings.findChildViewById(rootView, id);
      if (includeContentP3UpdateDevice == null) {
        break missingId;
      }
      // Only the include root's presence is checked here. Its inner views are resolved by the
      // nested binding's own bind call.
      ContentP3UpdateDeviceBinding binding_includeContentP3UpdateDevice = ContentP3UpdateDeviceBinding.bind(includeContentP3UpdateDevice);

      return new FragmentP3UpdateDeviceBinding((NestedScrollView) rootView,
          binding_includeContentP3UpdateDevice);
    }
    // This is reached only by the break above, so the message always names the include ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
