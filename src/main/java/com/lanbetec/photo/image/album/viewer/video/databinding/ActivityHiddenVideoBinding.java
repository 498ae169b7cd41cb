/*
 * Holds typed references to the views of the activity_hidden_video layout, so callers skip
 * repeated lookups. There are two ways in: the inflate overloads, which end in bind, or passing an
 * already inflated root straight to bind. bind looks up each required view in a fixed order and
 * builds the holder only when all twelve are found; otherwise it throws. getRoot returns the
 * ConstraintLayout that holds them, which a caller passes to setContentView or adds to a parent.
 */
package com.lanbetec.photo.image.album.viewer.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;
import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * View binding for activity_hidden_video, the vault's hidden video folders: the folder grid with
 * its refresh and fast scroller, the search field, the progress bar and the toolbar.
 */
public final class ActivityHiddenVideoBinding implements ViewBinding {

  /**
   * Comes from casting the view handed to bind, so that view must itself be a ConstraintLayout or
   * bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView directoriesGrid;

  @NonNull
  public final SwipeRefreshLayout directoriesRefreshLayout;

  @NonNull
  public final FastScroller directoriesVerticalFastscroller;

  @NonNull
  public final MyTextView directoriesEmptyPlaceholder;

  @NonNull
  public final MyTextView directoriesEmptyPlaceholder2;

  @NonNull
  public final EditText etSearch;

  /**
   * Bound from the layout id progress, not progressBar, so searching the layout for this field's
   * name finds nothing.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityHiddenVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView directoriesGrid,
      @NonNull SwipeRefreshLayout directoriesRefreshLayout,
      @NonNull FastScroller directoriesVerticalFastscroller,
      @NonNull MyTextView directoriesEmptyPlaceholder,
      @NonNull MyTextView directoriesEmptyPlaceholder2,
      @NonNull EditText etSearch,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView imgBack,
      @NonNull ImageView imgClose,
      @NonNull ImageView imgOptions,
      @NonNull ImageView imgSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.directoriesGrid = directoriesGrid;
    this.directoriesRefreshLayout = directoriesRefreshLayout;
    this.directoriesVerticalFastscroller = directoriesVerticalFastscroller;
    this.directoriesEmptyPlaceholder = directoriesEmptyPlaceholder;
    this.directoriesEmptyPlaceholder2 = directoriesEmptyPlaceholder2;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgOptions = imgOptions;
    this.imgSearch = imgSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are ignored, which suits
   * setContentView but not adding the root to a container.
   */
  @NonNull
  public static ActivityHiddenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiddenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams be built from the XML, while false keeps the returned
    // view the layout root; with true, inflate would return the parent itself and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_hidden_video, parent, false);
    // attachToParent may be true only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiddenVideoBinding bind(@NonNull View rootView) {
    // A break leaves id at the first lookup that failed; its name goes into the exception.
    int id;
    // Each lookup sets id before it runs, so the shared exit below can report which view was
    // absent.
    missingId: {
      id = R.id.directories_grid;
      MyRecyclerView directoriesGrid = rootView.findViewById(id);
      if (directoriesGrid == null) {
        break missingId;
      }

      id = R.id.directories_refresh_layout;
      SwipeRefreshLayout directoriesRefreshLayout = rootView.findViewById(id);
      if (directoriesRefreshLayout == null) {
        break missingId;
      }

      id = R.id.directories_vertical_fastscroller;
      FastScroller directoriesVerticalFastscroller = rootView.findViewById(id);
      if (directoriesVerticalFastscroller == null) {
        break missingId;
      }

      id = R.id.directories_empty_placeholder;
      MyTextView directoriesEmptyPlaceholder = rootView.findViewById(id);
      if (directoriesEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.directories_empty_placeholder_2;
      MyTextView directoriesEmptyPlaceholder2 = rootView.findViewById(id);
      if (directoriesEmptyPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = rootView.findViewById(id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityHiddenVideoBinding((ConstraintLayout) rootView, directoriesGrid, directoriesRefreshLayout, directoriesVerticalFastscroller, directoriesEmptyPlaceholder, directoriesEmptyPlaceholder2, etSearch, progressBar, imgBack, imgClose, imgOptions, imgSearch, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing title yields a message
    // ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a holder with a null field, which matches the
    // @NonNull markings above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
