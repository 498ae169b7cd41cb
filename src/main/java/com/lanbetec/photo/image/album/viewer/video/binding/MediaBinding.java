/*
 * Gives typed access to the views of the media list screen: a toolbar with search and option
 * icons, a refreshable grid with two fast scrollers, empty-state texts, progress views, bottom
 * options and a container for an ad view. A caller inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an existing view to bind directly. bind checks 26
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find. Only
 * after every lookup succeeds does it cast the root and build the binding.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;

public final class MediaBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot; it must be a ConstraintLayout, although that is
   * checked only after all lookups pass.
   */
  private final ConstraintLayout rootView;

  /**
   * bind only checks that this FrameLayout exists, not what it contains.
   */
  public final FrameLayout adViewContainer;

  public final EditText etSearch;

  public final ImageView img1;

  public final ImageView imgBack;

  public final ImageView imgClose;

  public final ImageView imgOptHideUnHide;

  public final ImageView imgOptionMenu;

  public final ImageView imgOptions;

  public final ImageView imgSearch;

  public final LinearLayout llBottomOption;

  public final LinearLayout llHideOpt;

  public final LinearLayout llProgress;

  public final LinearLayout llShareOpt;

  public final MyTextView mediaEmptyTextPlaceholder;

  public final MyTextView mediaEmptyTextPlaceholder2;

  public final MyRecyclerView mediaGrid;

  /**
   * The horizontal and vertical fast scrollers come from separate ids, and bind requires both to
   * be present.
   */
  public final FastScroller mediaHorizontalFastscroller;

  public final SwipeRefreshLayout mediaRefreshLayout;

  public final FastScroller mediaVerticalFastscroller;

  public final TextView tvHideUnHideText;

  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup has succeeded, so no argument is null. The arguments
   * are positional, and same-typed neighbours such as the ImageView, LinearLayout and ProgressBar
   * parameters would compile even if swapped, so any new view must be added at the same position
   * here and at the call.
   */
  private MediaBinding(ConstraintLayout rootView, FrameLayout adViewContainer,
      ConstraintLayout clToolbar, EditText etSearch, ImageView img1, ImageView imgBack,
      ImageView imgClose, ImageView imgOptHideUnHide, ImageView imgOptionMenu, ImageView imgOptions,
      ImageView imgSearch, LinearLayout llBottomOption, LinearLayout llHideOpt,
      LinearLayout llProgress, LinearLayout llShareOpt, MyTextView mediaEmptyTextPlaceholder,
      MyTextView mediaEmptyTextPlaceholder2, MyRecyclerView mediaGrid,
      RelativeLayout mediaHolder, FastScroller mediaHorizontalFastscroller,
      SwipeRefreshLayout mediaRefreshLayout, FastScroller mediaVerticalFastscroller,
      ProgressBar progress, ProgressBar progress1, TextView tvHideUnHideText, TextView tvShare,
      TextView tvTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.etSearch = etSearch;
    this.img1 = img1;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgOptHideUnHide = imgOptHideUnHide;
    this.imgOptionMenu = imgOptionMenu;
    this.imgOptions = imgOptions;
    this.imgSearch = imgSearch;
    this.llBottomOption = llBottomOption;
    this.llHideOpt = llHideOpt;
    this.llProgress = llProgress;
    this.llShareOpt = llShareOpt;
    this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
    this.mediaEmptyTextPlaceholder2 = mediaEmptyTextPlaceholder2;
    this.mediaGrid = mediaGrid;
    this.mediaHorizontalFastscroller = mediaHorizontalFastscroller;
    this.mediaRefreshLayout = mediaRefreshLayout;
    this.mediaVerticalFastscroller = mediaVerticalFastscroller;
    this.tvHideUnHideText = tvHideUnHideText;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's layout attributes are not resolved
   * against any container.
   */
  public static MediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself rather than
    // parent, which bind needs. Passing parent still yields layout parameters suited to that
    // parent.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaBinding bind(View rootView) {
    // id holds the first view that could not be found
    int id;
    // A failed lookup breaks out with id still holding the id just tried, so the code after the
    // block reports the earliest missing view in this order. If etSearch and tvTitle were both
    // missing, the message names only etSearch.
    missingId: {
      id = R.id.adViewContainer;
      // Each lookup searches the root and its descendants; a view of another type under the id
      // makes its cast throw ClassCastException instead of reaching the missing-view path.
      FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = (ConstraintLayout) rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgOptHideUnHide;
      ImageView imgOptHideUnHide = (ImageView) rootView.findViewById(id);
      if (imgOptHideUnHide == null) {
        break missingId;
      }

      id = R.id.imgOptionMenu;
      ImageView imgOptionMenu = (ImageView) rootView.findViewById(id);
      if (imgOptionMenu == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = (ImageView) rootView.findViewById(id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = (ImageView) rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.llBottomOption;
      LinearLayout llBottomOption = (LinearLayout) rootView.findViewById(id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.llHideOpt;
      LinearLayout llHideOpt = (LinearLayout) rootView.findViewById(id);
      if (llHideOpt == null) {
        break missingId;
      }

      // ll_progress and the media_ ids are snake case, unlike their camel-case neighbours, and
      // each reference must match the layout's id exactly.
      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llShareOpt;
      LinearLayout llShareOpt = (LinearLayout) rootView.findViewById(id);
      if (llShareOpt == null) {
        break missingId;
      }

      id = R.id.media_empty_text_placeholder;
      MyTextView mediaEmptyTextPlaceholder = (MyTextView) rootView.findViewById(id);
      if (mediaEmptyTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.media_empty_text_placeholder_2;
      MyTextView mediaEmptyTextPlaceholder2 = (MyTextView) rootView.findViewById(id);
      if (mediaEmptyTextPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.media_grid;
      MyRecyclerView mediaGrid = (MyRecyclerView) rootView.findViewById(id);
      if (mediaGrid == null) {
        break missingId;
      }

      id = R.id.media_holder;
      RelativeLayout mediaHolder = (RelativeLayout) rootView.findViewById(id);
      if (mediaHolder == null) {
        break missingId;
      }

      id = R.id.media_horizontal_fastscroller;
      FastScroller mediaHorizontalFastscroller = (FastScroller) rootView.findViewById(id);
      if (mediaHorizontalFastscroller == null) {
        break missingId;
      }

      id = R.id.media_refresh_layout;
      SwipeRefreshLayout mediaRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (mediaRefreshLayout == null) {
        break missingId;
      }

      id = R.id.media_vertical_fastscroller;
      FastScroller mediaVerticalFastscroller = (FastScroller) rootView.findViewById(id);
      if (mediaVerticalFastscroller == null) {
        break missingId;
      }

      // progress and progress1 are separate ids, and both must exist for bind to succeed.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = (ProgressBar) rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.tvHideUnHideText;
      TextView tvHideUnHideText = (TextView) rootView.findViewById(id);
      if (tvHideUnHideText == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes every id
      // check and then fails with ClassCastException.
      return new MediaBinding((ConstraintLayout) rootView, adViewContainer, clToolbar, etSearch,
          img1, imgBack, imgClose, imgOptHideUnHide, imgOptionMenu, imgOptions, imgSearch,
          llBottomOption, llHideOpt, llProgress, llShareOpt, mediaEmptyTextPlaceholder,
          mediaEmptyTextPlaceholder2, mediaGrid, mediaHolder, mediaHorizontalFastscroller,
          mediaRefreshLayout, mediaVerticalFastscroller, progress, progress1, tvHideUnHideText,
          tvShare, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
