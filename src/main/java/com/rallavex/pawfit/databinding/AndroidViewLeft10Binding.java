/*
 * Wraps the layout android_view_left_10, whose whole tree is a single Guideline, so the root and
 * guidelineL10 are the same object. inflate builds that view and hands it to bind, which performs
 * no id lookups and only casts the root.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class AndroidViewLeft10Binding implements ViewBinding {
  @NonNull
  private final Guideline rootView;

  @NonNull
  public final Guideline guidelineL10;

  private AndroidViewLeft10Binding(@NonNull Guideline rootView, @NonNull Guideline guidelineL10) {
    this.rootView = rootView;
    this.guidelineL10 = guidelineL10;
  }

  @Override
  @NonNull
  public Guideline getRoot() {
    return rootView;
  }

  @NonNull
  public static AndroidViewLeft10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AndroidViewLeft10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the addView below attaches it on request. This requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.android_view_left_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AndroidViewLeft10Binding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this null test is the only input
    // check. A null root raises NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Guideline fails this cast with ClassCastException.
    Guideline guidelineL10 = (Guideline) rootView;

    return new AndroidViewLeft10Binding((Guideline) rootView, guidelineL10);
  }
}
