/*
 * Binds the user-profile screen's layout. inflate builds activity_user_profile, and bind finds the
 * included profile content, the toolbar and the title under the root, then stores them with the
 * root itself in final fields. The included content comes back as its own binding. A missing
 * required view ends bind with a NullPointerException naming its id.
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
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ContentUserProfileBinding includeContentUserProfile;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityUserProfileBinding(@NonNull FixLinearLayout rootView,
      @NonNull ContentUserProfileBinding includeContentUserProfile,
      @NonNull FixLinearLayout llRoot, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeContentUserProfile = includeContentUserProfile;
    this.llRoot = llRoot;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here, and the view is added below when asked. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On any null lookup the break jumps past the return, so the throw below only sees the id that
    // failed.
    missingId: {
      id = R.id.include_content_user_profile;
      View includeContentUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (includeContentUserProfile == null) {
        break missingId;
      }
      // Built from the include's root only after that root is known to exist.
      ContentUserProfileBinding binding_includeContentUserProfile = ContentUserProfileBinding.bind(includeContentUserProfile);

      // Cast, not looked up: llRoot is the root view itself, and a root of another type throws
      // ClassCastException.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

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

      return new ActivityUserProfileBinding((FixLinearLayout) rootView,
          binding_includeContentUserProfile, llRoot, tbTitle, tvTitle);
    }
    // Example: if tb_title is missing, id holds R.id.tb_title at the break, so the message names
    // that id and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
