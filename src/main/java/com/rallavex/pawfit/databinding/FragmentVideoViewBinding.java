/*
 * Binds the fragment_video_view layout, whose root is a FixConstraintLayout, to fields for a
 * JzvdStd player view and a LoadingView. inflate loads the layout and defers to bind. bind finds
 * both children by id and throws a NullPointerException that names the first one absent. The root
 * is cast only when the binding is built.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

import name.gudong.loading.LoadingView;

public final class FragmentVideoViewBinding implements ViewBinding {
  /**
   * Typed as FixConstraintLayout, so getRoot returns it without a cast by the caller.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final LoadingView lvLoading;

  private FragmentVideoViewBinding(@NonNull FixConstraintLayout rootView,
      @NonNull JzvdStd jzVideo, @NonNull LoadingView lvLoading) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.lvLoading = lvLoading;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoViewBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // jz_video is checked first, so it is the one reported when both children are absent.
      id = R.id.jz_video;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      // No earlier cast exists here, so a root of another type fails with a ClassCastException
      // only at this point, after both lookups have succeeded.
      return new FragmentVideoViewBinding((FixConstraintLayout) rootView, jzVideo, lvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
