/*
 * Binds the views of the activity_reset_password layout to typed fields: a toolbar, a FrameLayout
 * content area, previous and next LinearLayouts with image and text views, and a StepperIndicator.
 * inflate builds the tree and hands it to bind, or bind can be called on an existing tree. bind
 * casts the root, then looks up ten children one at a time in a fixed order. It returns a binding
 * only when all ten are present; otherwise it throws, naming the first one it could not find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public final class ActivityResetPasswordBinding implements ViewBinding {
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
  public final StepperIndicator vIndicator;

  private ActivityResetPasswordBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout flContent, @NonNull LinearLayout flNext, @NonNull LinearLayout flPrevious,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvNext, @NonNull FontFitTextView tvPrevious,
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
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout params come from parent without attaching. When
    // attachToParent is true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException even if every child exists.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.constraintLayout;
      // Each lookup is followed by a null check that breaks to the shared error path, so the first
      // absent ID stops the search and the later IDs are never tried.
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
      // findChildViewById is generic, so the result is cast to the local's declared type here. A
      // view of another class under this ID therefore fails at this line, not when the field is
      // used later.
      FontFitTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      FontFitTextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      StepperIndicator vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The same cast root is passed twice, filling both rootView and clRoot.
      return new ActivityResetPasswordBinding((FixConstraintLayout) rootView, clRoot,
          constraintLayout, flContent, flNext, flPrevious, ivNext, ivPrevious, tbTitle, tvNext,
          tvPrevious, vIndicator);
    }
    // id holds the ID whose lookup returned null. For example, if every view up to tb_title was
    // found but tv_next was not, the message names tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
