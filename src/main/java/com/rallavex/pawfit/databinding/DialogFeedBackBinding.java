/*
 * Binds the dialog_feed_back layout: an app icon, a title, two text actions and several plain
 * divider views. inflate builds the tree and calls bind, which first takes the root as clRoot and
 * then looks up each child by id, throwing as soon as one is absent. Some fields are typed as
 * plain View because the code needs only their presence and position, not any widget behavior. The
 * instance is immutable after construction and getRoot hands out the same root stored in clRoot.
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

public final class DialogFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Typed as View, so any widget with this id satisfies the lookup; only its presence is checked.
   */
  @NonNull
  public final View lineFeedbackTo;

  @NonNull
  public final TextView tvFeedbackTo;

  @NonNull
  public final TextView tvFeedbackToFeedback;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like vDecLine2, a plain View typed field, found by id only and never cast to a narrower widget
   * class.
   */
  @NonNull
  public final View vDecLine1;

  @NonNull
  public final View vDecLine2;

  private DialogFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAppIcon,
      @NonNull View lineFeedbackTo, @NonNull TextView tvFeedbackTo,
      @NonNull TextView tvFeedbackToFeedback, @NonNull TextView tvNotNow, @NonNull TextView tvTitle,
      @NonNull View vDecLine1, @NonNull View vDecLine2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAppIcon = ivAppIcon;
    this.lineFeedbackTo = lineFeedbackTo;
    this.tvFeedbackTo = tvFeedbackTo;
    this.tvFeedbackToFeedback = tvFeedbackToFeedback;
    this.tvNotNow = tvNotNow;
    this.tvTitle = tvTitle;
    this.vDecLine1 = vDecLine1;
    this.vDecLine2 = vDecLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root suitable layout params;
    // addView below attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into one break, and the throw after it reports
    // whichever id was being searched.
    missingId: {
      // This cast comes before id is first assigned, which stays legal because nothing can break
      // out before the first lookup sets id; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.line_feedback_to;
      View lineFeedbackTo = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackTo == null) {
        break missingId;
      }

      id = R.id.tv_feedback_to;
      TextView tvFeedbackTo = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTo == null) {
        break missingId;
      }

      id = R.id.tv_feedback_to_feedback;
      TextView tvFeedbackToFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackToFeedback == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec_line_1;
      View vDecLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine1 == null) {
        break missingId;
      }

      id = R.id.v_dec_line_2;
      View vDecLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine2 == null) {
        break missingId;
      }

      return new DialogFeedBackBinding((ConstraintLayout) rootView, clRoot, ivAppIcon, lineFeedbackTo,
          tvFeedbackTo, tvFeedbackToFeedback, tvNotNow, tvTitle, vDecLine1, vDecLine2);
    }
    // Example: with v_dec_line_2 missing, all seven earlier lookups pass, id holds
    // R.id.v_dec_line_2, and the exception names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
