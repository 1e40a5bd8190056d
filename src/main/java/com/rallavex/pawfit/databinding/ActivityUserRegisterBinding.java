/*
 * Binds the registration screen's layout to typed fields. inflate builds activity_user_register
 * and passes its root to bind, which casts the root, finds eleven required views under it, and
 * hands them to the private constructor. The views include a content frame, previous and next
 * controls with icon and text, a toolbar with a title, and a StepperIndicator. This class only
 * locates them and sets no content or listeners. Because the fields are final, a new view tree
 * needs a new binding.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.badoualy.stepperindicator.StepperIndicator;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * rootView and clRoot refer to the same FixConstraintLayout, the root of the layout.
 */
public final class ActivityUserRegisterBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout flNext;

  @NonNull
  public final LinearLayout flPrevious;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvNext;

  @NonNull
  public final FontFitTextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  /**
   * A StepperIndicator from the imported library, required by bind like every other view here.
   */
  @NonNull
  public final StepperIndicator vIndicator;

  private ActivityUserRegisterBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout flContent, @NonNull LinearLayout flNext,
      @NonNull LinearLayout flPrevious, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvNext,
      @NonNull FontFitTextView tvPrevious, @NonNull TextView tvTitle,
      @NonNull StepperIndicator vIndicator) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.constraintLayout = constraintLayout;
    this.flContent = flContent;
    this.flNext = flNext;
    this.flPrevious = flPrevious;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.tbTitle = tbTitle;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout parameters. The view is
    // added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent when bind runs, so a failed lookup leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on null. The code after the
    // block runs only for a missing view, with id naming it.
    missingId: {
      // The cast happens before any lookup, so a root that is not a FixConstraintLayout throws
      // ClassCastException and no id is checked.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_next;
      LinearLayout flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      id = R.id.fl_previous;
      LinearLayout flPrevious = ViewBindings.findChildViewById(rootView, id);
      if (flPrevious == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      FontFitTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      FontFitTextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      StepperIndicator vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views. rootView is cast again and passed as
      // both root and clRoot.
      return new ActivityUserRegisterBinding((FixConstraintLayout) rootView, clRoot,
          constraintLayout, flContent, flNext, flPrevious, ivNext, ivPrevious, tbTitle, tvNext,
          tvPrevious, tvTitle, vIndicator);
    }
    // Example: if fl_next is missing, the break happens with id equal to R.id.fl_next before
    // iv_next or any later id is tried. Only fl_next is reported even if more views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
