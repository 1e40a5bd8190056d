/*
 * Gives typed access to the views of an rv_item_safe_zone_list_in_register row: the zone icon and
 * name, a selection marker and a line view. Instances come from the inflate overloads or from bind
 * on an already inflated root. bind casts the root, then resolves four children in a fixed order,
 * and it returns only when all are found. Otherwise it throws, naming the first id it could not
 * find.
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

public final class RvItemSafeZoneListInRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; both come from the single root passed to bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSafeIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvSafeZoneName;

  @NonNull
  public final View vDecLine;

  private RvItemSafeZoneListInRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivSafeIcon,
      @NonNull ImageView ivSelected, @NonNull TextView tvSafeZoneName, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivSafeIcon = ivSafeIcon;
    this.ivSelected = ivSelected;
    this.tvSafeZoneName = tvSafeZoneName;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSafeZoneListInRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSafeZoneListInRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_safe_zone_list_in_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSafeZoneListInRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast makes a root other than a ConstraintLayout fail with ClassCastException before
      // any of the four lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_safe_icon;
      ImageView ivSafeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_safe_zone_name;
      TextView tvSafeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeZoneName == null) {
        break missingId;
      }

      // v_dec_line is bound as a plain View, so any view type with that id satisfies this lookup.
      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new RvItemSafeZoneListInRegisterBinding((ConstraintLayout) rootView, clRoot,
          ivSafeIcon, ivSelected, tvSafeZoneName, vDecLine);
    }
    // id names the first lookup that came back null; for example, a layout missing only
    // iv_selected reports iv_selected, even though tv_safe_zone_name and v_dec_line were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
