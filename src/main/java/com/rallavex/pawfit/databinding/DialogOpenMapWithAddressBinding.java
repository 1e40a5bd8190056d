/*
 * Holds typed references to the views of the dialog_open_map_with_address layout: the map list,
 * the address text, the cancel and title texts and a spacer view. The inflate overloads inflate
 * the layout and pass its root to bind, and bind can also take a root inflated elsewhere. bind
 * resolves each child in a fixed order and builds the binding only when all of them are present,
 * so every public field is non-null once an instance exists.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class DialogOpenMapWithAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvMap;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final FontFitTextView tvCancel;

  @NonNull
  public final FontFitTextView tvTitleSelectMap;

  @NonNull
  public final View vSpace;

  private DialogOpenMapWithAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvMap, @NonNull TextView tvAddress,
      @NonNull FontFitTextView tvCancel, @NonNull FontFitTextView tvTitleSelectMap,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvMap = rvMap;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvTitleSelectMap = tvTitleSelectMap;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenMapWithAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenMapWithAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_open_map_with_address, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenMapWithAddressBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the exception below reports the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup here, so a root of the wrong type fails with
      // ClassCastException before any child is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.rv_map;
      RecyclerView rvMap = ViewBindings.findChildViewById(rootView, id);
      if (rvMap == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontFitTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title_select_map;
      FontFitTextView tvTitleSelectMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectMap == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new DialogOpenMapWithAddressBinding((ConstraintLayout) rootView, clRoot, rvMap,
          tvAddress, tvCancel, tvTitleSelectMap, vSpace);
    }
    // Reached only through a break, for example with id equal to R.id.tv_cancel when that view is
    // absent, and that id's resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
