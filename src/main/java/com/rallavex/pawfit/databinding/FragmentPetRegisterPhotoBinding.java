/*
 * Binds the photo step of pet registration to a typed holder: two buttons, a head image and a text
 * view under a ConstraintLayout. inflate builds the view tree and passes it to bind, which
 * requires all four children before constructing the holder. getRoot then gives back the same root
 * that was passed to bind.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentPetRegisterPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectFromGallery;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final ImageView ivPetHead;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so the holder is only made through bind, which passes only views it has actually
   * found.
   */
  private FragmentPetRegisterPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelectFromGallery, @NonNull Button btnTakePhoto,
      @NonNull ImageView ivPetHead, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnSelectFromGallery = btnSelectFromGallery;
    this.btnTakePhoto = btnTakePhoto;
    this.ivPetHead = ivPetHead;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetRegisterPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetRegisterPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout parameters apply without adding the view twice;
    // the explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pet_register_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetRegisterPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order gallery button, take-photo button, head image, textView5; the first
    // one not found breaks out with id still set to it, and later ones are never searched.
    missingId: {
      id = R.id.btn_select_from_gallery;
      Button btnSelectFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFromGallery == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_pet_head;
      ImageView ivPetHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHead == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException only when every child was found.
      return new FragmentPetRegisterPhotoBinding((ConstraintLayout) rootView, btnSelectFromGallery,
          btnTakePhoto, ivPetHead, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
