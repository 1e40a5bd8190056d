/*
 * Binds the error row of the pet Wi-Fi list, with an icon and an error text under a
 * ConstraintLayout root. inflate creates the row from rv_error_pet_wifi_list and passes it to
 * bind. bind resolves both children in a fixed order and returns a holder only when both exist.
 * The root is not exposed as a field and is reached through getRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvErrorPetWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvError;

  private RvErrorPetWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvErrorPetWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvErrorPetWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params. A true attachToParent then adds the
    // row, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.rv_error_pet_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvErrorPetWifiListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the error path reports the right view.
    missingId: {
      id = R.id.iv_empty_icon;
      // Looked up first: if both views are absent, only iv_empty_icon is reported.
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up here as
      // ClassCastException.
      return new RvErrorPetWifiListBinding((ConstraintLayout) rootView, ivEmptyIcon, tvError);
    }
    // Converts the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
