/*
 * Binds the photo viewer layout, holding a toolbar, a title text and a PhotoViewPager under a
 * LinearLayout root. bind finds the three children by id in a fixed order and throws naming the
 * first one missing, so a returned binding has all three fields set.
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

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhotoViewPager vpPhotos;

  private ActivityPhotoViewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle, @NonNull PhotoViewPager vpPhotos) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id on the missing child's id. Success returns inside it.
    missingId: {
      // Checked first, so if tb_title and vp_photos are both absent, the error names tb_title.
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

      id = R.id.vp_photos;
      PhotoViewPager vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any ClassCastException for a root that is not a LinearLayout.
      return new ActivityPhotoViewBinding((LinearLayout) rootView, tbTitle, tvTitle, vpPhotos);
    }
    // Runs only after a break, and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
