/*
 * Binds the badges screen, whose layout holds one required FrameLayout, fl_content, under a
 * FixConstraintLayout root. inflate produces the tree, and bind looks up that one child, throwing
 * an exception naming it if absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

/**
 * 获得徽章页面
 */
public final class ActivityGetBadgesBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActivityGetBadgesBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attaching is deferred to the next step;
    // attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetBadgesBinding bind(@NonNull View rootView) {
    int id;
            missingId: {
                id = R.id.fl_content;
                // Searched among the root's children only; a view with this id that is not a
                // FrameLayout throws ClassCastException instead.
                FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flContent != null) {
                  return new ActivityGetBadgesBinding((FixConstraintLayout) rootView, flContent);
                }
            }
    // Reached only when fl_content was not found, so id always equals R.id.fl_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
