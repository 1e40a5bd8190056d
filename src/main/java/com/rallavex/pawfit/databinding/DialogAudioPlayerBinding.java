/*
 * Gives typed access to the views of the dialog_audio_player layout, so callers need no id lookups
 * of their own. Both inflate methods create the layout and pass its root to bind, which resolves
 * each child by id once and keeps it in a final field. bind can also wrap a hierarchy that was
 * inflated elsewhere. The root must be a ConstraintLayout, and the included guide section is
 * wrapped in its own NeoViewWalkGuide6Binding instead of being exposed as a plain view. If any
 * required id is absent, bind throws a NullPointerException that names that id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ShadowView;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioFunctionButton;

public final class DialogAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioFunctionButton afb;

  @NonNull
  public final FrameLayout flGuide;

  /**
   * Not a child view: bind stores the root here, so flRoot and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final Guideline glCenterFirstVoice;

  /**
   * Nested binding for the included guide layout; its inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final NeoViewWalkGuide6Binding guide;

  @NonNull
  public final View guideForGuideAudio;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShadowView shadow;

  @NonNull
  public final FrameLayout tvAudioDialogTitle;

  @NonNull
  public final FontFitTextView tvTitleVoice;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded; that is
   * what makes each field non-null.
   */
  private DialogAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioFunctionButton afb, @NonNull FrameLayout flGuide,
      @NonNull ConstraintLayout flRoot, @NonNull Guideline glCenterFirstVoice,
      @NonNull NeoViewWalkGuide6Binding guide, @NonNull View guideForGuideAudio,
      @NonNull ImageView ivClose, @NonNull ShadowView shadow,
      @NonNull FrameLayout tvAudioDialogTitle, @NonNull FontFitTextView tvTitleVoice) {
    this.rootView = rootView;
    this.afb = afb;
    this.flGuide = flGuide;
    this.flRoot = flRoot;
    this.glCenterFirstVoice = glCenterFirstVoice;
    this.guide = guide;
    this.guideForGuideAudio = guideForGuideAudio;
    this.ivClose = ivClose;
    this.shadow = shadow;
    this.tvAudioDialogTitle = tvAudioDialogTitle;
    this.tvTitleVoice = tvTitleVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and the caller
    // is left to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; the parent only supplies layout params. The view
    // is added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below it; the block itself always ends
    // in a return, so the code after it runs only on failure.
    missingId: {
      id = R.id.afb;
      AudioFunctionButton afb = ViewBindings.findChildViewById(rootView, id);
      if (afb == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id keeps its last value; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.gl_center_first_voice;
      Guideline glCenterFirstVoice = ViewBindings.findChildViewById(rootView, id);
      if (glCenterFirstVoice == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      // The included view is bound before the next lookup, so a missing include stops bind before
      // guide_for_guide_audio is checked.
      NeoViewWalkGuide6Binding binding_guide = NeoViewWalkGuide6Binding.bind(guide);

      id = R.id.guide_for_guide_audio;
      View guideForGuideAudio = ViewBindings.findChildViewById(rootView, id);
      if (guideForGuideAudio == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_audio_dialog_title;
      FrameLayout tvAudioDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_voice;
      FontFitTextView tvTitleVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoice == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first missing id wins: with afb present but iv_close
      // absent, the error names iv_close even if tv_title_voice is also missing.
      return new DialogAudioPlayerBinding((ConstraintLayout) rootView, afb, flGuide, flRoot,
          glCenterFirstVoice, binding_guide, guideForGuideAudio, ivClose, shadow,
          tvAudioDialogTitle, tvTitleVoice);
    }
    // Turns the int id into its full resource name (package:id/name), so the message shows the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
