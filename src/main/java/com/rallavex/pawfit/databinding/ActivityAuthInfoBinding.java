/*
 * Maps the activity_auth_info layout onto typed view fields: two times, two labels, an image, a
 * title and toolbar, and a text view held as btnEndAuthorization. The inflate overloads build the
 * view tree and hand its root to bind. bind finds nine children by id in a fixed order and builds
 * the binding only when every one is present. Otherwise it throws, naming the first id that was
 * not found. The root has to be a FixConstraintLayout and doubles as clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityAuthInfoBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Held as a plain TextView. A view with this id that is not a TextView makes bind throw
   * ClassCastException at its lookup, not the missing-view error.
   */
  @NonNull
  public final TextView btnEndAuthorization;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAuthorization;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAuthorizationEndTime;

  @NonNull
  public final TextView tvAuthorizationStartTime;

  @NonNull
  public final TextView tvContentAuth;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityAuthInfoBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnEndAuthorization, @NonNull FixConstraintLayout clRoot,
      @NonNull ImageView ivAuthorization, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvAuthorizationEndTime, @NonNull TextView tvAuthorizationStartTime,
      @NonNull TextView tvContentAuth, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEndAuthorization = btnEndAuthorization;
    this.clRoot = clRoot;
    this.ivAuthorization = ivAuthorization;
    this.tbTitle = tbTitle;
    this.tvAuthorizationEndTime = tvAuthorizationEndTime;
    this.tvAuthorizationStartTime = tvAuthorizationStartTime;
    this.tvContentAuth = tvContentAuth;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams at this step. With attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This lookup runs before the root cast. So a missing btn_end_authorization is reported even
      // when the root has the wrong type.
      id = R.id.btn_end_authorization;
      TextView btnEndAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (btnEndAuthorization == null) {
        break missingId;
      }

      // A root that is not a FixConstraintLayout fails here with ClassCastException, but only
      // after btn_end_authorization was found.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_authorization;
      ImageView ivAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorization == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // Each step overwrites id before searching. If tv_end_time and tv_title are both absent, id
      // equals R.id.tv_end_time at the break, and only that name reaches the message.
      id = R.id.tv_authorization_end_time;
      TextView tvAuthorizationEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizationEndTime == null) {
        break missingId;
      }

      id = R.id.tv_authorization_start_time;
      TextView tvAuthorizationStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizationStartTime == null) {
        break missingId;
      }

      id = R.id.tv_content_auth;
      TextView tvContentAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAuth == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same object already passed the cast into clRoot.
      return new ActivityAuthInfoBinding((FixConstraintLayout) rootView, btnEndAuthorization,
          clRoot, ivAuthorization, tbTitle, tvAuthorizationEndTime, tvAuthorizationStartTime,
          tvContentAuth, tvEndTime, tvStartTime, tvTitle);
    }
    // getResourceName gives the full name, such as "com.rallavex.pawfit:id/tv_title". An id with no
    // name would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so bind declares no exception. It arrives as a NullPointerException
    // even though nothing null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
