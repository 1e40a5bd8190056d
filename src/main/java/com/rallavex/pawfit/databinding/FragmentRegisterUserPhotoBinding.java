/*
 * Binds the fragment_register_user_photo layout: two buttons, an image view and a title text under
 * a ConstraintLayout root. inflate builds the tree and passes it to bind, which finds each view by
 * id and either returns a complete instance or throws NullPointerException naming the first id it
 * could not find.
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

public final class FragmentRegisterUserPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectFromGallery;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvTitlePhoto;

  /**
   * Only bind calls this, and only after all four lookups have returned a view.
   */
  private FragmentRegisterUserPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelectFromGallery, @NonNull Button btnTakePhoto,
      @NonNull ImageView ivUserHead, @NonNull TextView tvTitlePhoto) {
    this.rootView = rootView;
    this.btnSelectFromGallery = btnSelectFromGallery;
    this.btnTakePhoto = btnTakePhoto;
    this.ivUserHead = ivUserHead;
    this.tvTitlePhoto = tvTitlePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the root is added by
    // hand after inflating and before the views are looked up.
    View root = inflater.inflate(R.layout.fragment_register_user_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserPhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view breaks out before the return, so id still holds the failing lookup; e.g. when
    // btn_take_photo is absent, the gallery button's id has already been replaced and
    // btn_take_photo is the name reported.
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

      id = R.id.iv_user_head;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.tv_title_photo;
      TextView tvTitlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, even though all
      // four children were found.
      return new FragmentRegisterUserPhotoBinding((ConstraintLayout) rootView,
          btnSelectFromGallery, btnTakePhoto, ivUserHead, tvTitlePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
