/*
 * Binds the timeline screen layout, including an included gift section that is wrapped in its own
 * GiftLayoutBinding. bind checks twenty-one ids in a fixed order, and any null lookup stops the
 * checks and raises an exception naming that id. The gift section is found as a plain View and
 * handed to GiftLayoutBinding.bind before the remaining lookups run. clToolbar, mediaHolder,
 * tvShare and tvTitle must exist but are not stored, and both inflate overloads route through
 * bind.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class TimelineBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding rather than a View, so callers reach the gift section's views through
   * that binding's own fields.
   */
  @NonNull
  public final GiftLayoutBinding giftLayout;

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

  /**
   * A LottieAnimationView from the Lottie library. The implicit cast in bind means the layout must
   * declare that type under lottieProgressbar.
   */
  @NonNull
  public final LottieAnimationView lottieProgressbar;

  @NonNull
  public final MyTextView mediaEmptyTextPlaceholder;

  @NonNull
  public final MyTextView mediaEmptyTextPlaceholder2;

  @NonNull
  public final MyRecyclerView mediaGrid;

  @NonNull
  public final FastScroller mediaHorizontalFastScroller;

  @NonNull
  public final SwipeRefreshLayout mediaRefreshLayout;

  @NonNull
  public final FastScroller mediaVerticalFastScroller;

  /**
   * A plain RecyclerView, unlike mediaGrid, which uses the library MyRecyclerView type. Both must
   * be present for bind to succeed.
   */
  @NonNull
  public final RecyclerView rvTimeLine;

  @NonNull
  public final TextView tvHideUnHideText;

  /**
   * Typed as the library MyTextView, so the view under tvPleaseWait must be that type or the
   * lookup's cast fails.
   */
  @NonNull
  public final MyTextView tvPleaseWait;

  /**
   * Takes all twenty-one checked views plus the root and stores every one except clToolbar,
   * mediaHolder, tvShare and tvTitle.
   */
  private TimelineBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clToolbar, @NonNull GiftLayoutBinding giftLayout,
      @NonNull ImageView imgBack, @NonNull ImageView imgOptHideUnHide,
      @NonNull LinearLayout llBottomOption, @NonNull LinearLayout llHideOpt,
      @NonNull LinearLayout llShareOpt, @NonNull LottieAnimationView lottieProgressbar,
      @NonNull MyTextView mediaEmptyTextPlaceholder, @NonNull MyTextView mediaEmptyTextPlaceholder2,
      @NonNull MyRecyclerView mediaGrid, @NonNull RelativeLayout mediaHolder,
      @NonNull FastScroller mediaHorizontalFastScroller,
      @NonNull SwipeRefreshLayout mediaRefreshLayout,
      @NonNull FastScroller mediaVerticalFastScroller, @NonNull RecyclerView rvTimeLine,
      @NonNull TextView tvHideUnHideText, @NonNull MyTextView tvPleaseWait,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.giftLayout = giftLayout;
    this.imgBack = imgBack;
    this.imgOptHideUnHide = imgOptHideUnHide;
    this.llBottomOption = llBottomOption;
    this.llHideOpt = llHideOpt;
    this.llShareOpt = llShareOpt;
    this.lottieProgressbar = lottieProgressbar;
    this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
    this.mediaEmptyTextPlaceholder2 = mediaEmptyTextPlaceholder2;
    this.mediaGrid = mediaGrid;
    this.mediaHorizontalFastScroller = mediaHorizontalFastScroller;
    this.mediaRefreshLayout = mediaRefreshLayout;
    this.mediaVerticalFastScroller = mediaVerticalFastScroller;
    this.rvTimeLine = rvTimeLine;
    this.tvHideUnHideText = tvHideUnHideText;
    this.tvPleaseWait = tvPleaseWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so bind gets this layout's root. Attaching is done by hand
    // below, and it throws when parent is null.
    View root = inflater.inflate(R.layout.activity_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBinding bind(@NonNull View rootView) {
    // Looks up every required child view and fails with the id of the first missing one.
    int id;
    // Each failed lookup breaks out with id holding the missing view's id, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      // Looked up as a plain View because it is the root of an included layout, not a single
      // widget.
      View giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }
      // Any exception thrown by GiftLayoutBinding.bind propagates straight out of this method and
      // skips the missingId handling below. A gift binding built here is also thrown away if a
      // later lookup fails.
      GiftLayoutBinding binding_giftLayout = GiftLayoutBinding.bind(giftLayout);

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

      // The empty-state placeholders, grid, holder, scrollers and refresh layout use the same ids
      // as the add-hidden-media layout. Each binding still looks them up in its own layout.
      id = R.id.media_empty_text_placeholder;
      MyTextView mediaEmptyTextPlaceholder = rootView.findViewById(id);
      if (mediaEmptyTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.media_empty_text_placeholder_2;
      MyTextView mediaEmptyTextPlaceholder2 = rootView.findViewById(id);
      if (mediaEmptyTextPlaceholder2 == null) {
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

      id = R.id.rvTimeLine;
      RecyclerView rvTimeLine = rootView.findViewById(id);
      if (rvTimeLine == null) {
        break missingId;
      }

      // Presumably updated by the caller as the hide option changes; bind only requires that it
      // exists.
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

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The last check. tvTitle is required here but not passed on to a field.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout. The gift binding is
      // passed in place of the raw gift View.
      return new TimelineBinding((ConstraintLayout) rootView, appBarLayout, clToolbar,
          binding_giftLayout, imgBack, imgOptHideUnHide, llBottomOption, llHideOpt, llShareOpt,
          lottieProgressbar, mediaEmptyTextPlaceholder, mediaEmptyTextPlaceholder2, mediaGrid,
          mediaHolder, mediaHorizontalFastScroller, mediaRefreshLayout, mediaVerticalFastScroller,
          rvTimeLine, tvHideUnHideText, tvPleaseWait, tvShare, tvTitle);
    }
    // Resolves the failing id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
