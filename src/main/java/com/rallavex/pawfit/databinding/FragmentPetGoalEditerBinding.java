/*
 * Binds the fragment_pet_goal_editer layout, a ConstraintLayout root also exposed as clRoot, to a
 * ProfileEditLayout and three other views found by id. inflate creates the tree and defers to
 * bind. bind casts the root first, then checks iv_warning, peiv_pet_goal, tv_single and
 * tv_warning_text in that order, and throws a NullPointerException naming the first one that is
 * missing.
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

/**
 * The private constructor makes bind the only factory, so every instance holds non-null views from
 * a single tree.
 */
public final class FragmentPetGoalEditerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ProfileEditLayout peivPetGoal;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  private FragmentPetGoalEditerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivWarning,
      @NonNull ProfileEditLayout peivPetGoal, @NonNull TextView tvSingle,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivWarning = ivWarning;
    this.peivPetGoal = peivPetGoal;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetGoalEditerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent reaches parent.addView and throws there; false leaves
   * adding the returned root to the caller.
   */
  @NonNull
  public static FragmentPetGoalEditerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_goal_editer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetGoalEditerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child lookup; id needs no value yet because no break can happen before its
      // first assignment below.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.peiv_pet_goal;
      ProfileEditLayout peivPetGoal = ViewBindings.findChildViewById(rootView, id);
      if (peivPetGoal == null) {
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

      return new FragmentPetGoalEditerBinding((ConstraintLayout) rootView, clRoot, ivWarning,
          peivPetGoal, tvSingle, tvWarningText);
    }
    // With tv_single missing, the message ends with the resource name for id/tv_single, because
    // the tv_warning_text lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
