/*
 * Holds typed references to the title, content and two button TextViews of the dialog_retry_init
 * layout, whose root is a FixLinearLayout. A caller either uses an inflate overload, which
 * inflates the layout and passes its root to bind, or calls bind directly with a root it already
 * has. bind resolves all four children and throws with the first missing id, so any instance it
 * returns holds non-null views only.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;

public final class DialogRetryInitBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Same object as rootView, because bind assigns the cast root rather than searching for a child.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogRetryInitBinding(@NonNull FixLinearLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull FixLinearLayout llRoot, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetryInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetryInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root; with attachToParent true a
    // non-null parent is then required for addView.
    View root = inflater.inflate(R.layout.dialog_retry_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetryInitBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup into the exception code when a view is missing.
    int id;
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Casting here means a root that is not a FixLinearLayout fails with ClassCastException, but
      // only after both buttons were found.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRetryInitBinding((FixLinearLayout) rootView, btnNegative, btnPositive, llRoot,
          tvContent, tvTitle);
    }
    // Example: if tv_title alone is absent, id equals R.id.tv_title and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
