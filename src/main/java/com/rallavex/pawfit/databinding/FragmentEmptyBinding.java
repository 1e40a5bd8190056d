/*
 * Wraps the fragment_empty layout so callers get its root LinearLayout and four child views as
 * typed fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or hand an already inflated view straight to
 * bind. bind resolves each child and only then builds the immutable instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * Holds typed references to the views of fragment_empty. Every field is non-null once bind
 * returns.
 */
public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View llTouchAdd;

  @NonNull
  public final TextView tvEmpty;

  private FragmentEmptyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivLogo, @NonNull View llTouchAdd, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivLogo = ivLogo;
    this.llTouchAdd = llTouchAdd;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent
    // without adding the view. Attaching happens next, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id holding the first child
    // that was not found. For example, if fl_root is found but iv_logo is not, the error names
    // iv_logo.
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_touch_add;
      View llTouchAdd = ViewBindings.findChildViewById(rootView, id);
      if (llTouchAdd == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new FragmentEmptyBinding((LinearLayout) rootView, flRoot, ivLogo, llTouchAdd,
          tvEmpty);
    }
    // Turns the numeric id into its resource name, such as one ending in id/tv_empty, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
