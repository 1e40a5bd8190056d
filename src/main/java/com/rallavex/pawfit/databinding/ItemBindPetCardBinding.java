/*
 * Exposes the views of a pet card row: an outer card, an inner ConstraintLayout, a frame for auth
 * info with its status text, the pet header image, a selection mark, and the pet name and tracker
 * id texts. The inflate overloads create the layout detached, attach it to a parent only when
 * asked, then hand the root to bind. bind resolves the eight child ids one after another and
 * either builds the binding with all of them or throws naming the first missing id. The root is
 * not looked up by id; it is cast to ConstraintLayout and kept as rootView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ItemBindPetCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvItem;

  /**
   * Typed as ConstraintLayout, unlike cvItem which is a CardView; the view with id cv_pet_card
   * must be a ConstraintLayout or the cast on assignment fails.
   */
  @NonNull
  public final ConstraintLayout cvPetCard;

  @NonNull
  public final FrameLayout flAuthInfo;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final FontFitTextView tvPetName;

  @NonNull
  public final FontFitTextView tvTrackerId;

  private ItemBindPetCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvItem,
      @NonNull ConstraintLayout cvPetCard, @NonNull FrameLayout flAuthInfo,
      @NonNull HeaderImageView ivPetHeader, @NonNull ImageView ivSelected,
      @NonNull TextView tvAuthStatus, @NonNull FontFitTextView tvPetName,
      @NonNull FontFitTextView tvTrackerId) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.cvPetCard = cvPetCard;
    this.flAuthInfo = flAuthInfo;
    this.ivPetHeader = ivPetHeader;
    this.ivSelected = ivSelected;
    this.tvAuthStatus = tvAuthStatus;
    this.tvPetName = tvPetName;
    this.tvTrackerId = tvTrackerId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindPetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only informs layout params here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.item_bind_pet_card, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindPetCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Eight lookups follow in a fixed order. A null at any step jumps past the constructor with
      // id left at that step.
      id = R.id.cv_item;
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.cv_pet_card;
      ConstraintLayout cvPetCard = ViewBindings.findChildViewById(rootView, id);
      if (cvPetCard == null) {
        break missingId;
      }

      id = R.id.fl_auth_info;
      FrameLayout flAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (flAuthInfo == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      FontFitTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_tracker_id;
      FontFitTextView tvTrackerId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerId == null) {
        break missingId;
      }

      // Reached only when all eight children were found, so every public field is non-null.
      return new ItemBindPetCardBinding((ConstraintLayout) rootView, cvItem, cvPetCard, flAuthInfo,
          ivPetHeader, ivSelected, tvAuthStatus, tvPetName, tvTrackerId);
    }
    // Example message: "Missing required view with ID: com.rallavex.pawfit:id/cv_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
