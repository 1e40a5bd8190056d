/*
 * Gives typed access to a share sheet whose root is a CardView holding one outer row container and
 * four option rows. The inflate overloads produce the tree and pass it to bind. bind collects
 * every row by ID and builds the object only when all are present, otherwise it throws with the
 * missing ID's name. cvShare and the private root refer to the same view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogBottomShareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareFacebook;

  @NonNull
  public final LinearLayout llShareMore;

  @NonNull
  public final LinearLayout llShareWhatsapp;

  private DialogBottomShareBinding(@NonNull CardView rootView, @NonNull CardView cvShare,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShareFacebook, @NonNull LinearLayout llShareMore,
      @NonNull LinearLayout llShareWhatsapp) {
    this.rootView = rootView;
    this.cvShare = cvShare;
    this.llEmail = llEmail;
    this.llShare = llShare;
    this.llShareFacebook = llShareFacebook;
    this.llShareMore = llShareMore;
    this.llShareWhatsapp = llShareWhatsapp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView rather than by the inflater. A null
    // parent is therefore only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareBinding bind(@NonNull View rootView) {
    // id always tracks the lookup in progress. Because cvShare needs no lookup, the earliest ID
    // that can be reported missing is ll_email.
    int id;
    missingId: {
      // cvShare is the root cast directly, so it can never be missing. A root of another class
      // throws ClassCastException before any ID check runs.
      CardView cvShare = (CardView) rootView;

      id = R.id.ll_email;
      // Each found view must also be a LinearLayout; a view with the right ID but another type
      // throws ClassCastException here rather than taking the break.
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_facebook;
      LinearLayout llShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llShareFacebook == null) {
        break missingId;
      }

      id = R.id.ll_share_more;
      LinearLayout llShareMore = ViewBindings.findChildViewById(rootView, id);
      if (llShareMore == null) {
        break missingId;
      }

      id = R.id.ll_share_whatsapp;
      LinearLayout llShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llShareWhatsapp == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the value returned by getRoot and once as the
      // public cvShare field.
      return new DialogBottomShareBinding((CardView) rootView, cvShare, llEmail, llShare,
          llShareFacebook, llShareMore, llShareWhatsapp);
    }
    // Reached only by breaking out of the labeled block; the numeric ID is turned into its
    // resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
