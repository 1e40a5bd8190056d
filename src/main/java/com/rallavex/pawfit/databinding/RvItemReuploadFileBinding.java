/*
 * Wraps an inflated rv_item_reupload_file layout so its error icon, error text and tvFix view are
 * held in typed fields. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. bind either returns a binding with every field filled or throws, so a
 * constructed instance never holds a null view.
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

public final class RvItemReuploadFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Points at the same CardView as rootView, so callers can reach the root through the layout's
   * own field name.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvFix;

  private RvItemReuploadFileBinding(@NonNull CardView rootView, @NonNull CardView cardRoot,
      @NonNull ImageView ivError, @NonNull TextView tvErrorText, @NonNull TextView tvFix) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivError = ivError;
    this.tvErrorText = tvErrorText;
    this.tvFix = tvFix;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemReuploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemReuploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build fitting layout params while
    // attaching stays under this method's control; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rv_item_reupload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemReuploadFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-view message.
      CardView cardRoot = (CardView) rootView;

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      TextView tvFix = ViewBindings.findChildViewById(rootView, id);
      if (tvFix == null) {
        break missingId;
      }

      return new RvItemReuploadFileBinding((CardView) rootView, cardRoot, ivError, tvErrorText,
          tvFix);
    }
    // id still holds the last id tried: if iv_error is found but tv_error_text is not, the message
    // names tv_error_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
