/*
 * Binds the fragment_press_for_id_p3 layout, rooted in a NestedScrollView, to eight typed child
 * references: a loading button, two constraint layouts, an image, a recycler and three text views.
 * inflate produces the view tree and passes it to bind. bind checks every required id before the
 * private constructor stores the references. Once an instance exists, every exposed view is known
 * to be non-null.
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

public final class FragmentPressForIdP3Binding implements ViewBinding {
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
  public final RecyclerView rvItemPressForId;

  @NonNull
  public final TextView tvAudioInfoText;

  @NonNull
  public final TextView tvContentAudio;

  @NonNull
  public final TextView tvTitleAudio;

  private FragmentPressForIdP3Binding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton btnUpdate, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTip, @NonNull ImageView ivAudioSound,
      @NonNull RecyclerView rvItemPressForId, @NonNull TextView tvAudioInfoText,
      @NonNull TextView tvContentAudio, @NonNull TextView tvTitleAudio) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.clRoot = clRoot;
    this.clTip = clTip;
    this.ivAudioSound = ivAudioSound;
    this.rvItemPressForId = rvItemPressForId;
    this.tvAudioInfoText = tvAudioInfoText;
    this.tvContentAudio = tvContentAudio;
    this.tvTitleAudio = tvTitleAudio;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPressForIdP3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPressForIdP3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, the addView call below does
    // it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_press_for_id_p3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPressForIdP3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The search order matters only for error reporting. If both iv_audio_sound and
      // tv_title_audio are missing, the exception names iv_audio_sound because it is looked up
      // first.
      id = R.id.btn_update;
      LoadingButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cl_root;
      // The root is a NestedScrollView, so cl_root must be a descendant for findChildViewById to
      // find it.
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

      id = R.id.tv_title_audio;
      TextView tvTitleAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAudio == null) {
        break missingId;
      }

      // All eight lookups passed. The cast fails with ClassCastException if the layout's root is
      // not a NestedScrollView.
      return new FragmentPressForIdP3Binding((NestedScrollView) rootView, btnUpdate, clRoot, clTip,
          ivAudioSound, rvItemPressForId, tvAudioInfoText, tvContentAudio, tvTitleAudio);
    }
    // getResourceName resolves the failed id against the root's resources, giving a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
