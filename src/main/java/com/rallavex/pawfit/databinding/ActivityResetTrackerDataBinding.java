/*
 * Binds the views of the activity_reset_tracker_data layout to typed fields: a toolbar, a title
 * TextView, a FrameLayout content area, previous and next LinearLayouts with image and text views,
 * and a StepperIndicator. inflate builds the tree and passes it to bind, or bind can be called on
 * a tree the caller already has. bind looks up eleven children in a fixed order before it touches
 * the root's type. It returns a complete binding only when every lookup succeeds; otherwise it
 * throws, naming the first absent ID.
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

public final class ActivityResetTrackerDataBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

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

  private ActivityResetTrackerDataBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout flContent,
      @NonNull LinearLayout flNext, @NonNull LinearLayout flPrevious, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvNext, @NonNull FontFitTextView tvPrevious,
      @NonNull TextView tvTitle, @NonNull StepperIndicator vIndicator) {
    this.rootView = rootView;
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
  public static ActivityResetTrackerDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetTrackerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_reset_tracker_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetTrackerDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups start at once with no up-front cast of the root, so the root's class is not
      // checked until construction.
      id = R.id.constraintLayout;
      // A null result from any lookup breaks to the shared error path, leaving id set to that
      // lookup's ID.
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

      // tv_title is checked after the navigation views, so if both tv_next and tv_title are
      // absent, the error names tv_next.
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

      // The root is cast only here, after all eleven lookups, so an absent child is reported with
      // NullPointerException before a wrong root class could raise ClassCastException.
      return new ActivityResetTrackerDataBinding((FixConstraintLayout) rootView, constraintLayout,
          flContent, flNext, flPrevious, ivNext, ivPrevious, tbTitle, tvNext, tvPrevious, tvTitle,
          vIndicator);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
