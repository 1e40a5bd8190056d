/*
 * Holds typed references to the pet registration layout: a content frame, a toolbar and title, a
 * step indicator, and previous and next controls that each have a container, an icon and a text.
 * inflate creates the tree from the layout resource and hands the root to bind, which can also
 * wrap a root inflated elsewhere. bind resolves eleven children by lookup in a fixed order and
 * returns a binding only when all of them are present; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityPetRegisterBinding implements ViewBinding {
  /**
   * The same object as clRoot; it is kept private and returned by getRoot.
   */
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

  @NonNull
  public final StepperIndicator vIndicator;

  private ActivityPetRegisterBinding(@NonNull FixConstraintLayout rootView,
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
  public static ActivityPetRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here; when attachToParent is true the root is added on the
    // next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pet_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single exit for failure: every null check breaks to the code after
    // the block, where id still holds the id that was just looked up.
    missingId: {
      // The root is clRoot itself and is cast before any lookup, so a root that is not a
      // FixConstraintLayout fails with ClassCastException rather than with the missing-view error.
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
      // This is the last check, so if both tv_title and v_indicator are missing, only tv_title is
      // reported.
      StepperIndicator vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new ActivityPetRegisterBinding((FixConstraintLayout) rootView, clRoot,
          constraintLayout, flContent, flNext, flPrevious, ivNext, ivPrevious, tbTitle, tvNext,
          tvPrevious, tvTitle, vIndicator);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which is
    // appended to the message; a missing indicator gives a message ending in id/v_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
