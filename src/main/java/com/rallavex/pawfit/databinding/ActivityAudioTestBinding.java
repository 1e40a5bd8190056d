/*
 * Holds typed references to the audio test screen's views: a constraint-layout root, five buttons,
 * a toolbar and two text views. The inflate overloads build the view tree and pass it to bind, and
 * bind can also wrap a tree inflated elsewhere. bind either returns an instance with every field
 * filled or throws, so no field is null after construction.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityAudioTestBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Button btnGood;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnPlayUri;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityAudioTestBinding(@NonNull FixConstraintLayout rootView, @NonNull Button btnGood,
      @NonNull Button btnPlay, @NonNull Button btnPlayUri, @NonNull Button btnRecord,
      @NonNull Button btnUpload, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTextSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGood = btnGood;
    this.btnPlay = btnPlay;
    this.btnPlayUri = btnPlayUri;
    this.btnRecord = btnRecord;
    this.btnUpload = btnUpload;
    this.tbTitle = tbTitle;
    this.tvTextSize = tvTextSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and the returned view
    // is the layout's own root; attaching is then done by hand. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_audio_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, so with btn_play and btn_upload both absent the exception
    // names btn_play, the earlier one.
    missingId: {
      id = R.id.btn_good;
      Button btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_uri;
      Button btnPlayUri = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayUri == null) {
        break missingId;
      }

      id = R.id.btn_record;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FixConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAudioTestBinding((FixConstraintLayout) rootView, btnGood, btnPlay,
          btnPlayUri, btnRecord, btnUpload, tbTitle, tvTextSize, tvTitle);
    }
    // Converts the numeric id to its full resource name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
