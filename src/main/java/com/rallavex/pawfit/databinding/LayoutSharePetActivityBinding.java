/*
 * Holds typed references to an inflated layout's root and to its icon, header image and name text
 * view. The inflate overloads build the tree detached, optionally add it to a parent, and pass the
 * root to bind. bind resolves the three children by id in order and throws a NullPointerException
 * naming the first absent one. The root must be a ConstraintLayout, or the final cast fails.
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
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class LayoutSharePetActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icShareIcon;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  private LayoutSharePetActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icShareIcon, @NonNull HeaderImageView ivPetHeader,
      @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.icShareIcon = icShareIcon;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Adding it to parent happens separately, so
    // bind never receives the parent.
    View root = inflater.inflate(R.layout.layout_share_pet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePetActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ic_share_icon;
      ImageView icShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (icShareIcon == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // The view with this id must be a HeaderImageView; a different class throws a
      // ClassCastException on assignment instead of the missing-view error.
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a missing child is
      // reported before a wrong root type.
      return new LayoutSharePetActivityBinding((ConstraintLayout) rootView, icShareIcon,
          ivPetHeader, tvPetName);
    }
    // If both iv_pet_header and tv_pet_name are missing, only iv_pet_header is reported, because
    // the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
