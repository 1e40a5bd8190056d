/*
 * Binds the activity_walk_friend_profile layout, whose root is a FixLinearLayout, to typed fields,
 * one of which is a nested binding for an included content layout. bind finds the include's root
 * view by id and builds ContentWalkFriendProfileBinding from it. It then finds the toolbar and
 * title. Callers reach the included content's views through includeContentWalkFriendProfile rather
 * than by searching this root.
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

public final class ActivityWalkFriendProfileBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Nested binding wrapping the view found under include_content_walk_friend_profile, not that
   * View itself.
   */
  @NonNull
  public final ContentWalkFriendProfileBinding includeContentWalkFriendProfile;

  /**
   * The same object as rootView, filled by a cast in bind rather than a lookup.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityWalkFriendProfileBinding(@NonNull FixLinearLayout rootView,
      @NonNull ContentWalkFriendProfileBinding includeContentWalkFriendProfile,
      @NonNull FixLinearLayout llRoot, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeContentWalkFriendProfile = includeContentWalkFriendProfile;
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
  public static ActivityWalkFriendProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkFriendProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under this method's control; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_walk_friend_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkFriendProfileBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_content_walk_friend_profile;
      // Looked up as a plain View because this step only checks that it exists;
      // ContentWalkFriendProfileBinding.bind types its children.
      View includeContentWalkFriendProfile = ViewBindings.findChildViewById(rootView, id);
      if (includeContentWalkFriendProfile == null) {
        break missingId;
      }
      // Built before tb_title and tv_title are checked, so the nested bind runs even when one of
      // those later turns out to be absent.
      ContentWalkFriendProfileBinding binding_includeContentWalkFriendProfile = ContentWalkFriendProfileBinding.bind(includeContentWalkFriendProfile);

      // The root must be a FixLinearLayout, or this cast throws a ClassCastException.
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

      return new ActivityWalkFriendProfileBinding((FixLinearLayout) rootView,
          binding_includeContentWalkFriendProfile, llRoot, tbTitle, tvTitle);
    }
    // Example: with the include present but tb_title absent, id here is R.id.tb_title and the
    // message ends with ":id/tb_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
