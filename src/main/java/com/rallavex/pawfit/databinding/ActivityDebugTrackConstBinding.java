/*
 * Holds typed references to the seven views of one inflated layout: a FixLinearLayout root, three
 * buttons, two text fields, a toolbar and a title text view. Both inflate overloads pass the
 * created tree to bind, which looks up each child by id and builds the instance only when every
 * lookup succeeds, so a returned binding never carries a null view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDebugTrackConstBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final Button btnBlueToothTime;

  @NonNull
  public final Button btnOneLocation;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText etBlueToothTime;

  @NonNull
  public final EditText etOneLocation;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityDebugTrackConstBinding(@NonNull FixLinearLayout rootView,
      @NonNull Button btnBlueToothTime, @NonNull Button btnOneLocation, @NonNull Button btnReset,
      @NonNull EditText etBlueToothTime, @NonNull EditText etOneLocation,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBlueToothTime = btnBlueToothTime;
    this.btnOneLocation = btnOneLocation;
    this.btnReset = btnReset;
    this.etBlueToothTime = etBlueToothTime;
    this.etOneLocation = etOneLocation;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTrackConstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTrackConstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only lends layout params, and attaching
    // happens by hand below so the returned root is the inflated view, not the parent. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_debug_track_const, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTrackConstBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Lookups run in a fixed order and the first null leaves the block; if btn_reset is absent,
    // the two earlier buttons are found, id holds R.id.btn_reset and the code below reports that
    // name.
    missingId: {
      id = R.id.btn_blue_tooth_time;
      Button btnBlueToothTime = ViewBindings.findChildViewById(rootView, id);
      if (btnBlueToothTime == null) {
        break missingId;
      }

      id = R.id.btn_one_location;
      Button btnOneLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOneLocation == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.et_blue_tooth_time;
      EditText etBlueToothTime = ViewBindings.findChildViewById(rootView, id);
      if (etBlueToothTime == null) {
        break missingId;
      }

      id = R.id.et_one_location;
      EditText etOneLocation = ViewBindings.findChildViewById(rootView, id);
      if (etOneLocation == null) {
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

      // Throws ClassCastException when the view passed in is not a FixLinearLayout.
      return new ActivityDebugTrackConstBinding((FixLinearLayout) rootView, btnBlueToothTime,
          btnOneLocation, btnReset, etBlueToothTime, etOneLocation, tbTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
