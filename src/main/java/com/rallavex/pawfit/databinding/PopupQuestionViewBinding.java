/*
 * Wraps the popup question layout, whose root is a BubbleLayout, and exposes its single text view.
 * inflate creates the tree from popup_question_view and delegates to bind. bind looks up the text
 * view, fails fast if it is absent, and returns a holder with final references. Callers reach the
 * root through getRoot or through blQuestion, which point to the same view.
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

public final class PopupQuestionViewBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * Alias of rootView, since the bubble is the layout root itself.
   */
  @NonNull
  public final BubbleLayout blQuestion;

  @NonNull
  public final TextView tvQuestion;

  private PopupQuestionViewBinding(@NonNull BubbleLayout rootView,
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
  public static PopupQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params here. Adding to it is a separate step guarded
    // by attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuestionViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block carrying the last assigned id into the error path
    // below.
    missingId: {
      // The cast is unchecked until run time, so a root of another type ends bind with
      // ClassCastException.
      BubbleLayout blQuestion = (BubbleLayout) rootView;

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new PopupQuestionViewBinding((BubbleLayout) rootView, blQuestion, tvQuestion);
    }
    // The id is turned into its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
