/*
 * Binds the children of the bottom_dialog_input_goal layout to typed, non-null fields, with the
 * root view itself doubling as clRoot. Both inflate methods route through bind. bind looks up each
 * remaining child by id in a fixed order, throws with the resource name of the first one it cannot
 * find, and builds the instance only once every lookup succeeds. getRoot and clRoot then give the
 * same ConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class BottomDialogInputGoalBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes this layout's root as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etInputGoals;

  @NonNull
  public final LinearLayout llInputGoal;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRecommededGoal;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvTitleInputGoal;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTouch;

  /**
   * Private so instances come only from bind, which passes the root as both rootView and clRoot.
   */
  private BottomDialogInputGoalBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etInputGoals,
      @NonNull LinearLayout llInputGoal, @NonNull TextView tvError,
      @NonNull TextView tvRecommededGoal, @NonNull TextView tvSave, @NonNull TextView tvSteps,
      @NonNull TextView tvTitleInputGoal, @NonNull View vLine, @NonNull View vTouch) {
    this.rootView = rootView;
    this.bg = bg;
    this.clRoot = clRoot;
    this.etInputGoals = etInputGoals;
    this.llInputGoal = llInputGoal;
    this.tvError = tvError;
    this.tvRecommededGoal = tvRecommededGoal;
    this.tvSave = tvSave;
    this.tvSteps = tvSteps;
    this.tvTitleInputGoal = tvTitleInputGoal;
    this.vLine = vLine;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogInputGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view to the parent by hand, so the value handed
   * to bind is the inflated root rather than the parent. A null parent with attachToParent true
   * fails at addView.
   */
  @NonNull
  public static BottomDialogInputGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_input_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogInputGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the missing view. With
    // tv_save absent, for instance, the search stops after tv_recommeded_goal and the later views
    // are never looked up.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // clRoot is not searched for: it is the root itself, cast here between lookups. A root of
      // another type therefore throws ClassCastException once bg has been found and before any
      // later view is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_input_goals;
      EditText etInputGoals = ViewBindings.findChildViewById(rootView, id);
      if (etInputGoals == null) {
        break missingId;
      }

      id = R.id.ll_input_goal;
      LinearLayout llInputGoal = ViewBindings.findChildViewById(rootView, id);
      if (llInputGoal == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_recommeded_goal;
      TextView tvRecommededGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommededGoal == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tv_title_input_goal;
      TextView tvTitleInputGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInputGoal == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      return new BottomDialogInputGoalBinding(clRoot, bg,
          clRoot, etInputGoals, llInputGoal, tvError, tvRecommededGoal, tvSave,
          tvSteps, tvTitleInputGoal, vLine, vTouch);
    }
    // Converts the numeric id to its resource name for the message, which for the tv_save example
    // ends in :id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
