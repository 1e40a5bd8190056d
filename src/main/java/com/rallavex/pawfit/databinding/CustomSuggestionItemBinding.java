/*
 * Binds the custom_suggestion_item layout, a FrameLayout root holding a text view and one more
 * view, to typed fields. inflate builds the tree and calls bind. bind looks up the two children,
 * checks each for null and passes them to the private constructor, throwing if either is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class CustomSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flRoot and the private rootView are the same FrameLayout, because bind passes the root for
   * both.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView suggestionText;

  @NonNull
  public final View vDecLine;

  private CustomSuggestionItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView suggestionText, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.suggestionText = suggestionText;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSuggestionItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The root is taken by a cast rather than by an id lookup, since findChildViewById searches
      // the root's children and not the root itself. A root of another type throws
      // ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      // suggestion_text is checked before v_dec_line, so if both are missing the error names
      // suggestion_text.
      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new CustomSuggestionItemBinding((FrameLayout) rootView, flRoot, suggestionText,
          vDecLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
