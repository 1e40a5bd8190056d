/*
 * Holds typed references to an inflated layout's root and to its icon and name text view. The
 * inflate overloads create the tree detached, optionally add it to a parent, and pass the root to
 * bind. bind finds the two children by id and throws a NullPointerException naming the first one
 * absent.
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

public final class LayoutSharePetDayCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icShareIcon;

  @NonNull
  public final TextView tvPetName;

  private LayoutSharePetDayCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icShareIcon, @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.icShareIcon = icShareIcon;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePetDayCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePetDayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is always false here. attachToParent
    // only controls the manual addView.
    View root = inflater.inflate(R.layout.layout_share_pet_day_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePetDayCountBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ic_share_icon;
      ImageView icShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (icShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children resolve.
      return new LayoutSharePetDayCountBinding((ConstraintLayout) rootView, icShareIcon,
          tvPetName);
    }
    // For example, if ic_share_icon exists but tv_pet_name does not, id holds R.id.tv_pet_name and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
