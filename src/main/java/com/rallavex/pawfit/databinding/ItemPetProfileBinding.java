/*
 * Gives typed access to the views of the item_pet_profile layout: two FontFitTextViews, three
 * ImageViews, two plain Views and the ConstraintLayout root, which is also exposed as clRoot.
 * inflate creates the tree and passes its root to bind. bind casts the root, then looks up the
 * seven children by id in a fixed order. It builds the binding only if none is missing and throws
 * on the first one that is.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemPetProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, but is public, so callers can reach the root through
   * this field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final FontFitTextView tvContent;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final View vDecLine;

  @NonNull
  public final View vRedPoint;

  private ItemPetProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivContent, @NonNull ImageView ivPasswordIcon,
      @NonNull FontFitTextView tvContent, @NonNull FontFitTextView tvTitle, @NonNull View vDecLine,
      @NonNull View vRedPoint) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrowRight = ivArrowRight;
    this.ivContent = ivContent;
    this.ivPasswordIcon = ivPasswordIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is the root itself, so it is taken by a cast rather than looked up among the
      // children. The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The result takes the type of the variable, so a view with this id that is not a
      // FontFitTextView fails with ClassCastException rather than being treated as missing.
      FontFitTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      id = R.id.v_red_point;
      View vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      return new ItemPetProfileBinding((ConstraintLayout) rootView, clRoot, ivArrowRight, ivContent,
          ivPasswordIcon, tvContent, tvTitle, vDecLine, vRedPoint);
    }
    // Reached only by a break above. id holds the first missing view's id, for example
    // R.id.tv_title when the four lookups before it succeeded, and the message shows its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
