/*
 * Ties the views of the pet name editing layout to typed fields. Either inflate call builds the
 * view tree and hands it to bind, which checks that each required child is present and then builds
 * the holder; bind can also be used alone on a tree that already exists. Every field is final and
 * set once.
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
import com.rallavex.pawfit.mvp.ui.view.ProfileEditLayout;

public final class FragmentPetNameEditerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view: bind casts the root for both fields, so no child lookup is
   * made for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProfileEditLayout etPetName;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvWarningText;

  private FragmentPetNameEditerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ProfileEditLayout etPetName,
      @NonNull ImageView ivWarning, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etPetName = etPetName;
    this.ivWarning = ivWarning;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetNameEditerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetNameEditerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so parent only supplies layout parameters;
    // attaching is done below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_pet_name_editer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetNameEditerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in this order; a root that is not a ConstraintLayout fails the cast with
    // ClassCastException before any lookup runs.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_pet_name;
      ProfileEditLayout etPetName = ViewBindings.findChildViewById(rootView, id);
      if (etPetName == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      return new FragmentPetNameEditerBinding((ConstraintLayout) rootView, clRoot, etPetName,
          ivWarning, tvWarningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
