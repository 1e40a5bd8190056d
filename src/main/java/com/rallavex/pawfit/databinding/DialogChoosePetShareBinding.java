/*
 * Gives typed access to a pet-share choice dialog: a ConstraintLayout root with three button
 * texts, a guideline, a content RecyclerView and a title. Both inflate paths end in bind, which
 * requires every child ID and throws naming the first absent one. clRoot and the private root
 * refer to the same view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogChoosePetShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView btnSignal;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogChoosePetShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull TextView btnSignal,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
      @NonNull RecyclerView rvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnSignal = btnSignal;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is added with addView afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_pet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePetShareBinding bind(@NonNull View rootView) {
    // Because id is assigned before each lookup, the exception after a break names the first
    // missing view in lookup order.
    int id;
    missingId: {
      // The three button lookups come first. If btn_negative and tv_title are both absent, only
      // btn_negative is reported.
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_signal;
      TextView btnSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnSignal == null) {
        break missingId;
      }

      // clRoot is the root cast directly, not a child found by ID, so it cannot trigger the
      // missing-ID path. It throws ClassCastException if the root is another class.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      // Guideline is the ConstraintLayout helper view, and it must exist under this ID with that
      // class. A different class with the same ID throws ClassCastException instead of reporting
      // it missing.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so getRoot and clRoot return the same
      // view.
      return new DialogChoosePetShareBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          btnSignal, clRoot, guideline2, rvContent, tvTitle);
    }
    // This executes only after a break and converts the int ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
