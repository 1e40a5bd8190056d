/*
 * Wraps the view tree of the layout activity_weight_record_list and exposes its root and three
 * children as typed final fields. Both inflate overloads create the tree and pass it to bind, and
 * a caller holding an already inflated root can call bind directly. bind looks up each child by id
 * and stops at the first one that is absent. The root FixConstraintLayout is exposed twice,
 * through getRoot() and as llRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityWeightRecordListBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout llRoot;

  @NonNull
  public final RecyclerView rvWeightList;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityWeightRecordListBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout llRoot, @NonNull RecyclerView rvWeightList,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvWeightList = rvWeightList;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params here. Attaching happens through the explicit addView below, which means parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weight_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightRecordListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a view is missing, the break leaves id
    // holding exactly the id that failed, and the code after the block turns it into the exception
    // message.
    missingId: {
      // llRoot needs no lookup because it is the root itself. The cast throws ClassCastException
      // if the inflated root is not a FixConstraintLayout.
      FixConstraintLayout llRoot = (FixConstraintLayout) rootView;
      id = R.id.rv_weight_list;
      RecyclerView rvWeightList = ViewBindings.findChildViewById(rootView, id);
      if (rvWeightList == null) {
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

      return new ActivityWeightRecordListBinding((FixConstraintLayout) rootView, llRoot,
          rvWeightList, tbTitle, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the failing numeric id into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
