/*
 * Binds the fragment_press_for_id layout, rooted in a NestedScrollView, to typed references for
 * its ten required child views. inflate builds the view tree from the layout and passes it to
 * bind. bind resolves every child by id in a fixed order, and the private constructor only stores
 * what bind found. Each public field is final and set to a view that bind checked for null, so
 * callers can use them without null checks.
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
import com.rallavex.pawfit.mvp.ui.view.LoadingButton;

public final class FragmentPressForIdBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton btnUpdate;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView ivAudioSound;

  @NonNull
  public final ImageView ivAudioTip;

  @NonNull
  public final RecyclerView rvItemPressForId;

  @NonNull
  public final TextView tvAudioInfoText;

  @NonNull
  public final TextView tvContentAudio;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitleAudio;

  private FragmentPressForIdBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton btnUpdate, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTip, @NonNull ImageView ivAudioSound,
      @NonNull ImageView ivAudioTip, @NonNull RecyclerView rvItemPressForId,
      @NonNull TextView tvAudioInfoText, @NonNull TextView tvContentAudio,
      @NonNull TextView tvSingle, @NonNull TextView tvTitleAudio) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.clRoot = clRoot;
    this.clTip = clTip;
    this.ivAudioSound = ivAudioSound;
    this.ivAudioTip = ivAudioTip;
    this.rvItemPressForId = rvItemPressForId;
    this.tvAudioInfoText = tvAudioInfoText;
    this.tvContentAudio = tvContentAudio;
    this.tvSingle = tvSingle;
    this.tvTitleAudio = tvTitleAudio;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPressForIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPressForIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams. Attaching is done separately
    // below, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_press_for_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPressForIdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first failure. With btn_update present but
      // cl_root absent, cl_tip and every later id are never searched, and the error names cl_root.
      id = R.id.btn_update;
      LoadingButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cl_root;
      // cl_root is searched among descendants because the root is the NestedScrollView.
      // findChildViewById skips the view it is called on.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.iv_audio_sound;
      ImageView ivAudioSound = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSound == null) {
        break missingId;
      }

      id = R.id.iv_audio_tip;
      ImageView ivAudioTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTip == null) {
        break missingId;
      }

      id = R.id.rv_item_press_for_id;
      RecyclerView rvItemPressForId = ViewBindings.findChildViewById(rootView, id);
      if (rvItemPressForId == null) {
        break missingId;
      }

      id = R.id.tv_audio_info_text;
      TextView tvAudioInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioInfoText == null) {
        break missingId;
      }

      id = R.id.tv_content_audio;
      TextView tvContentAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAudio == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_title_audio;
      TextView tvTitleAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAudio == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded. The cast requires the inflated root to be a
      // NestedScrollView.
      return new FragmentPressForIdBinding((NestedScrollView) rootView, btnUpdate, clRoot, clTip,
          ivAudioSound, ivAudioTip, rvItemPressForId, tvAudioInfoText, tvContentAudio, tvSingle,
          tvTitleAudio);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull return contract, so a layout that
    // lacks a required id fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
