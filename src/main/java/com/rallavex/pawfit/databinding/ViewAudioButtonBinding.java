/*
 * Binds the view_audio_button layout: a LinearLayout root holding two LinearLayout rows and six
 * AudioSwitch views numbered 0 to 5. inflate builds the tree, and bind looks up all eight children
 * in order, switches first and then rows, throwing on the first one that is absent. The holder
 * exposes each switch and each row as its own field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioSwitch;

public final class ViewAudioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioSwitch audioSwitch0;

  @NonNull
  public final AudioSwitch audioSwitch1;

  @NonNull
  public final AudioSwitch audioSwitch2;

  @NonNull
  public final AudioSwitch audioSwitch3;

  @NonNull
  public final AudioSwitch audioSwitch4;

  @NonNull
  public final AudioSwitch audioSwitch5;

  /**
   * bind checks only that each id exists somewhere below the root. It does not check how the
   * switches are placed within these rows.
   */
  @NonNull
  public final LinearLayout llLine1;

  @NonNull
  public final LinearLayout llLine2;

  private ViewAudioButtonBinding(@NonNull LinearLayout rootView, @NonNull AudioSwitch audioSwitch0,
      @NonNull AudioSwitch audioSwitch1, @NonNull AudioSwitch audioSwitch2,
      @NonNull AudioSwitch audioSwitch3, @NonNull AudioSwitch audioSwitch4,
      @NonNull AudioSwitch audioSwitch5, @NonNull LinearLayout llLine1,
      @NonNull LinearLayout llLine2) {
    this.rootView = rootView;
    this.audioSwitch0 = audioSwitch0;
    this.audioSwitch1 = audioSwitch1;
    this.audioSwitch2 = audioSwitch2;
    this.audioSwitch3 = audioSwitch3;
    this.audioSwitch4 = audioSwitch4;
    this.audioSwitch5 = audioSwitch5;
    this.llLine1 = llLine1;
    this.llLine2 = llLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root LinearLayout itself. When attachToParent
    // is true, the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_audio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioButtonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error below names the missing view.
    int id;
    // Each of the eight lookups sets id before searching, so the thrown message names the first
    // missing view in the order switch 0 through 5, then row 1, then row 2. For example, a layout
    // lacking both audio_switch_3 and ll_line_1 reports only audio_switch_3.
    missingId: {
      id = R.id.audio_switch_0;
      AudioSwitch audioSwitch0 = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch0 == null) {
        break missingId;
      }

      id = R.id.audio_switch_1;
      AudioSwitch audioSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch1 == null) {
        break missingId;
      }

      id = R.id.audio_switch_2;
      AudioSwitch audioSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch2 == null) {
        break missingId;
      }

      id = R.id.audio_switch_3;
      AudioSwitch audioSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch3 == null) {
        break missingId;
      }

      id = R.id.audio_switch_4;
      AudioSwitch audioSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch4 == null) {
        break missingId;
      }

      id = R.id.audio_switch_5;
      AudioSwitch audioSwitch5 = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch5 == null) {
        break missingId;
      }

      id = R.id.ll_line_1;
      LinearLayout llLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llLine1 == null) {
        break missingId;
      }

      id = R.id.ll_line_2;
      LinearLayout llLine2 = ViewBindings.findChildViewById(rootView, id);
      if (llLine2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. All eight children are non-null here, because any
      // failed lookup has already broken out of the block.
      return new ViewAudioButtonBinding((LinearLayout) rootView, audioSwitch0, audioSwitch1,
          audioSwitch2, audioSwitch3, audioSwitch4, audioSwitch5, llLine1, llLine2);
    }
    // The message carries the full resource name: the package, followed by :id/ and the entry
    // name, such as audio_switch_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
