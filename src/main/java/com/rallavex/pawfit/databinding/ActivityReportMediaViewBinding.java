/*
 * Binds R.layout.activity_report_media_view, whose root is a plain LinearLayout holding a toolbar,
 * a title and a PhotoViewPager, vpMedias. inflate builds the tree, and bind resolves the three
 * children in order, throwing with the first missing id. Only after that is the root cast to
 * LinearLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PhotoViewPager;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityReportMediaViewBinding implements ViewBinding {
  /**
   * A plain LinearLayout, unlike the Fix* layout roots of the other bindings here; getRoot returns
   * it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhotoViewPager vpMedias;

  private ActivityReportMediaViewBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle, @NonNull PhotoViewPager vpMedias) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.vpMedias = vpMedias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_report_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportMediaViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Order matters for the message: with tb_title and vp_medias both absent, the exception
      // names tb_title.
      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_medias;
      PhotoViewPager vpMedias = ViewBindings.findChildViewById(rootView, id);
      if (vpMedias == null) {
        break missingId;
      }

      // Cast happens only here, so a root of another class passes all three lookups first.
      return new ActivityReportMediaViewBinding((LinearLayout) rootView, tbTitle, tvTitle,
          vpMedias);
    }
    // id is the lookup that returned null; getResourceName gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
