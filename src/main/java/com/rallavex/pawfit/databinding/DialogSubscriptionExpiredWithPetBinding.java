/*
 * Binds the layout of a subscription-expired dialog that lists pets, holding typed references to
 * its root and six descendant views. The inflate overloads create the view tree and hand it to
 * bind, which is the only place instances are built. bind checks each required child in turn and
 * throws on the first one that is absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogSubscriptionExpiredWithPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSignal;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final RecyclerView rvSubscriptionPets;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: callers get instances from inflate or bind, which guarantee that every argument is
   * non-null.
   */
  private DialogSubscriptionExpiredWithPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignal, @NonNull ConstraintLayout clRoot,
      @NonNull Guideline guideline2, @NonNull ImageView ivPasswordIcon,
      @NonNull RecyclerView rvSubscriptionPets, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSignal = btnSignal;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivPasswordIcon = ivPasswordIcon;
    this.rvSubscriptionPets = rvSubscriptionPets;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionExpiredWithPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionExpiredWithPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_subscription_expired_with_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionExpiredWithPetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so a failed search leaves id pointing at the view to
      // report. findChildViewById searches the descendants of rootView, and its result is cast to
      // the declared type.
      id = R.id.btn_signal;
      TextView btnSignal = ViewBindings.findChildViewById(rootView, R.id.btn_signal);
      if (btnSignal == null) {
        break missingId;
      }

      // clRoot is the root view itself, so it needs no lookup and no null check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, R.id.iv_password_icon);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.rv_subscription_pets;
      RecyclerView rvSubscriptionPets = ViewBindings.findChildViewById(rootView, R.id.rv_subscription_pets);
      if (rvSubscriptionPets == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clRoot receive the same object.
      return new DialogSubscriptionExpiredWithPetBinding((ConstraintLayout) rootView, btnSignal,
          clRoot, guideline2, ivPasswordIcon, rvSubscriptionPets, tvContent, tvTitle);
    }
    // A missing child surfaces as a NullPointerException whose message carries the full resource
    // name of the id recorded above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
