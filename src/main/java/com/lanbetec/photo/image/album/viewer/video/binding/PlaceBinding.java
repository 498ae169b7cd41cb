/*
 * Gives typed access to the views of R.layout.activity_place, so callers look each one up once.
 * Both inflate overloads end in bind, and a root that is already inflated can go straight to bind.
 * bind resolves every required id in a fixed order and stops at the first one it cannot find by
 * throwing a NullPointerException that names it. It reaches the private constructor only when
 * every lookup succeeded, and the constructor stores the views in final fields. After that the
 * instance keeps nothing but those references.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Immutable holder for one inflated activity_place tree; the root must be a ConstraintLayout
 * because bind casts it to one.
 */
public final class PlaceBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and handed out through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flOption;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOptHideUnHide;

  @NonNull
  public final LinearLayout llBottomOption;

  @NonNull
  public final LinearLayout llHideOpt;

  @NonNull
  public final LinearLayout llShareOpt;

  @NonNull
  public final LottieAnimationView lottieProgressbar;

  @NonNull
  public final MyTextView mediaEmptyTextPlaceholder;

  @NonNull
  public final MyRecyclerView mediaGrid;

  @NonNull
  public final FastScroller mediaHorizontalFastScroller;

  @NonNull
  public final SwipeRefreshLayout mediaRefreshLayout;

  @NonNull
  public final FastScroller mediaVerticalFastScroller;

  /**
   * Found under the id rel_top_Progress, spelled as it stands in R.
   */
  @NonNull
  public final RelativeLayout relTopProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHideUnHideText;

  @NonNull
  public final MyTextView tvPleaseWait;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Many parameters share a type, for example four ImageView ones in a row. A change to the order
   * here or in the call from bind would still compile but would wire the wrong view into a field.
   */
  private PlaceBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull AppBarLayout appBarLayout, @NonNull GiftLayoutBinding clGiftIcon,
      @NonNull ConstraintLayout clToolbar, @NonNull FrameLayout flOption, @NonNull ImageView imgBack,
      @NonNull ImageView imgOptHideUnHide, @NonNull ImageView imgOptions,
      @NonNull ImageView imgRefresh, @NonNull LinearLayout llBottomOpt,
      @NonNull LinearLayout llBottomOption, @NonNull LinearLayout llHideOpt,
      @NonNull LinearLayout llShareOpt, @NonNull LottieAnimationView lottieProgressbar,
      @NonNull MyTextView mediaEmptyTextPlaceholder, @NonNull MyRecyclerView mediaGrid,
      @NonNull RelativeLayout mediaHolder, @NonNull FastScroller mediaHorizontalFastScroller,
      @NonNull SwipeRefreshLayout mediaRefreshLayout,
      @NonNull FastScroller mediaVerticalFastScroller, @NonNull RelativeLayout relTopProgress,
      @NonNull SpinKitView spinKit, @NonNull Toolbar toolbar, @NonNull TextView tvHideUnHideText,
      @NonNull MyTextView tvPleaseWait, @NonNull TextView tvScanning,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appBarLayout = appBarLayout;
    this.flOption = flOption;
    this.imgBack = imgBack;
    this.imgOptHideUnHide = imgOptHideUnHide;
    this.llBottomOption = llBottomOption;
    this.llHideOpt = llHideOpt;
    this.llShareOpt = llShareOpt;
    this.lottieProgressbar = lottieProgressbar;
    this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
    this.mediaGrid = mediaGrid;
    this.mediaHorizontalFastScroller = mediaHorizontalFastScroller;
    this.mediaRefreshLayout = mediaRefreshLayout;
    this.mediaVerticalFastScroller = mediaVerticalFastScroller;
    this.relTopProgress = relTopProgress;
    this.toolbar = toolbar;
    this.tvHideUnHideText = tvHideUnHideText;
    this.tvPleaseWait = tvPleaseWait;
  }

  /**
   * Returns the same ConstraintLayout that bind received, ready to pass to setContentView or to
   * add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater builds no LayoutParams
   * from the root's layout_ attributes, and nothing is attached.
   */
  @NonNull
  public static PlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching it, then adds the root only when attachToParent is
   * true. parent must be non-null in that case, because addView is called on it. Any missing child
   * id throws from here through bind.
   */
  @NonNull
  public static PlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the return value as the layout root. With
    // true, LayoutInflater would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById on rootView searches rootView and all of its descendants, so any tree that holds
   * every id passes the lookups. Even then, the ConstraintLayout cast at the end throws
   * ClassCastException if the root is another type.
   */
  @NonNull
  public static PlaceBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one breaks out to the exception below.
    int id;
    // The labelled block lets a failed lookup jump past the constructor call. id is set before
    // each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clGiftIcon;
      View clGiftIcon = rootView.findViewById(id);
      if (clGiftIcon == null) {
        break missingId;
      }
      // The included layout's root goes through GiftLayoutBinding.bind before any id below is
      // checked, and the constructor receives that binding, not the raw view.
      GiftLayoutBinding binding_clGiftIcon = GiftLayoutBinding.bind(clGiftIcon);

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.flOption;
      FrameLayout flOption = rootView.findViewById(id);
      if (flOption == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgOptHideUnHide;
      ImageView imgOptHideUnHide = rootView.findViewById(id);
      if (imgOptHideUnHide == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = rootView.findViewById(id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = rootView.findViewById(id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.llBottomOpt;
      LinearLayout llBottomOpt = rootView.findViewById(id);
      if (llBottomOpt == null) {
        break missingId;
      }

      id = R.id.llBottomOption;
      LinearLayout llBottomOption = rootView.findViewById(id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.llHideOpt;
      LinearLayout llHideOpt = rootView.findViewById(id);
      if (llHideOpt == null) {
        break missingId;
      }

      id = R.id.llShareOpt;
      LinearLayout llShareOpt = rootView.findViewById(id);
      if (llShareOpt == null) {
        break missingId;
      }

      id = R.id.lottieProgressbar;
      LottieAnimationView lottieProgressbar = rootView.findViewById(id);
      if (lottieProgressbar == null) {
        break missingId;
      }

      id = R.id.media_empty_text_placeholder;
      MyTextView mediaEmptyTextPlaceholder = rootView.findViewById(id);
      if (mediaEmptyTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.media_grid;
      MyRecyclerView mediaGrid = rootView.findViewById(id);
      if (mediaGrid == null) {
        break missingId;
      }

      id = R.id.media_holder;
      RelativeLayout mediaHolder = rootView.findViewById(id);
      if (mediaHolder == null) {
        break missingId;
      }

      id = R.id.media_horizontal_fastscroller;
      FastScroller mediaHorizontalFastScroller = rootView.findViewById(id);
      if (mediaHorizontalFastScroller == null) {
        break missingId;
      }

      id = R.id.media_refresh_layout;
      SwipeRefreshLayout mediaRefreshLayout = rootView.findViewById(id);
      if (mediaRefreshLayout == null) {
        break missingId;
      }

      id = R.id.media_vertical_fastscroller;
      FastScroller mediaVerticalFastScroller = rootView.findViewById(id);
      if (mediaVerticalFastScroller == null) {
        break missingId;
      }

      id = R.id.rel_top_Progress;
      RelativeLayout relTopProgress = rootView.findViewById(id);
      if (relTopProgress == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHideUnHideText;
      TextView tvHideUnHideText = rootView.findViewById(id);
      if (tvHideUnHideText == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      MyTextView tvPleaseWait = rootView.findViewById(id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      // The id carries the suffix _1, but the local variable and the parameter are named
      // tvScanning.
      id = R.id.tvScanning_1;
      TextView tvScanning = rootView.findViewById(id);
      if (tvScanning == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded; the cast of rootView is the one check the
      // null tests do not cover.
      return new PlaceBinding((ConstraintLayout) rootView, adViewContainer, appBarLayout,
          binding_clGiftIcon, clToolbar, flOption, imgBack, imgOptHideUnHide, imgOptions, imgRefresh,
          llBottomOpt, llBottomOption, llHideOpt, llShareOpt, lottieProgressbar,
          mediaEmptyTextPlaceholder, mediaGrid, mediaHolder, mediaHorizontalFastScroller,
          mediaRefreshLayout, mediaVerticalFastScroller, relTopProgress, spinKit, toolbar,
          tvHideUnHideText, tvPleaseWait, tvScanning, tvShare, tvTitle);
    }
    // Example: if media_grid is absent, the block breaks with id equal to R.id.media_grid.
    // getResourceName then returns a name in package:id/media_grid form, and the message ends with
    // it. For an id unknown to these resources, getResourceName itself throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind. A caller that must
    // accept a layout without these ids has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
