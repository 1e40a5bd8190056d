/*
 * Binds the pet registration form to one typed holder: a NestedScrollView wrapping a
 * ConstraintLayout with seven PetEditorItemView rows, warning views, text views and an included
 * hint-edit layout. inflate produces the tree and passes it to bind. bind looks up every required
 * descendant in a fixed order, wraps the included layout in its own ViewHintEditTextBinding, and
 * returns the holder only when all are found. The first absent view aborts binding with a
 * NullPointerException naming it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class FragmentPetRegisterInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds the nested holder for the included layout rather than its bare root view, so that
   * layout's children are reached through this field.
   */
  @NonNull
  public final ViewHintEditTextBinding includeHideText;

  @NonNull
  public final ImageView ivWarning;

  /**
   * The seven PetEditorItemView fields are each filled from the id with the matching suffix in
   * bind, and none of them may be absent.
   */
  @NonNull
  public final PetEditorItemView peivPetAge;

  @NonNull
  public final PetEditorItemView peivPetBreed;

  @NonNull
  public final PetEditorItemView peivPetGoal;

  @NonNull
  public final PetEditorItemView peivPetName;

  @NonNull
  public final PetEditorItemView peivPetSex;

  @NonNull
  public final PetEditorItemView peivPetType;

  @NonNull
  public final PetEditorItemView peivPetWeight;

  @NonNull
  public final TextView tvPetRegisterTitle;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  private FragmentPetRegisterInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ViewHintEditTextBinding includeHideText,
      @NonNull ImageView ivWarning, @NonNull PetEditorItemView peivPetAge,
      @NonNull PetEditorItemView peivPetBreed, @NonNull PetEditorItemView peivPetGoal,
      @NonNull PetEditorItemView peivPetName, @NonNull PetEditorItemView peivPetSex,
      @NonNull PetEditorItemView peivPetType, @NonNull PetEditorItemView peivPetWeight,
      @NonNull TextView tvPetRegisterTitle, @NonNull TextView tvSingle,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeHideText = includeHideText;
    this.ivWarning = ivWarning;
    this.peivPetAge = peivPetAge;
    this.peivPetBreed = peivPetBreed;
    this.peivPetGoal = peivPetGoal;
    this.peivPetName = peivPetName;
    this.peivPetSex = peivPetSex;
    this.peivPetType = peivPetType;
    this.peivPetWeight = peivPetWeight;
    this.tvPetRegisterTitle = tvPetRegisterTitle;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching happens
    // afterwards only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pet_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetRegisterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, each setting id first, so the reported id is the earliest
    // missing one: with both iv_warning and tv_single absent, binding stops at iv_warning and the
    // message names it.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.include_hide_text;
      // Found as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind call next.
      View includeHideText = ViewBindings.findChildViewById(rootView, id);
      if (includeHideText == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind surfaces ahead of a
      // missing iv_warning or any later view.
      ViewHintEditTextBinding binding_includeHideText = ViewHintEditTextBinding.bind(includeHideText);

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.peiv_pet_age;
      PetEditorItemView peivPetAge = ViewBindings.findChildViewById(rootView, id);
      if (peivPetAge == null) {
        break missingId;
      }

      id = R.id.peiv_pet_breed;
      PetEditorItemView peivPetBreed = ViewBindings.findChildViewById(rootView, id);
      if (peivPetBreed == null) {
        break missingId;
      }

      id = R.id.peiv_pet_goal;
      PetEditorItemView peivPetGoal = ViewBindings.findChildViewById(rootView, id);
      if (peivPetGoal == null) {
        break missingId;
      }

      id = R.id.peiv_pet_name;
      PetEditorItemView peivPetName = ViewBindings.findChildViewById(rootView, id);
      if (peivPetName == null) {
        break missingId;
      }

      id = R.id.peiv_pet_sex;
      PetEditorItemView peivPetSex = ViewBindings.findChildViewById(rootView, id);
      if (peivPetSex == null) {
        break missingId;
      }

      id = R.id.peiv_pet_type;
      PetEditorItemView peivPetType = ViewBindings.findChildViewById(rootView, id);
      if (peivPetType == null) {
        break missingId;
      }

      id = R.id.peiv_pet_weight;
      PetEditorItemView peivPetWeight = ViewBindings.findChildViewById(rootView, id);
      if (peivPetWeight == null) {
        break missingId;
      }

      id = R.id.tv_pet_register_title;
      TextView tvPetRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRegisterTitle == null) {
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

      // The root is cast only here, after every lookup succeeds, so a root of the wrong type fails
      // with ClassCastException only once all descendants were found.
      return new FragmentPetRegisterInfoBinding((NestedScrollView) rootView, clRoot,
          binding_includeHideText, ivWarning, peivPetAge, peivPetBreed, peivPetGoal, peivPetName,
          peivPetSex, peivPetType, peivPetWeight, tvPetRegisterTitle, tvSingle, tvWarningText);
    }
    // getResourceName converts the stored int into a package:id/name string, so the message names
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
