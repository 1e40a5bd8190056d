/*
 * Binds the children of the bottom_share_list layout to typed, non-null fields: four LinearLayout
 * rows, four TextViews, and the root LinearLayout exposed as llShare. Both inflate methods lead to
 * bind, which finds each child by id in a fixed order and throws naming the first missing one. An
 * instance exists only when all eight children are present.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class BottomShareListBinding implements ViewBinding {
  /**
   * The same LinearLayout as llShare; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSavePhoto;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareFacebook;

  @NonNull
  public final LinearLayout llShareMore;

  @NonNull
  public final LinearLayout llShareTwitter;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSavePhoto;

  @NonNull
  public final TextView tvShareFacebook;

  @NonNull
  public final TextView tvShareTwitter;

  /**
   * Private; reached only from bind, which passes the root as both rootView and llShare.
   */
  private BottomShareListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSavePhoto,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShareFacebook,
      @NonNull LinearLayout llShareMore, @NonNull LinearLayout llShareTwitter,
      @NonNull TextView tvMore, @NonNull TextView tvSavePhoto, @NonNull TextView tvShareFacebook,
      @NonNull TextView tvShareTwitter) {
    this.rootView = rootView;
    this.llSavePhoto = llSavePhoto;
    this.llShare = llShare;
    this.llShareFacebook = llShareFacebook;
    this.llShareMore = llShareMore;
    this.llShareTwitter = llShareTwitter;
    this.tvMore = tvMore;
    this.tvSavePhoto = tvSavePhoto;
    this.tvShareFacebook = tvShareFacebook;
    this.tvShareTwitter = tvShareTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the view to the parent itself, so bind gets the
   * new root rather than the parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static BottomShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShareListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so a break reports exactly the view just searched for. For
    // example, a missing ll_share_more stops the search after ll_share_facebook, and the text
    // views are never checked.
    missingId: {
      id = R.id.ll_save_photo;
      LinearLayout llSavePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSavePhoto == null) {
        break missingId;
      }

      // The root is taken as llShare by cast, not by lookup. A root that is not a LinearLayout
      // throws ClassCastException once ll_save_photo has been found.
      LinearLayout llShare = (LinearLayout) rootView;

      id = R.id.ll_share_facebook;
      LinearLayout llShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llShareFacebook == null) {
        break missingId;
      }

      id = R.id.ll_share_more;
      LinearLayout llShareMore = ViewBindings.findChildViewById(rootView, id);
      if (llShareMore == null) {
        break missingId;
      }

      id = R.id.ll_share_twitter;
      LinearLayout llShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (llShareTwitter == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_save_photo;
      TextView tvSavePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePhoto == null) {
        break missingId;
      }

      id = R.id.tv_share_facebook;
      TextView tvShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFacebook == null) {
        break missingId;
      }

      id = R.id.tv_share_twitter;
      TextView tvShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTwitter == null) {
        break missingId;
      }

      return new BottomShareListBinding(llShare, llSavePhoto, llShare,
          llShareFacebook, llShareMore, llShareTwitter, tvMore, tvSavePhoto, tvShareFacebook,
          tvShareTwitter);
    }
    // The resource name makes the id readable in the message, which ends in :id/ll_share_more for
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
