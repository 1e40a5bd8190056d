/*
 * Maps the activity_auth_history layout onto typed view fields. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id and either
 * returns one binding holding them all or throws, naming the first id it could not find. The root
 * must be a FixConstraintLayout, and clRoot is that root object itself, not a child.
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

public final class ActivityAuthHistoryBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvHistories;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityAuthHistoryBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull RecyclerView rvHistories,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvHistories = rvHistories;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching happens below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_auth_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // A root that is not a FixConstraintLayout fails here with ClassCastException, before any
      // child is looked up.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.rv_histories;
      // Lookups stop at the first null. If rv_histories and tv_title are both absent, only
      // rv_histories is reported.
      RecyclerView rvHistories = ViewBindings.findChildViewById(rootView, id);
      if (rvHistories == null) {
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

      return new ActivityAuthHistoryBinding((FixConstraintLayout) rootView, clRoot, rvHistories,
          tbTitle, tvTitle);
    }
    // id still holds the id whose lookup failed, because each step sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
