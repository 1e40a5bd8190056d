/*
 * Holds typed, non-null references to the views of the activity_debug_location layout, whose root
 * is a FixConstraintLayout: two buttons, one text input, a toolbar and five text views. inflate
 * builds the tree from the layout resource and delegates to bind. bind finds each view by id below
 * the root and builds the binding only if all nine are present; otherwise it throws, naming the
 * absent id. Nothing is looked up again after construction, so the fields stay as bind found them.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDebugLocationBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Button btnInput;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvOutput;

  @NonNull
  public final TextView tvOutputTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callers cannot pass arbitrary views here, because instances are created only at the end of
   * bind.
   */
  private ActivityDebugLocationBinding(@NonNull FixConstraintLayout rootView,
      @NonNull Button btnInput, @NonNull Button btnSave, @NonNull EditText etInput,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvData, @NonNull TextView tvDataTitle,
      @NonNull TextView tvOutput, @NonNull TextView tvOutputTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInput = btnInput;
    this.btnSave = btnSave;
    this.etInput = etInput;
    this.tbTitle = tbTitle;
    this.tvData = tvData;
    this.tvDataTitle = tvDataTitle;
    this.tvOutput = tvOutput;
    this.tvOutputTitle = tvOutputTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root rather than the
    // parent, which bind needs; attaching is done by hand afterward. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_debug_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLocationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null result jumps to the code after this block with id still naming the view that was
    // not found, which is the first missing one in the order below.
    missingId: {
      id = R.id.btn_input;
      Button btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_data_title;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_output;
      TextView tvOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tv_output_title;
      TextView tvOutputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FixConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityDebugLocationBinding((FixConstraintLayout) rootView, btnInput, btnSave,
          etInput, tbTitle, tvData, tvDataTitle, tvOutput, tvOutputTitle, tvTitle);
    }
    // For example, a layout without tv_output passes btn_input through tv_data_title and then
    // breaks with id equal to R.id.tv_output, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
