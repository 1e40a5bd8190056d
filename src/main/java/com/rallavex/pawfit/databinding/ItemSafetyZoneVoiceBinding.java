/*
 * Connects the item_safety_zone_voice layout, whose root is a ConstraintLayout, to typed fields
 * for a selection icon and a name label. Callers can inflate, which builds the view tree and hands
 * its root to bind, or they can call bind on a view they already hold. Both routes end in the
 * private constructor, so an instance only exists when every view is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemSafetyZoneVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clItem is not looked up by id. bind casts rootView to ConstraintLayout and stores that same
   * object here and in rootView, so clItem and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvVoiceName;

  private ItemSafetyZoneVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivSelected,
      @NonNull TextView tvVoiceName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivSelected = ivSelected;
    this.tvVoiceName = tvVoiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSafetyZoneVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSafetyZoneVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // the call returns the new root itself, which is the view bind needs. Attaching is then done
    // as a separate step, and passing true requires a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_safety_zone_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSafetyZoneVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      return new ItemSafetyZoneVoiceBinding((ConstraintLayout) rootView, clItem, ivSelected,
          tvVoiceName);
    }
    // getResourceName turns the numeric id of the first missing child into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
