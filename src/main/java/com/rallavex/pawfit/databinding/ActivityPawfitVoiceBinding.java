/*
 * Binds the activity_pawfit_voice layout to typed fields. The fields cover a scrolling content
 * area, a RecyclerView, several text and image views, a floating error view and a loading view.
 * inflate inflates the layout, attaches it only when asked, and passes the root to bind. bind
 * looks up twelve children by ID in a fixed order before the binding is built. The first one not
 * found ends the lookups, and its ID is named in a NullPointerException. clRoot is the root
 * itself, not a child.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPawfitVoiceBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAudioTip;

  /**
   * This is declared as ConstraintLayout and filled by a generic lookup, so a view of another type
   * under ll_content would fail with a ClassCastException when assigned.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView rvVoice;

  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAudioInfoText;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceSize;

  /**
   * This is typed as a plain View, so callers get only View methods, such as visibility, without a
   * cast.
   */
  @NonNull
  public final View vLoading;

  private ActivityPawfitVoiceBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FloatingErrorView fevInfo,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAudioTip, @NonNull ConstraintLayout llContent,
      @NonNull RecyclerView rvVoice, @NonNull NestedScrollView slContent,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvAudioInfoText,
      @NonNull TextView tvSingle, @NonNull TextView tvTitle, @NonNull TextView tvVoiceSize,
      @NonNull View vLoading) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fevInfo = fevInfo;
    this.ivAdd = ivAdd;
    this.ivAudioTip = ivAudioTip;
    this.llContent = llContent;
    this.rvVoice = rvVoice;
    this.slContent = slContent;
    this.tbTitle = tbTitle;
    this.tvAudioInfoText = tvAudioInfoText;
    this.tvSingle = tvSingle;
    this.tvTitle = tvTitle;
    this.tvVoiceSize = tvVoiceSize;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPawfitVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root is unattached, and the caller
    // is responsible for placing it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPawfitVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pawfit_voice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPawfitVoiceBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root serves as clRoot; the same cast is repeated in the constructor call, so both
      // fields end up referring to one object.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.fev_info;
      // findChildViewById searches the views beneath rootView for this ID and returns null when
      // none matches, which is what routes a missing view to the break.
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_audio_tip;
      ImageView ivAudioTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTip == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_voice;
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
        break missingId;
      }

      id = R.id.sl_content;
      NestedScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_info_text;
      TextView tvAudioInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioInfoText == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      id = R.id.v_loading;
      // This is the last lookup; reaching the constructor below means all twelve children were
      // found.
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is alphabetical by field
      // after the root; swapping two of the same type, such as two TextViews, would compile but
      // bind the wrong views.
      return new ActivityPawfitVoiceBinding((FixConstraintLayout) rootView, clRoot, fevInfo, ivAdd,
          ivAudioTip, llContent, rvVoice, slContent, tbTitle, tvAudioInfoText, tvSingle, tvTitle,
          tvVoiceSize, vLoading);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
