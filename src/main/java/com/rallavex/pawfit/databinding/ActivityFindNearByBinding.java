/*
 * Binds the find-nearby screen's inflated layout to typed fields. Callers can then reach its two
 * function switches, toolbar, title, status texts and signal-strength view without repeated
 * lookups. Either inflate overload builds the view tree from the layout resource and passes its
 * root to bind. bind looks up each required child and builds the immutable holder. The root must
 * be a FixConstraintLayout; it is returned by getRoot and also stored as llRoot. An absent
 * required child stops binding with an exception naming that child's id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.SignalStrengthView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.FindNearByFunctionSwitch;

public final class ActivityFindNearByBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FindNearByFunctionSwitch fsLight;

  @NonNull
  public final FindNearByFunctionSwitch fsSpeaker;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final FixConstraintLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final AppCompatTextView tipStatusText;

  @NonNull
  public final AppCompatTextView tvStatusText;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final SignalStrengthView vStatusView;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private ActivityFindNearByBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FindNearByFunctionSwitch fsLight, @NonNull FindNearByFunctionSwitch fsSpeaker,
      @NonNull FixConstraintLayout llRoot, @NonNull ToolbarCompat tbTitle,
      @NonNull AppCompatTextView tipStatusText, @NonNull AppCompatTextView tvStatusText,
      @NonNull FontFitTextView tvTitle, @NonNull SignalStrengthView vStatusView) {
    this.rootView = rootView;
    this.fsLight = fsLight;
    this.fsSpeaker = fsSpeaker;
    this.llRoot = llRoot;
    this.tbTitle = tbTitle;
    this.tipStatusText = tipStatusText;
    this.tvStatusText = tvStatusText;
    this.tvTitle = tvTitle;
    this.vStatusView = vStatusView;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindNearByBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs. The parent only supplies layout params here, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_find_near_by, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindNearByBinding bind(@NonNull View rootView) {
            // id always holds the id of the lookup being attempted, so when a check fails and
            // control falls out of the block it still names the view that was not found.
            int id;
            missingId: {
                id = R.id.fs_light;
                // findChildViewById searches the root's children, not the root itself; a match of
                // the wrong class throws ClassCastException here instead of the missing-view
                // error.
                FindNearByFunctionSwitch fsLight = (FindNearByFunctionSwitch) ViewBindings.findChildViewById(rootView, id);
                if (fsLight != null) {
                  id = R.id.fs_speaker;
                  FindNearByFunctionSwitch fsSpeaker = (FindNearByFunctionSwitch) ViewBindings.findChildViewById(rootView, id);
                  if (fsSpeaker != null) {
                    // The root is reused as llRoot without a lookup, because a search of the
                    // children would never return the root.
                    FixConstraintLayout llRoot = (FixConstraintLayout) rootView;
                    id = R.id.tb_title;
                    ToolbarCompat tbTitle = (ToolbarCompat) ViewBindings.findChildViewById(rootView, id);
                    if (tbTitle != null) {
                      id = R.id.tip_status_text;
                      AppCompatTextView tipStatusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                      if (tipStatusText != null) {
                        id = R.id.tv_status_text;
                        AppCompatTextView tvStatusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvStatusText != null) {
                          id = R.id.tv_title;
                          FontFitTextView tvTitle = (FontFitTextView) ViewBindings.findChildViewById(rootView, id);
                          if (tvTitle != null) {
                            id = R.id.v_status_view;
                            SignalStrengthView vStatusView = (SignalStrengthView) ViewBindings.findChildViewById(rootView, id);
                            if (vStatusView != null) {
                              // Reached only when all seven child lookups succeeded; the root cast
                              // relies on the layout's top element being a FixConstraintLayout.
                              return new ActivityFindNearByBinding((FixConstraintLayout) rootView, fsLight,
                                  fsSpeaker, llRoot, tbTitle, tipStatusText, tvStatusText, tvTitle, vStatusView);
                            }
                          }
                        }
                      }
                    }
                  }
                }
            }
    // Example: if fs_light is found but fs_speaker is not, id still equals R.id.fs_speaker, so
    // getResourceName yields a name of the form package:id/fs_speaker and the message ends with
    // it. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
