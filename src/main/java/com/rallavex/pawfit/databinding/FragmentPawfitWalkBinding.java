package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.NestedMapRecyclerView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * The type Fragment pawfit walk binding.
 */
public final class FragmentPawfitWalkBinding implements ViewBinding {
  /**
   * bind casts to this type, so the layout's root element must be a FixConstraintLayout.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * The Rv pawfit walk.
   */
  @NonNull
  public final NestedMapRecyclerView rvPawfitWalk;

  /**
   * The Tb title.
   */
  @NonNull
  public final ToolbarCompat tbTitle;

  /**
   * The Tv title.
   */
  @NonNull
  public final TextView tvTitle;

  private FragmentPawfitWalkBinding(@NonNull FixConstraintLayout rootView,
      @NonNull NestedMapRecyclerView rvPawfitWalk, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvPawfitWalk = rvPawfitWalk;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment pawfit walk binding.
   *
   * @param inflater the inflater
   * @return the fragment pawfit walk binding
   */
  @NonNull
  public static FragmentPawfitWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment pawfit walk binding.
   *
   * @param inflater the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the fragment pawfit walk binding
   */
  @NonNull
  public static FragmentPawfitWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Adding the root to the parent is left
    // to the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_pawfit_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment pawfit walk binding.
   *
   * @param rootView the root view
   * @return the fragment pawfit walk binding
   */
  @NonNull
  public static FragmentPawfitWalkBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it still holds the failing ID once a break leaves it.
    int id;
    // The three lookups run in field order. The first missing view ends the block, and only that
    // ID is reported.
    missingId: {
      id = R.id.rv_pawfit_walk;
      // A view found under this ID but of another class throws ClassCastException here. Only a
      // null result takes the missing-ID path.
      NestedMapRecyclerView rvPawfitWalk = ViewBindings.findChildViewById(rootView, id);
      if (rvPawfitWalk == null) {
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

      // Reached only when all three views exist. The root cast throws ClassCastException if the
      // root element is of another class.
      return new FragmentPawfitWalkBinding((FixConstraintLayout) rootView, rvPawfitWalk, tbTitle,
          tvTitle);
    }
    // Resolves the integer ID to its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
