/*
 * Holds typed references to an inflated layout's root, to clRoot (the same root), and to five
 * children found by id: an icon, a logo view, a rounded image, a recycler view and a text view.
 * inflate builds the tree detached, optionally adds it to a parent, and hands the root to bind.
 * bind casts the root before any lookup, then resolves the children in order. The first absent id
 * aborts with a NullPointerException naming that resource.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.RoundedImageView;

public final class LayoutSharePetTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, made public because rootView is private.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView icShareIcon;

  @NonNull
  public final MixMapLogoView ivLogoView;

  @NonNull
  public final RoundedImageView ivTrip;

  /**
   * bind only stores this reference and sets nothing on the list; callers must supply its adapter
   * and layout manager.
   */
  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final AppCompatTextView tvCopyRight;

  private LayoutSharePetTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView icShareIcon,
      @NonNull MixMapLogoView ivLogoView, @NonNull RoundedImageView ivTrip,
      @NonNull RecyclerView rvInfo, @NonNull AppCompatTextView tvCopyRight) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.icShareIcon = icShareIcon;
    this.ivLogoView = ivLogoView;
    this.ivTrip = ivTrip;
    this.rvInfo = rvInfo;
    this.tvCopyRight = tvCopyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePetTripBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, so the caller must give it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePetTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the addView below handles attaching.
    View root = inflater.inflate(R.layout.layout_share_pet_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePetTripBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs first, so a root of another class throws a ClassCastException before any
      // child is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ic_share_icon;
      ImageView icShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (icShareIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo_view;
      // A view with this id must be a MixMapLogoView, or the assignment throws a
      // ClassCastException instead of reporting a missing view.
      MixMapLogoView ivLogoView = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoView == null) {
        break missingId;
      }

      id = R.id.iv_trip;
      RoundedImageView ivTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivTrip == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      AppCompatTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The second root cast yields the object already
      // held in clRoot.
      return new LayoutSharePetTripBinding((ConstraintLayout) rootView, clRoot, icShareIcon,
          ivLogoView, ivTrip, rvInfo, tvCopyRight);
    }
    // If tv_copy_right is missing after the other four are found, id still holds
    // R.id.tv_copy_right, and the message ends in id/tv_copy_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
