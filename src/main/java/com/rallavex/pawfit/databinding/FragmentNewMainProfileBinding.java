/*
 * Binds the views of the new main profile layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order and only then builds the instance. The first id with no matching
 * view stops the lookup and is named in a NullPointerException. Fields are set once in the
 * constructor, so an instance holds no other state.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.NewProfileGuideLayout;
import com.rallavex.pawfit.mvp.ui.view.RedPointLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * The type Fragment new main profile binding.
 */
public final class FragmentNewMainProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept as the FixConstraintLayout that bind casts it to; getRoot
   * returns this same object.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * The Cl content.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The Fev info.
   */
  @NonNull
  public final FloatingErrorView fevInfo;

  /**
   * The Iv profile message.
   */
  @NonNull
  public final ImageView ivProfileMessage;

  /**
   * The Iv scan code.
   */
  @NonNull
  public final ImageView ivScanCode;

  /**
   * The Layout msg red point.
   */
  @NonNull
  public final RedPointLayout layoutMsgRedPoint;

  /**
   * The Profile guide layout.
   */
  @NonNull
  public final NewProfileGuideLayout profileGuideLayout;

  /**
   * The Rv pets.
   */
  @NonNull
  public final RecyclerView rvPets;

  /**
   * The Tb title.
   */
  @NonNull
  public final ToolbarCompat tbTitle;

  /**
   * The Tv title.
   */
  @NonNull
  public final TextView tvTitle;

  private FragmentNewMainProfileBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FloatingErrorView fevInfo,
      @NonNull ImageView ivProfileMessage, @NonNull ImageView ivScanCode,
      @NonNull RedPointLayout layoutMsgRedPoint,
      @NonNull NewProfileGuideLayout profileGuideLayout, @NonNull RecyclerView rvPets,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fevInfo = fevInfo;
    this.ivProfileMessage = ivProfileMessage;
    this.ivScanCode = ivScanCode;
    this.layoutMsgRedPoint = layoutMsgRedPoint;
    this.profileGuideLayout = profileGuideLayout;
    this.rvPets = rvPets;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment new main profile binding.
   *
   * @param inflater the inflater
   * @return the fragment new main profile binding
   */
  @NonNull
  public static FragmentNewMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment new main profile binding.
   *
   * @param inflater the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the fragment new main profile binding
   */
  @NonNull
  public static FragmentNewMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is forced to false, so the inflater can build the root's
    // layout params from the parent without adding it.
    View root = inflater.inflate(R.layout.fragment_new_main_profile, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Bind fragment new main profile binding.
   *
   * @param rootView the root view
   * @return the fragment new main profile binding
   */
  @NonNull
  public static FragmentNewMainProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view; e.g. if
    // cl_content and fev_info are found but iv_profile_message is not, id still holds
    // R.id.iv_profile_message.
    int id;
    // Each break leaves this labeled block and falls through to the throw below; the only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.iv_profile_message;
      ImageView ivProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileMessage == null) {
        break missingId;
      }

      id = R.id.iv_scan_code;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.layout_msg_red_point;
      RedPointLayout layoutMsgRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgRedPoint == null) {
        break missingId;
      }

      id = R.id.profile_guide_layout;
      NewProfileGuideLayout profileGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileGuideLayout == null) {
        break missingId;
      }

      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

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

      // The cast to FixConstraintLayout runs only after all nine lookups succeed, so a root of
      // another type fails here with a ClassCastException rather than a missing-id error.
      return new FragmentNewMainProfileBinding((FixConstraintLayout) rootView, clContent, fevInfo,
          ivProfileMessage, ivScanCode, layoutMsgRedPoint, profileGuideLayout, rvPets, tbTitle,
          tvTitle);
    }
    // Turns the numeric id into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
