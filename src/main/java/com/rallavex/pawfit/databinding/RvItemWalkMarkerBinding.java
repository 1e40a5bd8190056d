/*
 * Binds an rv_item_walk_marker row whose LinearLayout root also serves as clItem, plus an icon
 * image and a FontFitTextView label. Rows come from inflate or from an existing view passed to
 * bind; bind finds both children in order and throws with the first missing id, so a holder never
 * has an unset field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class RvItemWalkMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, taken by casting rather than by id, so it cannot be the missing
   * view.
   */
  @NonNull
  public final LinearLayout clItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontFitTextView tvName;

  private RvItemWalkMarkerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clItem,
      @NonNull ImageView ivIcon, @NonNull FontFitTextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the inflater is told not to attach, and addView
    // below does so only on request, failing if parent is null.
    View root = inflater.inflate(R.layout.rv_item_walk_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before either lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout clItem = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontFitTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RvItemWalkMarkerBinding((LinearLayout) rootView, clItem, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
