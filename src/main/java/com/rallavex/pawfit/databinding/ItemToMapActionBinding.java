/*
 * Binds the item_to_map_action layout: a LinearLayout root, exposed both as llRoot and through
 * getRoot, holding a FontFitTextView and a plain View. The inflate methods produce the tree and
 * pass its root to bind. bind casts the root, looks up the two children by id and either builds
 * the holder or throws, naming the first missing id.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemToMapActionBinding implements ViewBinding {
  /**
   * Same object as llRoot, kept private for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FontFitTextView tvMapName;

  @NonNull
  public final View vDecLine;

  private ItemToMapActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull FontFitTextView tvMapName, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvMapName = tvMapName;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToMapActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToMapActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Because attach is false, root is the inflated
    // LinearLayout itself, as bind expects.
    View root = inflater.inflate(R.layout.item_to_map_action, parent, false);
    // Passing true with a null parent fails, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToMapActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_map_name;
      // A view carrying tv_map_name that is not a FontFitTextView throws ClassCastException at
      // this assignment rather than being treated as missing.
      FontFitTextView tvMapName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapName == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new ItemToMapActionBinding((LinearLayout) rootView, llRoot, tvMapName, vDecLine);
    }
    // If tv_map_name is found but v_dec_line is not, id holds R.id.v_dec_line here, so the message
    // ends in id/v_dec_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
