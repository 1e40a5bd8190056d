/*
 * Gives typed access to the user-address layout: a FixLinearLayout root holding three
 * PetEditorItemView rows, a warning icon and two text views. inflate builds the tree, and bind
 * looks up six children in a fixed order and takes llRoot from the root itself. bind throws on the
 * first child not found, so every field of a built instance is non-null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class FragmentUserAddressBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  /**
   * Alias of the root, assigned by casting the root view rather than by a lookup.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final PetEditorItemView peivUserAddressLine1;

  @NonNull
  public final PetEditorItemView peivUserAddressLine2;

  @NonNull
  public final PetEditorItemView peivUserPostalCode;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  private FragmentUserAddressBinding(@NonNull FixLinearLayout rootView,
      @NonNull ImageView ivWarning, @NonNull FixLinearLayout llRoot,
      @NonNull PetEditorItemView peivUserAddressLine1,
      @NonNull PetEditorItemView peivUserAddressLine2,
      @NonNull PetEditorItemView peivUserPostalCode, @NonNull TextView tvSingle,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.llRoot = llRoot;
    this.peivUserAddressLine1 = peivUserAddressLine1;
    this.peivUserAddressLine2 = peivUserAddressLine2;
    this.peivUserPostalCode = peivUserPostalCode;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached, and its root layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_address, parent, false);
    if (attachToParent) {
      // Called on the given parent, so attachToParent true with a null parent throws here rather
      // than returning a binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_warning;
      // First lookup, made before the root cast, so a missing iv_warning is reported even when the
      // root is not a FixLinearLayout.
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is a different class, once iv_warning has
      // been found.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.peiv_user_address_line_1;
      // The three PetEditorItemView rows are found by id, not by position, so reordering them in
      // the layout needs no change here.
      PetEditorItemView peivUserAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (peivUserAddressLine1 == null) {
        break missingId;
      }

      id = R.id.peiv_user_address_line_2;
      PetEditorItemView peivUserAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (peivUserAddressLine2 == null) {
        break missingId;
      }

      id = R.id.peiv_user_postal_code;
      PetEditorItemView peivUserPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (peivUserPostalCode == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      return new FragmentUserAddressBinding((FixLinearLayout) rootView, ivWarning, llRoot,
          peivUserAddressLine1, peivUserAddressLine2, peivUserPostalCode, tvSingle, tvWarningText);
    }
    // id holds the last value assigned before the break, for example peiv_user_postal_code when
    // both address lines exist and the postal-code row does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
