/*
 * Binds one rv_item_walk_history card: a CardView root and fourteen required descendants, namely
 * four image views, six text views, a MapLogoView, a nested RecyclerView and two plain views.
 * inflate creates the card and hands it to bind; bind checks the children one by one in a fixed
 * order and returns a holder only when all fourteen resolve, otherwise it throws naming the first
 * one missing. The holder exposes the views as they are and sets no content, adapter or listener
 * on any of them.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.MapLogoView;

public final class RvItemWalkHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView object as rootView; bind takes it by casting the root, not by id, so no lookup
   * can fail for it.
   */
  @NonNull
  public final CardView cvCardRoot;

  @NonNull
  public final ImageView ivReportPath;

  @NonNull
  public final ImageView ivWalkDistance;

  @NonNull
  public final ImageView ivWalkSpeed;

  @NonNull
  public final ImageView ivWalkTime;

  @NonNull
  public final MapLogoView mapLogo;

  /**
   * A nested list inside each card; bind only finds this view, and this class attaches no adapter
   * or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvPetsHeader;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvWalkDistance;

  /**
   * Declared as FontFitTextView rather than TextView, so the view found for tv_walk_speed must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FontFitTextView tvWalkSpeed;

  @NonNull
  public final TextView tvWalkTime;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDecLine;

  private RvItemWalkHistoryBinding(@NonNull CardView rootView, @NonNull CardView cvCardRoot,
      @NonNull ImageView ivReportPath, @NonNull ImageView ivWalkDistance,
      @NonNull ImageView ivWalkSpeed, @NonNull ImageView ivWalkTime, @NonNull MapLogoView mapLogo,
      @NonNull RecyclerView rvPetsHeader, @NonNull TextView tvEndTime,
      @NonNull TextView tvReportTitle, @NonNull TextView tvStartTime,
      @NonNull TextView tvWalkDistance, @NonNull FontFitTextView tvWalkSpeed,
      @NonNull TextView tvWalkTime, @NonNull View vBottom, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.cvCardRoot = cvCardRoot;
    this.ivReportPath = ivReportPath;
    this.ivWalkDistance = ivWalkDistance;
    this.ivWalkSpeed = ivWalkSpeed;
    this.ivWalkTime = ivWalkTime;
    this.mapLogo = mapLogo;
    this.rvPetsHeader = rvPetsHeader;
    this.tvEndTime = tvEndTime;
    this.tvReportTitle = tvReportTitle;
    this.tvStartTime = tvStartTime;
    this.tvWalkDistance = tvWalkDistance;
    this.tvWalkSpeed = tvWalkSpeed;
    this.tvWalkTime = tvWalkTime;
    this.vBottom = vBottom;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the card itself; parent only shapes its layout params, and
    // attaching happens below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_walk_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One labeled block serves all fourteen lookups: each null breaks out with id set to the
    // failing lookup; e.g. a card whose layout lacks map_logo passes the four image checks, stops
    // at the fifth, and the message names map_logo.
    missingId: {
      CardView cvCardRoot = (CardView) rootView;

      id = R.id.iv_report_path;
      ImageView ivReportPath = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPath == null) {
        break missingId;
      }

      id = R.id.iv_walk_distance;
      ImageView ivWalkDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkDistance == null) {
        break missingId;
      }

      id = R.id.iv_walk_speed;
      ImageView ivWalkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkSpeed == null) {
        break missingId;
      }

      id = R.id.iv_walk_time;
      ImageView ivWalkTime = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkTime == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.rv_pets_header;
      RecyclerView rvPetsHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvPetsHeader == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_walk_distance;
      TextView tvWalkDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkDistance == null) {
        break missingId;
      }

      id = R.id.tv_walk_speed;
      FontFitTextView tvWalkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_walk_time;
      TextView tvWalkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkTime == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; several neighbours
      // share a type (four ImageViews, five TextViews, two Views), so a swap would still compile
      // and bind the wrong view to a field.
      return new RvItemWalkHistoryBinding((CardView) rootView, cvCardRoot, ivReportPath,
          ivWalkDistance, ivWalkSpeed, ivWalkTime, mapLogo, rvPetsHeader, tvEndTime, tvReportTitle,
          tvStartTime, tvWalkDistance, tvWalkSpeed, tvWalkTime, vBottom, vDecLine);
    }
    // Only a break reaches this point, so id names exactly one missing view, the first in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
