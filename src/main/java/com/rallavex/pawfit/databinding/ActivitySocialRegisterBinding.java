/*
 * Binds the activity_social_register layout: a FixConstraintLayout root with a toolbar, a content
 * frame, previous and next controls each made of a LinearLayout, an icon and text, and a
 * StepperIndicator. inflate creates the tree and passes it to bind. bind casts the root, then
 * looks up the eleven other required ids in turn. It either builds the immutable binding or throws
 * a NullPointerException naming the first id it could not find.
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

public final class ActivitySocialRegisterBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * The same object as the private rootView, taken by casting the root rather than by lookup.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed as LinearLayout, so the view with id fl_next must be a LinearLayout or subclass, or the
   * assignment in bind throws ClassCastException; the same holds for flPrevious.
   */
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

  @NonNull
  public final StepperIndicator vIndicator;

  private ActivitySocialRegisterBinding(@NonNull FixConstraintLayout rootView,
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

  /**
   * Returns the root to place on screen or attach when inflate was called without attaching.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, not the parent, which
    // bind needs for its casts.
    View root = inflater.inflate(R.layout.activity_social_register, parent, false);
    // Needs a non-null parent when attachToParent is true; the view is added before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the throw, skipping the return; id keeps the value of the
    // failed search.
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException rather
      // than the missing-id message.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.constraintLayout;
      // ViewBindings.findChildViewById searches only the views under rootView, so this id must
      // belong to a child, not to the root.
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

      // The root fills both the private rootView and the public clRoot.
      return new ActivitySocialRegisterBinding((FixConstraintLayout) rootView, clRoot,
          constraintLayout, flContent, flNext, flPrevious, ivNext, ivPrevious, tbTitle, tvNext,
          tvPrevious, tvTitle, vIndicator);
    }
    // getResourceName gives the full package-qualified name, so a missing v_indicator, for
    // example, appears by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
