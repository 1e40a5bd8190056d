/*
 * Binds the friend-request message screen: select-all and delete buttons, a guideline, a nested
 * save binding, an image, a RecyclerView and SmartRefreshLayout, the toolbar and title, and a
 * delete-mode view. inflate creates the tree and passes its root to bind. bind checks each
 * required child in turn and wraps the included save view in its own ViewSaveInToolbarBinding
 * before building the holder. The FixConstraintLayout root is exposed both through getRoot and as
 * clRoot. A missing child stops binding with an exception naming its id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFriendRequestMessageBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline3;

  /**
   * Holds a nested binding for the included layout rather than the raw view, so its children are
   * reached through includeSave's fields.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivGrabage;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SmartRefreshLayout srlMessage;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  /**
   * Typed as plain View, so bind applies no cast and any view class with this id is accepted.
   */
  @NonNull
  public final View viewDeleteMode;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and clRoot.
   */
  private ActivityFriendRequestMessageBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnAll, @NonNull TextView btnDelete, @NonNull FixConstraintLayout clRoot,
      @NonNull Guideline guideline3, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull ImageView ivGrabage, @NonNull RecyclerView rvMessage,
      @NonNull SmartRefreshLayout srlMessage, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvTitle, @NonNull View viewDeleteMode) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.clRoot = clRoot;
    this.guideline3 = guideline3;
    this.includeSave = includeSave;
    this.ivGrabage = ivGrabage;
    this.rvMessage = rvMessage;
    this.srlMessage = srlMessage;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.viewDeleteMode = viewDeleteMode;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendRequestMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRequestMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; passing false keeps the returned view the layout
    // root, which bind requires.
    View root = inflater.inflate(R.layout.activity_friend_request_message, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRequestMessageBinding bind(@NonNull View rootView) {
            // id is updated before each lookup so that after a failed check it names exactly the
            // view that was missing.
            int id;
            missingId: {
                id = R.id.btn_all;
                TextView btnAll = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (btnAll != null) {
                  id = R.id.btn_delete;
                  TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (btnDelete != null) {
                    // The root is taken directly, since findChildViewById looks only among the
                    // root's children and cannot return the root itself.
                    FixConstraintLayout clRoot = (FixConstraintLayout) rootView;
                    id = R.id.guideline3;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (guideline3 != null) {
                      id = R.id.include_save;
                      // The include is found as a plain View first; a null here reports
                      // include_save as missing before the nested bind runs.
                      View includeSave = ViewBindings.findChildViewById(rootView, id);
                      if (includeSave != null) {
                        // The nested binding is built inside the chain, so anything it throws
                        // propagates out of this bind before iv_grabage is looked up.
                        ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);
                        id = R.id.iv_grabage;
                        ImageView ivGrabage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivGrabage != null) {
                          id = R.id.rv_message;
                          RecyclerView rvMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                          if (rvMessage != null) {
                            id = R.id.srl_message;
                            SmartRefreshLayout srlMessage = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (srlMessage != null) {
                              id = R.id.tb_title;
                              ToolbarCompat tbTitle = (ToolbarCompat) ViewBindings.findChildViewById(rootView, id);
                              if (tbTitle != null) {
                                id = R.id.tv_title;
                                FontFitTextView tvTitle = (FontFitTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                  id = R.id.view_delete_mode;
                                  View viewDeleteMode = ViewBindings.findChildViewById(rootView, id);
                                  if (viewDeleteMode != null) {
                                    // Reached only after all ten child lookups succeed.
                                    return new ActivityFriendRequestMessageBinding((FixConstraintLayout) rootView,
                                        btnAll, btnDelete, clRoot, guideline3, binding_includeSave, ivGrabage,
                                        rvMessage, srlMessage, tbTitle, tvTitle, viewDeleteMode);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
            }
    // Example: if rv_message is absent, id equals R.id.rv_message when control leaves the block,
    // and the message ends with a name of the form package:id/rv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
