/*
 * Binds the item_text_editer layout: an ImageView, two TextViews and a plain View under a
 * ConstraintLayout root, with no separate field for the root. The inflate methods build the view
 * tree and pass it to bind. bind checks the four children in order and either returns the holder
 * or throws, naming the first missing id. The fields are final and are set once by the private
 * constructor.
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

public final class ItemTextEditerBinding implements ViewBinding {
  /**
   * Only reference to the root. Unlike bindings that also expose it as a public field, this one
   * reaches it solely through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvExtras;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTouchScreen;

  private ItemTextEditerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull TextView tvExtras, @NonNull TextView tvTitle,
      @NonNull View vTouchScreen) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.tvExtras = tvExtras;
    this.tvTitle = tvTitle;
    this.vTouchScreen = vTouchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextEditerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextEditerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the root get parent-built layout params, while
    // the view returned stays the layout root for bind.
    View root = inflater.inflate(R.layout.item_text_editer, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextEditerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      // A view found under iv_arrow_right that is not an ImageView throws ClassCastException at
      // this assignment.
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_extras;
      TextView tvExtras = ViewBindings.findChildViewById(rootView, id);
      if (tvExtras == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_touch_screen;
      View vTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vTouchScreen == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root of the wrong type is
      // therefore reported last, as a ClassCastException.
      return new ItemTextEditerBinding((ConstraintLayout) rootView, ivArrowRight, tvExtras, tvTitle,
          vTouchScreen);
    }
    // For example, if iv_arrow_right is present but tv_extras is missing, the break leaves id at
    // R.id.tv_extras, so the message ends in id/tv_extras.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
