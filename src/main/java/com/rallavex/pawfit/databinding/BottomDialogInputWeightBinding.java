/*
 * Binds the children of the bottom_dialog_input_weight layout to typed, non-null fields: an
 * EditText, a LinearLayout, several TextViews and plain views, with the root itself held as
 * clRoot. The inflate methods feed bind, which finds each other child by id in a fixed order and
 * throws on the first missing one, naming it by resource name. Only a complete set of views
 * produces an instance.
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

public final class BottomDialogInputWeightBinding implements ViewBinding {
  /**
   * Exposed through getRoot and holding the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etInputWeight;

  @NonNull
  public final LinearLayout llInputGoal;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRecommededWeight;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleInputWeight;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTouch;

  /**
   * Private; bind is the only caller and has verified each reference before calling.
   */
  private BottomDialogInputWeightBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etInputWeight,
      @NonNull LinearLayout llInputGoal, @NonNull TextView tvError,
      @NonNull TextView tvRecommededWeight, @NonNull TextView tvSave,
      @NonNull TextView tvTitleInputWeight, @NonNull TextView tvWeightUnit, @NonNull View vLine,
      @NonNull View vTouch) {
    this.rootView = rootView;
    this.bg = bg;
    this.clRoot = clRoot;
    this.etInputWeight = etInputWeight;
    this.llInputGoal = llInputGoal;
    this.tvError = tvError;
    this.tvRecommededWeight = tvRecommededWeight;
    this.tvSave = tvSave;
    this.tvTitleInputWeight = tvTitleInputWeight;
    this.tvWeightUnit = tvWeightUnit;
    this.vLine = vLine;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form that inflates with a null parent, so no container supplies layout
   * parameters and the view is left unattached for the caller to place.
   */
  @NonNull
  public static BottomDialogInputWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and calls addView itself, so bind receives the inflated root
   * and not the parent. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static BottomDialogInputWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_input_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogInputWeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before every lookup, so leaving by break reports the first absent view.
    // With et_input_weight missing, only bg has been found, id holds R.id.et_input_weight, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The root itself becomes clRoot through a cast, so it is not looked up by id. A root that
      // is not a ConstraintLayout throws ClassCastException right after bg is found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_input_weight;
      EditText etInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (etInputWeight == null) {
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

      id = R.id.tv_recommeded_weight;
      TextView tvRecommededWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommededWeight == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_input_weight;
      TextView tvTitleInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInputWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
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

      return new BottomDialogInputWeightBinding(clRoot, bg,
          clRoot, etInputWeight, llInputGoal, tvError, tvRecommededWeight,
          tvSave, tvTitleInputWeight, tvWeightUnit, vLine, vTouch);
    }
    // getResourceName maps the int id back to a package:type/entry string, so the et_input_weight
    // example yields a message ending in :id/et_input_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
