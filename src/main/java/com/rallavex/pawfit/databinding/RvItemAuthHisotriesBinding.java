/*
 * Binds the views of an item layout rooted at a ConstraintLayout: a WalkFriendImageView, a
 * LinearLayout, a FontFitTextView, three TextViews and a plain View, plus the root itself under a
 * second name. inflate builds the view tree and hands its root to bind. bind resolves each child
 * by id in a fixed order, and it either returns a fully populated instance or throws on the first
 * id it cannot find. All fields are final and are set once in the private constructor, so an
 * instance never changes after bind returns.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.WalkFriendImageView;

public final class RvItemAuthHisotriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root by cast and not by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final WalkFriendImageView ivFriend;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final FontFitTextView tvAuthTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTrackerId;

  @NonNull
  public final View vDecLine;

  private RvItemAuthHisotriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull WalkFriendImageView ivFriend,
      @NonNull LinearLayout llInfo, @NonNull FontFitTextView tvAuthTime,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvTrackerId,
      @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivFriend = ivFriend;
    this.llInfo = llInfo;
    this.tvAuthTime = tvAuthTime;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvTrackerId = tvTrackerId;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAuthHisotriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is then added to it before bind
   * runs.
   */
  @NonNull
  public static RvItemAuthHisotriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_auth_hisotries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAuthHisotriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is reused as clItem instead of being searched for. The cast throws
      // ClassCastException if the inflated root is of some other type.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_friend;
      // findChildViewById is generic, so the type comes from this assignment. A view found under
      // this id but of an incompatible class fails here with ClassCastException instead of
      // yielding null.
      WalkFriendImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      // The lookups run in this order and stop at the first null. If both ll_info and tv_name were
      // absent, only ll_info would be named in the exception.
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_auth_time;
      FontFitTextView tvAuthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tracker_id;
      TextView tvTrackerId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerId == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new RvItemAuthHisotriesBinding((ConstraintLayout) rootView, clItem, ivFriend, llInfo,
          tvAuthTime, tvDuration, tvName, tvTrackerId, vDecLine);
    }
    // getResourceName turns the stored int id into its full resource name. For example, an absent
    // tv_duration is reported by that name and not by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
