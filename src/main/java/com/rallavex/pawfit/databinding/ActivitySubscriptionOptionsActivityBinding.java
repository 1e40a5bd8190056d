/*
 * Binds the subscription-options layout to typed view references. inflate loads the layout
 * resource and hands its root to bind, which casts the root to FixConstraintLayout and then looks
 * up fifteen descendant views by id. The three option rows (gift code, renew, transfer) each get a
 * container, an icon, a right arrow and a label, and there are also a toolbar, a tip text and a
 * title text. Every lookup must succeed, because the first id that is not found stops binding with
 * a NullPointerException naming that id. The object only holds references once bind returns, so
 * callers read its public fields directly.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySubscriptionOptionsActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind passes the same cast root for this
   * field and for clRoot, so both always refer to one view.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Alias of the root view rather than the result of an id search, so it is non-null whenever bind
   * succeeds.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  /**
   * Container of the gift-code row; its icon, arrow and label fields are found by their own
   * searches from the root, not through this container.
   */
  @NonNull
  public final ConstraintLayout clSubscriptionOptionsGiftCode;

  @NonNull
  public final ConstraintLayout clSubscriptionOptionsRenew;

  @NonNull
  public final ConstraintLayout clSubscriptionOptionsTransfer;

  @NonNull
  public final ImageView ivSubscriptionOptionsGiftCodeIcon;

  @NonNull
  public final ImageView ivSubscriptionOptionsGiftCodeRightArrow;

  @NonNull
  public final ImageView ivSubscriptionOptionsRenewIcon;

  @NonNull
  public final ImageView ivSubscriptionOptionsRenewRightArrow;

  @NonNull
  public final ImageView ivSubscriptionOptionsTransferIcon;

  @NonNull
  public final ImageView ivSubscriptionOptionsTransferRightArrow;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvSubscriptionOptionsGiftCode;

  @NonNull
  public final TextView tvSubscriptionOptionsRenew;

  @NonNull
  public final TextView tvSubscriptionOptionsTransfer;

  @NonNull
  public final TextView tvTipSubscriptionOption;

  @NonNull
  public final TextView tvTitle;

  private ActivitySubscriptionOptionsActivityBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ConstraintLayout clSubscriptionOptionsGiftCode,
      @NonNull ConstraintLayout clSubscriptionOptionsRenew,
      @NonNull ConstraintLayout clSubscriptionOptionsTransfer,
      @NonNull ImageView ivSubscriptionOptionsGiftCodeIcon,
      @NonNull ImageView ivSubscriptionOptionsGiftCodeRightArrow,
      @NonNull ImageView ivSubscriptionOptionsRenewIcon,
      @NonNull ImageView ivSubscriptionOptionsRenewRightArrow,
      @NonNull ImageView ivSubscriptionOptionsTransferIcon,
      @NonNull ImageView ivSubscriptionOptionsTransferRightArrow, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvSubscriptionOptionsGiftCode, @NonNull TextView tvSubscriptionOptionsRenew,
      @NonNull TextView tvSubscriptionOptionsTransfer, @NonNull TextView tvTipSubscriptionOption,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clSubscriptionOptionsGiftCode = clSubscriptionOptionsGiftCode;
    this.clSubscriptionOptionsRenew = clSubscriptionOptionsRenew;
    this.clSubscriptionOptionsTransfer = clSubscriptionOptionsTransfer;
    this.ivSubscriptionOptionsGiftCodeIcon = ivSubscriptionOptionsGiftCodeIcon;
    this.ivSubscriptionOptionsGiftCodeRightArrow = ivSubscriptionOptionsGiftCodeRightArrow;
    this.ivSubscriptionOptionsRenewIcon = ivSubscriptionOptionsRenewIcon;
    this.ivSubscriptionOptionsRenewRightArrow = ivSubscriptionOptionsRenewRightArrow;
    this.ivSubscriptionOptionsTransferIcon = ivSubscriptionOptionsTransferIcon;
    this.ivSubscriptionOptionsTransferRightArrow = ivSubscriptionOptionsTransferRightArrow;
    this.tbTitle = tbTitle;
    this.tvSubscriptionOptionsGiftCode = tvSubscriptionOptionsGiftCode;
    this.tvSubscriptionOptionsRenew = tvSubscriptionOptionsRenew;
    this.tvSubscriptionOptionsTransfer = tvSubscriptionOptionsTransfer;
    this.tvTipSubscriptionOption = tvTipSubscriptionOption;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as FixConstraintLayout instead of View, narrowing the ViewBinding
   * return type so callers need no cast.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so LayoutInflater has no container to turn the root's
   * layout_ attributes into LayoutParams.
   */
  @NonNull
  public static ActivitySubscriptionOptionsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so it can build matching LayoutParams; attachment there
   * is always false and done with addView instead, so bind gets the inflated root rather than the
   * parent that an attaching inflate would return.
   */
  @NonNull
  public static ActivitySubscriptionOptionsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_options_activity, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionOptionsActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leads to the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, leaving id
    // set to the id that failed; on success the return inside the block is reached instead.
    missingId: {
      // The cast runs before any search, so a root of another type throws ClassCastException
      // before any id is checked.
      FixConstraintLayout rootView0 = (FixConstraintLayout) rootView;
      id = R.id.cl_subscription_options_gift_code;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches, which triggers the break.
      ConstraintLayout clSubscriptionOptionsGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionOptionsGiftCode == null) {
        break missingId;
      }

      id = R.id.cl_subscription_options_renew;
      ConstraintLayout clSubscriptionOptionsRenew = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionOptionsRenew == null) {
        break missingId;
      }

      id = R.id.cl_subscription_options_transfer;
      ConstraintLayout clSubscriptionOptionsTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionOptionsTransfer == null) {
        break missingId;
      }

      id = R.id.iv_subscription_options_gift_code_icon;
      ImageView ivSubscriptionOptionsGiftCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionOptionsGiftCodeIcon == null) {
        break missingId;
      }

      id = R.id.iv_subscription_options_gift_code_right_arrow;
      ImageView ivSubscriptionOptionsGiftCodeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionOptionsGiftCodeRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_subscription_options_renew_icon;
      ImageView ivSubscriptionOptionsRenewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionOptionsRenewIcon == null) {
        break missingId;
      }

      id = R.id.iv_subscription_options_renew_right_arrow;
      ImageView ivSubscriptionOptionsRenewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionOptionsRenewRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_subscription_options_transfer_icon;
      ImageView ivSubscriptionOptionsTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionOptionsTransferIcon == null) {
        break missingId;
      }

      id = R.id.iv_subscription_options_transfer_right_arrow;
      ImageView ivSubscriptionOptionsTransferRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionOptionsTransferRightArrow == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscription_options_gift_code;
      TextView tvSubscriptionOptionsGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionOptionsGiftCode == null) {
        break missingId;
      }

      id = R.id.tv_subscription_options_renew;
      TextView tvSubscriptionOptionsRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionOptionsRenew == null) {
        break missingId;
      }

      id = R.id.tv_subscription_options_transfer;
      TextView tvSubscriptionOptionsTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionOptionsTransfer == null) {
        break missingId;
      }

      id = R.id.tv_tip_subscription_option;
      TextView tvTipSubscriptionOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSubscriptionOption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the lookup order above decides which
      // id is reported when several are absent.
      return new ActivitySubscriptionOptionsActivityBinding((FixConstraintLayout) rootView,
          rootView0, clSubscriptionOptionsGiftCode, clSubscriptionOptionsRenew,
          clSubscriptionOptionsTransfer, ivSubscriptionOptionsGiftCodeIcon,
          ivSubscriptionOptionsGiftCodeRightArrow, ivSubscriptionOptionsRenewIcon,
          ivSubscriptionOptionsRenewRightArrow, ivSubscriptionOptionsTransferIcon,
          ivSubscriptionOptionsTransferRightArrow, tbTitle, tvSubscriptionOptionsGiftCode,
          tvSubscriptionOptionsRenew, tvSubscriptionOptionsTransfer, tvTipSubscriptionOption,
          tvTitle);
    }
    // getResourceName turns the failing integer id into its resource name, so a missing tv_title
    // gives a message ending in id/tv_title instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
