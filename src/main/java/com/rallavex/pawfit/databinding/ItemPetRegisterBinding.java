/*
 * Gives typed access to the views of the item_pet_register layout: an EditText, three ImageViews,
 * a TextView, two plain Views and the ConstraintLayout root, also exposed as clRoot. Either
 * inflate overload creates the tree and defers to bind. bind casts the root, then resolves the
 * seven children by id, returning the binding only when all of them are present.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemPetRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets both from the one root view it is given.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivClearEdit;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final TextView tvExtras;

  @NonNull
  public final View vDecLine;

  @NonNull
  public final View vTouchScreen;

  private ItemPetRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etContent,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivClearEdit,
      @NonNull ImageView ivPasswordIcon, @NonNull TextView tvExtras, @NonNull View vDecLine,
      @NonNull View vTouchScreen) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.ivArrowRight = ivArrowRight;
    this.ivClearEdit = ivClearEdit;
    this.ivPasswordIcon = ivPasswordIcon;
    this.tvExtras = tvExtras;
    this.vDecLine = vDecLine;
    this.vTouchScreen = vTouchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView below, so
    // passing false here keeps the root from being added twice.
    View root = inflater.inflate(R.layout.item_pet_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetRegisterBinding bind(@NonNull View rootView) {
    int id;
    // If et_content and iv_arrow_right are found but iv_clear_edit is not, the break leaves id at
    // R.id.iv_clear_edit. The four lookups after it are then skipped, and the throw below names
    // that view.
    missingId: {
      // Taken from the root by a cast, not by a child lookup, and before the first lookup. A root
      // of another type therefore fails with ClassCastException before any missing-view check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_clear_edit;
      ImageView ivClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEdit == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tv_extras;
      TextView tvExtras = ViewBindings.findChildViewById(rootView, id);
      if (tvExtras == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      id = R.id.v_touch_screen;
      View vTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vTouchScreen == null) {
        break missingId;
      }

      // rootView is cast again here for the private root, while clRoot carries the earlier cast,
      // so both fields hold the same object.
      return new ItemPetRegisterBinding((ConstraintLayout) rootView, clRoot, etContent,
          ivArrowRight, ivClearEdit, ivPasswordIcon, tvExtras, vDecLine, vTouchScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
