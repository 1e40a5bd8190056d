package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

/**
 * The type Fragment my trip binding.
 */
public final class FragmentMyTripBinding implements ViewBinding {
  /**
   * The root is the only view this binding holds. The layout has no ID-bound children, so there
   * are no other fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMyTripBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment my trip binding.
   *
   * @param inflater the inflater
   * @return the fragment my trip binding
   */
  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment my trip binding.
   *
   * @param inflater the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the fragment my trip binding
   */
  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot stays false so that
    // attachment is decided only by the flag below.
    View root = inflater.inflate(R.layout.fragment_my_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment my trip binding.
   *
   * @param rootView the root view
   * @return the fragment my trip binding
   */
  @NonNull
  public static FragmentMyTripBinding bind(@NonNull View rootView) {
    // The annotation does not block a null at runtime. This check fails early with the parameter
    // name in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Binding here is only a cast. A root that is not a ConstraintLayout throws
    // ClassCastException.
    return new FragmentMyTripBinding((ConstraintLayout) rootView);
  }
}
