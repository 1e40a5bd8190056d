/*
 * Inflates the activity_walk_friend_detail_profile layout and gathers its views into final fields.
 * Both inflate overloads end in bind, which finds each required id beneath the root in order and
 * only then calls the private constructor. The first id that is not found stops bind with a
 * NullPointerException naming it, so a partly filled binding is never returned. getRoot hands back
 * the root as a FixConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Fields are set once by bind and are final, each non-null and found under the same root view.
 */
public final class ActivityWalkFriendDetailProfileBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteUser;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final ImageView ivMyHeader;

  @NonNull
  public final PetProfileItemView ppivAddress;

  @NonNull
  public final PetProfileItemView ppivContract;

  @NonNull
  public final PetProfileItemView ppivEmail;

  @NonNull
  public final PetProfileItemView ppivName;

  @NonNull
  public final PetProfileItemView ppivPawfitId;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopDec;

  /**
   * Private, so bind is the only caller; it stores the arguments without checking them.
   */
  private ActivityWalkFriendDetailProfileBinding(@NonNull FixConstraintLayout rootView,
      @NonNull Button btnDeleteUser, @NonNull CardView ivHeaderCard,
      @NonNull ImageView ivMyHeader, @NonNull PetProfileItemView ppivAddress,
      @NonNull PetProfileItemView ppivContract, @NonNull PetProfileItemView ppivEmail,
      @NonNull PetProfileItemView ppivName, @NonNull PetProfileItemView ppivPawfitId,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle, @NonNull View vTopDec) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.ppivAddress = ppivAddress;
    this.ppivContract = ppivContract;
    this.ppivEmail = ppivEmail;
    this.ppivName = ppivName;
    this.ppivPawfitId = ppivPawfitId;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.vTopDec = vTopDec;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: no layout params are derived from a container, so the caller attaches the
   * root itself.
   */
  @NonNull
  public static ActivityWalkFriendDetailProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root bind needs, then adds
   * it to parent by hand when asked; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityWalkFriendDetailProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_walk_friend_detail_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and keeps the current one in id, so a null lookup breaks out
   * with id naming the missing view; for example, a layout that lacks ppiv_email but holds the
   * earlier ids stops with R.id.ppiv_email in id.
   */
  @NonNull
  public static ActivityWalkFriendDetailProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_delete_user;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.iv_header_card;
      CardView ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.iv_my_header;
      ImageView ivMyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeader == null) {
        break missingId;
      }

      id = R.id.ppiv_address;
      PetProfileItemView ppivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ppivAddress == null) {
        break missingId;
      }

      id = R.id.ppiv_contract;
      PetProfileItemView ppivContract = ViewBindings.findChildViewById(rootView, id);
      if (ppivContract == null) {
        break missingId;
      }

      id = R.id.ppiv_email;
      PetProfileItemView ppivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ppivEmail == null) {
        break missingId;
      }

      id = R.id.ppiv_name;
      PetProfileItemView ppivName = ViewBindings.findChildViewById(rootView, id);
      if (ppivName == null) {
        break missingId;
      }

      id = R.id.ppiv_pawfit_id;
      PetProfileItemView ppivPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (ppivPawfitId == null) {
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

      id = R.id.v_top_dec;
      View vTopDec = ViewBindings.findChildViewById(rootView, id);
      if (vTopDec == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; unlike ActivityVetContactBinding, the root
      // is cast only here, so a root of another class throws ClassCastException only after every
      // lookup has passed.
      return new ActivityWalkFriendDetailProfileBinding((FixConstraintLayout) rootView,
          btnDeleteUser, ivHeaderCard, ivMyHeader, ppivAddress, ppivContract, ppivEmail, ppivName,
          ppivPawfitId, tbTitle, tvTitle, vTopDec);
    }
    // Reached only by a break; the resource name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
