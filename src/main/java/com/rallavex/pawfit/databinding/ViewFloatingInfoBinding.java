/*
 * Binds the view_floating_info card layout: a CardView root with an image and two text views.
 * inflate produces the tree, and bind resolves the three children by id, building the holder only
 * if every one is present and otherwise throwing with the missing id's name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewFloatingInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root CardView itself, kept public next to the private rootView that getRoot returns.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvSingle;

  private ViewFloatingInfoBinding(@NonNull CardView rootView, @NonNull CardView cardRoot,
      @NonNull ImageView ivError, @NonNull TextView tvInfoText, @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivError = ivError;
    this.tvInfoText = tvInfoText;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params because inflation never attaches; with
   * attachToParent true a null parent would fail at addView.
   */
  @NonNull
  public static ViewFloatingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving the block by break always leaves it on the
    // child that was not found.
    missingId: {
      CardView cardRoot = (CardView) rootView;

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_info_text;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      return new ViewFloatingInfoBinding((CardView) rootView, cardRoot, ivError, tvInfoText,
          tvSingle);
    }
    // getResourceName resolves the int id back to its resource name, so the message identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
