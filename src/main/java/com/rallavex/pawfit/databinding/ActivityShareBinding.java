/*
 * Binds the share screen layout to typed view references. The inflate overloads build the tree
 * from R.layout.activity_share and pass its root to bind. bind looks up each required child by id
 * and throws if any is absent. The bottom list is wrapped in its own BottomShareListBinding, so
 * its children are reached through that nested object. Every field is final and set once in the
 * private constructor, so an instance always reflects the tree it was bound to.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * The view handed to bind. getRoot returns it, and the constructor casts it to
   * FixConstraintLayout.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final ImageView ivShareImage;

  /**
   * A nested binding rather than a raw view, built by BottomShareListBinding.bind on the included
   * subtree.
   */
  @NonNull
  public final BottomShareListBinding layoutBottomList;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  private ActivityShareBinding(@NonNull FixConstraintLayout rootView, @NonNull CardView cvShare,
      @NonNull ImageView ivShareImage, @NonNull BottomShareListBinding layoutBottomList,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.cvShare = cvShare;
    this.ivShareImage = ivShareImage;
    this.layoutBottomList = layoutBottomList;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, so attachment is decided only by the attachToParent
    // flag below.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Any break leaves this block before the constructor runs, so a partly bound object is never
    // returned. Lookups run in field order and stop at the first absent view.
    missingId: {
      id = R.id.cv_share;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      ImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_list;
      View layoutBottomList = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomList == null) {
        break missingId;
      }
      // The nested bind runs only after the included root was found, and it may itself throw for
      // its own absent children.
      BottomShareListBinding binding_layoutBottomList = BottomShareListBinding.bind(layoutBottomList);

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FixConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityShareBinding((FixConstraintLayout) rootView, cvShare, ivShareImage,
          binding_layoutBottomList, tbTitle, tvTitle);
    }
    // Converts the numeric id to its resource name for the message. For example, an absent
    // tv_title gives a message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
