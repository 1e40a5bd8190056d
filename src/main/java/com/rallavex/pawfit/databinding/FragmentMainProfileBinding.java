/*
 * Connects the fragment_main_profile layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up each of the fourteen required child views by id and
 * creates a binding only when every lookup succeeds. Callers then use the public final fields for
 * the views and getRoot for the whole tree. A binding never holds a null view, because the private
 * constructor is called only after all fourteen lookups have returned a view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.ArcView;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.SpringScrollView;
import com.rallavex.pawfit.mvp.ui.view.SquareImageView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class FragmentMainProfileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its concrete
   * FixConstraintLayout type.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ArcView avCenter;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final ImageView ivMyHeader;

  @NonNull
  public final SquareImageView ivProfileBackground;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final SpringScrollView ssvProfile;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDecLine;

  /**
   * Private, so bind is the only way to get an instance. The arguments are stored as given, with
   * no checks of their own.
   */
  private FragmentMainProfileBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ArcView avCenter, @NonNull View bg, @NonNull ConstraintLayout clContent,
      @NonNull FloatingErrorView fevInfo, @NonNull CardView ivHeaderCard,
      @NonNull ImageView ivMyHeader, @NonNull SquareImageView ivProfileBackground,
      @NonNull ImageView ivScanCode, @NonNull RecyclerView rvPets,
      @NonNull SpringScrollView ssvProfile, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.avCenter = avCenter;
    this.bg = bg;
    this.clContent = clContent;
    this.fevInfo = fevInfo;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.ivProfileBackground = ivProfileBackground;
    this.ivScanCode = ivScanCode;
    this.rvPets = rvPets;
    this.ssvProfile = ssvProfile;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vDecLine = vDecLine;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so callers get a
   * FixConstraintLayout without casting.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes produce
   * no layout params, and the tree is attached nowhere.
   */
  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind must search. A given parent only supplies layout params here;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_main_profile, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a FixConstraintLayout. A root of another type
   * makes the cast in the return throw ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static FragmentMainProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so at a break it still holds the id being searched for. The
      // lookups run in a fixed order, so when several views are absent only the first one in that
      // order is reported.
      id = R.id.av_center;
      ArcView avCenter = ViewBindings.findChildViewById(rootView, id);
      if (avCenter == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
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

      id = R.id.iv_profile_background;
      SquareImageView ivProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground == null) {
        break missingId;
      }

      id = R.id.iv_scan_code;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.ssv_profile;
      SpringScrollView ssvProfile = ViewBindings.findChildViewById(rootView, id);
      if (ssvProfile == null) {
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is what lets all fields be non-null.
      return new FragmentMainProfileBinding((FixConstraintLayout) rootView, avCenter, bg,
          clContent, fevInfo, ivHeaderCard, ivMyHeader, ivProfileBackground, ivScanCode, rvPets,
          ssvProfile, tbTitle, tvTitle, tvUserName, vDecLine);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number. For example, if av_center is found but bg is not, the name ends in id/bg.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; a partially filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
