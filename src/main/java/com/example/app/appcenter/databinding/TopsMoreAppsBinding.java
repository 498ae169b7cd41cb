/*
 * Gives typed access to the top more-apps block: a title, a RecyclerView grid, a container
 * ConstraintLayout, a no-package TextView and the progress, no-internet and went-wrong includes.
 * The inflate overloads build tops_more_apps and call bind. bind looks up each view by id, binding
 * each include through its own bind right after finding it. It builds the holder only when all
 * lookups and nested binds succeed. A missing direct child ends in a NullPointerException with
 * that view's resource name.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.app.appcenter.R;

/**
 * Binding for TopsMoreAppsView: its title, the grid of apps with the progress, no-internet and
 * went-wrong states in their container, and the no-package text.
 */
public final class TopsMoreAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final LayoutWentWrongBinding layoutWentWrong;

  @NonNull
  public final RecyclerView maRvMoreApps;

  @NonNull
  public final TextView tvNoPackage;

  @NonNull
  public final TextView tvTitle;

  private TopsMoreAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull LayoutProgressBinding layoutProgress,
      @NonNull LayoutWentWrongBinding layoutWentWrong, @NonNull RecyclerView maRvMoreApps,
      @NonNull TextView tvNoPackage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutProgress = layoutProgress;
    this.layoutWentWrong = layoutWentWrong;
    this.maRvMoreApps = maRvMoreApps;
    this.tvNoPackage = tvNoPackage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopsMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopsMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tops_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopsMoreAppsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is cl_container, the three includes, ma_rv_more_apps, tv_no_package, tv_title; the
    // first failure in that order is the one reported.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      View layoutNoInternet = rootView.findViewById(id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The nested bind casts the include to ConstraintLayout and requires its retry view, so a
      // broken include fails here with that child's name.
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = R.id.layout_progress;
      View layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }
      // The progress include is only cast to ProgressBar, with no lookup, so a mismatched view
      // type throws ClassCastException here.
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.layout_went_wrong;
      View layoutWentWrong = rootView.findViewById(id);
      if (layoutWentWrong == null) {
        break missingId;
      }
      // The went-wrong include must also have a ConstraintLayout root holding tv_went_wrong_retry.
      LayoutWentWrongBinding binding_layoutWentWrong = LayoutWentWrongBinding.bind(layoutWentWrong);

      id = R.id.ma_rv_more_apps;
      RecyclerView maRvMoreApps = rootView.findViewById(id);
      if (maRvMoreApps == null) {
        break missingId;
      }

      id = R.id.tv_no_package;
      TextView tvNoPackage = rootView.findViewById(id);
      if (tvNoPackage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of tops_more_apps is not a ConstraintLayout, even
      // when every child was found.
      return new TopsMoreAppsBinding((ConstraintLayout) rootView, clContainer,
          binding_layoutNoInternet, binding_layoutProgress, binding_layoutWentWrong, maRvMoreApps,
          tvNoPackage, tvTitle);
    }
    // id still holds the last id tried, which is the missing one, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
