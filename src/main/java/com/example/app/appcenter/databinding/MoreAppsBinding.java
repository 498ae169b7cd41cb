/*
 * Gives typed access to the more-apps screen: a toolbar with back and share icons, a TabLayout, a
 * ViewPager, a no-package TextView and three state panels. The state panels are includes, each
 * wrapped in its own binding. bind finds each view by id in a fixed order. For an include, it
 * passes the found view to that panel's own bind before moving on. If any direct lookup fails,
 * bind throws with that id's resource name. A nested bind can instead fail with its own message,
 * or with ClassCastException when the view type does not match. The holder keeps these references
 * for the life of that view tree.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.app.appcenter.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the more-apps screen: toolbar with back and share, category tabs over their pager,
 * and the progress, no-internet, went-wrong and no-package states.
 */
public final class MoreAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final LayoutWentWrongBinding layoutWentWrong;

  @NonNull
  public final ImageView maIvBack;

  @NonNull
  public final ImageView maIvShare;

  @NonNull
  public final TabLayout maTabs;

  @NonNull
  public final ConstraintLayout maToolbar;

  @NonNull
  public final TextView tvNoPackage;

  @NonNull
  public final ViewPager viewPager;

  private MoreAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull LayoutProgressBinding layoutProgress,
      @NonNull LayoutWentWrongBinding layoutWentWrong, @NonNull ImageView maIvBack,
      @NonNull ImageView maIvShare, @NonNull TabLayout maTabs, @NonNull ConstraintLayout maToolbar,
      @NonNull TextView tvNoPackage, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutProgress = layoutProgress;
    this.layoutWentWrong = layoutWentWrong;
    this.maIvBack = maIvBack;
    this.maIvShare = maIvShare;
    this.maTabs = maTabs;
    this.maToolbar = maToolbar;
    this.tvNoPackage = tvNoPackage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false here; the explicit addView below
    // attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each include is bound as soon as it is found, so an error inside an include is raised before
    // any later outer view, such as ma_iv_back, is checked.
    missingId: {
      id = R.id.layout_no_internet;
      View layoutNoInternet = rootView.findViewById(id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // LayoutNoInternetBinding.bind casts this view to ConstraintLayout and then needs
      // tv_no_internet_retry inside it; if that child is missing, the message names the child
      // rather than layout_no_internet.
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = R.id.layout_progress;
      View layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }
      // LayoutProgressBinding.bind does no lookup; it only casts the found view to ProgressBar, so
      // a wrong view type fails here with ClassCastException.
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.layout_went_wrong;
      View layoutWentWrong = rootView.findViewById(id);
      if (layoutWentWrong == null) {
        break missingId;
      }
      // Like the no-internet panel, this include must have a ConstraintLayout root containing
      // tv_went_wrong_retry.
      LayoutWentWrongBinding binding_layoutWentWrong = LayoutWentWrongBinding.bind(layoutWentWrong);

      id = R.id.ma_iv_back;
      ImageView maIvBack = rootView.findViewById(id);
      if (maIvBack == null) {
        break missingId;
      }

      id = R.id.ma_iv_share;
      ImageView maIvShare = rootView.findViewById(id);
      if (maIvShare == null) {
        break missingId;
      }

      id = R.id.ma_tabs;
      TabLayout maTabs = rootView.findViewById(id);
      if (maTabs == null) {
        break missingId;
      }

      id = R.id.ma_toolbar;
      ConstraintLayout maToolbar = rootView.findViewById(id);
      if (maToolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_package;
      TextView tvNoPackage = rootView.findViewById(id);
      if (tvNoPackage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The screen root must be a ConstraintLayout; the cast runs only after all nine lookups have
      // succeeded.
      return new MoreAppsBinding((ConstraintLayout) rootView, binding_layoutNoInternet,
          binding_layoutProgress, binding_layoutWentWrong, maIvBack, maIvShare, maTabs, maToolbar,
          tvNoPackage, viewPager);
    }
    // The id here is whichever lookup last ran, so the message names the first view missing in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
