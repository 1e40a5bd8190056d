/*
 * Wraps the layout android_view_right_20, whose only view is a Guideline used both as the root and
 * as guidelineR20. The inflate overloads build it and delegate to bind, which just null-checks and
 * casts, with no id lookups.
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

public final class AndroidViewRight20Binding implements ViewBinding {
  @NonNull
  private final Guideline rootView;

  @NonNull
  public final Guideline guidelineR20;

  private AndroidViewRight20Binding(@NonNull Guideline rootView, @NonNull Guideline guidelineR20) {
    this.rootView = rootView;
    this.guidelineR20 = guidelineR20;
  }

  @Override
  @NonNull
  public Guideline getRoot() {
    return rootView;
  }

  @NonNull
  public static AndroidViewRight20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AndroidViewRight20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and the addView step attaches it when requested. A null parent
    // combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.android_view_right_20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AndroidViewRight20Binding bind(@NonNull View rootView) {
    // There are no child ids to resolve, so the only validation is this null test. It throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If rootView is not a Guideline, the cast throws ClassCastException.
    Guideline guidelineR20 = (Guideline) rootView;

    return new AndroidViewRight20Binding((Guideline) rootView, guidelineR20);
  }
}
