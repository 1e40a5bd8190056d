/*
 * Provides typed fields for the rv_item_pet_with_switch layout, a ConstraintLayout with a
 * share-QR-code container and image, a centre guideline, a pet header image, two texts and a plain
 * marker view. The inflate overloads create the view tree and delegate to bind. bind resolves the
 * seven children in a fixed order. It constructs the binding only when every lookup returns a
 * view, and throws a NullPointerException naming the first one that does not. Once created, the
 * fields are final and never re-resolved.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class RvItemPetWithSwitchBinding implements ViewBinding {
  /**
   * The ConstraintLayout handed to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flShareQrCode;

  /**
   * A Guideline is a View in the layout tree, so its absence also stops binding.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final TextView tvPetExtras;

  @NonNull
  public final TextView tvPetName;

  /**
   * Declared as a bare View, so any view type under v_pet_point satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View vPetPoint;

  /**
   * Private so that instances exist only after bind has confirmed all seven children.
   */
  private RvItemPetWithSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flShareQrCode, @NonNull Guideline guidelineCenter,
      @NonNull HeaderImageView ivPetHeader, @NonNull ImageView ivShareQrCode,
      @NonNull TextView tvPetExtras, @NonNull TextView tvPetName, @NonNull View vPetPoint) {
    this.rootView = rootView;
    this.flShareQrCode = flShareQrCode;
    this.guidelineCenter = guidelineCenter;
    this.ivPetHeader = ivPetHeader;
    this.ivShareQrCode = ivShareQrCode;
    this.tvPetExtras = tvPetExtras;
    this.tvPetName = tvPetName;
    this.vPetPoint = vPetPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPetWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPetWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root itself, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.rv_item_pet_with_switch, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPetWithSwitchBinding bind(@NonNull View rootView) {
    // Remembers the ID currently being looked up so the error path can name it.
    int id;
    missingId: {
      // Children are checked in this order; if fl_share_qr_code is missing, the error names it
      // even when later views are missing too.
      id = R.id.fl_share_qr_code;
      FrameLayout flShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (flShareQrCode == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_share_qr_code;
      ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_pet_extras;
      TextView tvPetExtras = ViewBindings.findChildViewById(rootView, id);
      if (tvPetExtras == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.v_pet_point;
      View vPetPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPetPoint == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, after all seven children have
      // already been found.
      return new RvItemPetWithSwitchBinding((ConstraintLayout) rootView, flShareQrCode,
          guidelineCenter, ivPetHeader, ivShareQrCode, tvPetExtras, tvPetName, vPetPoint);
    }
    // Turns the ID of the failed lookup into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
