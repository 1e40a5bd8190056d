/*
 * Wraps the popup question-match layout, whose root is a BubbleLayout, and holds its question text
 * view as a typed field. The inflate overloads build the view tree and pass it to bind. bind
 * checks that the required child is present and then builds the holder. All references are final
 * and taken from the tree given to bind, so the holder describes that one tree only.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.BubbleLayout;

public final class PopupQuestionMatchViewBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * Same object as rootView, because the layout root itself is the bubble container.
   */
  @NonNull
  public final BubbleLayout blQuestion;

  @NonNull
  public final TextView tvQuestion;

  private PopupQuestionMatchViewBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout blQuestion, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.blQuestion = blQuestion;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQuestionMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuestionMatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attachment happens below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_question_match_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuestionMatchViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming the view that was not found.
    missingId: {
      // Throws ClassCastException if the root is not a BubbleLayout.
      BubbleLayout blQuestion = (BubbleLayout) rootView;

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new PopupQuestionMatchViewBinding((BubbleLayout) rootView, blQuestion, tvQuestion);
    }
    // For a missing tv_question, the message ends with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
