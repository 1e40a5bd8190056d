/*
 * Gives typed access to the views of the fragment_pet_weight_editer layout, whose ConstraintLayout
 * root also serves as clRoot. The inflate overloads create the tree and delegate to bind. Bind
 * casts the root, resolves four children by ID in turn and throws on the first one missing, so a
 * built instance has no null fields.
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

public final class FragmentPetWeightEditerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProfileEditLayout etPetWeight;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  private FragmentPetWeightEditerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ProfileEditLayout etPetWeight,
      @NonNull ImageView ivWarning, @NonNull TextView tvSingle, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etPetWeight = etPetWeight;
    this.ivWarning = ivWarning;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetWeightEditerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters for the root are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetWeightEditerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only shapes layout parameters, and the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pet_weight_editer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetWeightEditerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and its resource name is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The result is assigned as ProfileEditLayout; a view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      id = R.id.et_pet_weight;
      ProfileEditLayout etPetWeight = ViewBindings.findChildViewById(rootView, id);
      if (etPetWeight == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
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

      return new FragmentPetWeightEditerBinding((ConstraintLayout) rootView, clRoot, etPetWeight,
          ivWarning, tvSingle, tvWarningText);
    }
    // Reached only by a break, with id left at the ID that was not found, such as iv_warning when
    // et_pet_weight was present but iv_warning was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
