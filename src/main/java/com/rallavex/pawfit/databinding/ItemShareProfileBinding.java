/*
 * Places the item_share_profile content directly under a parent supplied by the caller, and binds
 * a password icon, a title, an info text and a line view. inflate adds the layout into the parent
 * and then binds against the parent. The parent therefore becomes the binding's root, and lookups
 * search everything beneath it.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemShareProfileBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container was passed to bind, not a view of a
   * fixed type from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDecLine;

  private ItemShareProfileBinding(@NonNull View rootView, @NonNull ImageView ivPasswordIcon,
      @NonNull TextView tvInfoContent, @NonNull TextView tvTitle, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.ivPasswordIcon = ivPasswordIcon;
    this.tvInfoContent = tvInfoContent;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, because the parent is required to become the root.
   */
  @NonNull
  public static ItemShareProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the parameter name instead of failing later inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate attaches the content to parent and
    // returns parent. That is why bind receives parent rather than a separate inflated root.
    inflater.inflate(R.layout.item_share_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemShareProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new ItemShareProfileBinding(rootView, ivPasswordIcon, tvInfoContent, tvTitle,
          vDecLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
