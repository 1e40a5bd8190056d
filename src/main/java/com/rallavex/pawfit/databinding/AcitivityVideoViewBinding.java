/*
 * Binds the video view layout's views to typed fields, checking each required child by ID in turn.
 * For the included save section, bind delegates to that include's own binding class, so the field
 * holds a nested binding rather than a bare View. A missing required view ends in a
 * NullPointerException that names its ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class AcitivityVideoViewBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private AcitivityVideoViewBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.includeSave = includeSave;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.acitivity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_save;
      // Looked up as a plain View first, so a null can be reported with include_save's ID. Only
      // then is it passed to the nested bind, which runs its own lookups and may throw for IDs
      // inside the include.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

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

      // The root is cast to FixConstraintLayout only here, so a root of another type fails with
      // ClassCastException after all lookups have succeeded.
      return new AcitivityVideoViewBinding((FixConstraintLayout) rootView, flContent, binding_includeSave, tbTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
