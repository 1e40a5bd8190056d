/*
 * Wraps the view tree of the rv_item_share_footer layout, a LinearLayout root with one ImageView
 * child, so callers reach that child through a field instead of searching for it. Both inflate
 * overloads build the tree and pass its root to bind, which looks the child up by id and only then
 * creates the holder. bind can also be called on a root that was inflated elsewhere.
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

public final class RvItemShareFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppend;

  private RvItemShareFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppend) {
    this.rootView = rootView;
    this.ivAppend = ivAppend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its layout params are applied, but attaching is left false
    // because LayoutInflater would then return the parent rather than the new root.
    View root = inflater.inflate(R.layout.rv_item_share_footer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true reaches this call and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareFooterBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.iv_append;
      ImageView ivAppend = ViewBindings.findChildViewById(rootView, id);
      if (ivAppend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new RvItemShareFooterBinding((LinearLayout) rootView, ivAppend);
    }
    // getResourceName turns the numeric id into its readable package:type/name form so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
