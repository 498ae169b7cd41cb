/*
 * Gives typed access to the views of the screen inflated from activity_hidden_audio_document.
 * These include a toolbar with search, a swipe-refreshable directory grid with a fast scroller,
 * several empty-state texts, floating action buttons, option rows, a progress row and a nested
 * gift layout. Callers go through inflate, which creates the view tree and passes it to bind, or
 * call bind directly on a tree they already have. bind checks 33 ids one by one in a fixed order
 * and binds the gift layout through GiftLayoutBinding. It then either builds the binding or throws
 * naming the first id that is missing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HiddenAudioDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three separate empty-state text views under distinct directories_ ids. bind requires each one,
   * so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final MyTextView directoriesClickHereToAdd;

  @NonNull
  public final MyTextView directoriesEmptyPlaceholder;

  @NonNull
  public final MyTextView directoriesEmptyPlaceholder2;

  /**
   * Typed as the commons MyRecyclerView subclass, so the layout must declare that class under
   * directories_grid or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRecyclerView directoriesGrid;

  @NonNull
  public final SwipeRefreshLayout directoriesRefreshLayout;

  /**
   * The FastScroller is a separate view from the grid; this binding only holds both and links
   * nothing between them.
   */
  @NonNull
  public final FastScroller directoriesVerticalFastscroller;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabAddHiddenPhotoFromFolder;

  @NonNull
  public final FloatingActionButton fabAddHiddenPhotoFromGallery;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final FrameLayout flHiddenByGalleryApp;

  /**
   * A nested binding rather than a view: its getRoot() is the view found under R.id.giftLayout,
   * and its fields reach the two animation views inside it.
   */
  @NonNull
  public final GiftLayoutBinding giftLayout;

  /**
   * Despite the img prefix this is a FloatingActionButton, and bind assigns the lookup to that
   * type.
   */
  @NonNull
  public final FloatingActionButton imgAddHiddenPhoto;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgOptHideUnHide;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llBottomOption;

  @NonNull
  public final LinearLayout llFromFolder;

  @NonNull
  public final LinearLayout llFromGallery;

  @NonNull
  public final LinearLayout llHideOpt;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlAddHiddenPhotoVideo;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvHideUnHideText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. bind calls it only after every lookup has returned
   * a non-null view, which is what backs the NonNull annotations on the fields.
   */
  private HiddenAudioDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull MyTextView directoriesClickHereToAdd,
      @NonNull MyTextView directoriesEmptyPlaceholder,
      @NonNull MyTextView directoriesEmptyPlaceholder2, @NonNull MyRecyclerView directoriesGrid,
      @NonNull SwipeRefreshLayout directoriesRefreshLayout,
      @NonNull FastScroller directoriesVerticalFastscroller, @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabAddHiddenPhotoFromCamera,
      @NonNull FloatingActionButton fabAddHiddenPhotoFromFolder,
      @NonNull FloatingActionButton fabAddHiddenPhotoFromGallery,
      @NonNull FrameLayout flBackground, @NonNull FrameLayout flHiddenByGalleryApp,
      @NonNull GiftLayoutBinding giftLayout, @NonNull FloatingActionButton imgAddHiddenPhoto,
      @NonNull ImageView imgBack, @NonNull ImageView imgClose,
      @NonNull ImageView imgOptHideUnHide, @NonNull ImageView imgOptionMenu,
      @NonNull ImageView imgOptions, @NonNull ImageView imgSearch,
      @NonNull ImageView ivAddHiddenPhotoVideo, @NonNull LinearLayout llBottomOption,
      @NonNull LinearLayout llFromCamera, @NonNull LinearLayout llFromFolder,
      @NonNull LinearLayout llFromGallery, @NonNull LinearLayout llHideOpt,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlAddHiddenPhotoVideo, @NonNull TextView tvGallery,
      @NonNull TextView tvHideUnHideText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.directoriesClickHereToAdd = directoriesClickHereToAdd;
    this.directoriesEmptyPlaceholder = directoriesEmptyPlaceholder;
    this.directoriesEmptyPlaceholder2 = directoriesEmptyPlaceholder2;
    this.directoriesGrid = directoriesGrid;
    this.directoriesRefreshLayout = directoriesRefreshLayout;
    this.directoriesVerticalFastscroller = directoriesVerticalFastscroller;
    this.etSearch = etSearch;
    this.fabAddHiddenPhotoFromFolder = fabAddHiddenPhotoFromFolder;
    this.fabAddHiddenPhotoFromGallery = fabAddHiddenPhotoFromGallery;
    this.flBackground = flBackground;
    this.flHiddenByGalleryApp = flHiddenByGalleryApp;
    this.giftLayout = giftLayout;
    this.imgAddHiddenPhoto = imgAddHiddenPhoto;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgOptHideUnHide = imgOptHideUnHide;
    this.imgOptions = imgOptions;
    this.imgSearch = imgSearch;
    this.llBottomOption = llBottomOption;
    this.llFromFolder = llFromFolder;
    this.llFromGallery = llFromGallery;
    this.llHideOpt = llHideOpt;
    this.llProgress = llProgress;
    this.rlAddHiddenPhotoVideo = rlAddHiddenPhotoVideo;
    this.tvGallery = tvGallery;
    this.tvHideUnHideText = tvHideUnHideText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind cast to ConstraintLayout. When built through inflate it is the inflated
    // root, never the parent.
    return rootView;
  }

  @NonNull
  public static HiddenAudioDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no container. With a null parent the inflater cannot build layout
    // params, so the root's own layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenAudioDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, and inflate returns the inflated root. With true it would return the parent instead,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_hidden_audio_document, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the inflated root as the view passed to bind. parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenAudioDocumentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each id is checked in this fixed order, and only the first missing one is reported. If
    // imgClose and tvTitle were both absent, the message would name imgClose; tvTitle is reported
    // only once imgClose exists.
    missingId: {
      id = R.id.clToolbar;
      // findViewById searches the root and all its descendants, and its return type is taken from
      // the variable. A view of another class under this id therefore throws ClassCastException
      // here rather than ending in the missing-view message.
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.directories_click_here_to_add;
      MyTextView directoriesClickHereToAdd = rootView.findViewById(id);
      if (directoriesClickHereToAdd == null) {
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

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAddHiddenPhotoFromCamera;
      FloatingActionButton fabAddHiddenPhotoFromCamera = rootView.findViewById(id);
      if (fabAddHiddenPhotoFromCamera == null) {
        break missingId;
      }

      id = R.id.fabAddHiddenPhotoFromFolder;
      FloatingActionButton fabAddHiddenPhotoFromFolder = rootView.findViewById(id);
      if (fabAddHiddenPhotoFromFolder == null) {
        break missingId;
      }

      id = R.id.fabAddHiddenPhotoFromGallery;
      FloatingActionButton fabAddHiddenPhotoFromGallery = rootView.findViewById(id);
      if (fabAddHiddenPhotoFromGallery == null) {
        break missingId;
      }

      id = R.id.flBackground;
      FrameLayout flBackground = rootView.findViewById(id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.flHiddenByGalleryApp;
      FrameLayout flHiddenByGalleryApp = rootView.findViewById(id);
      if (flHiddenByGalleryApp == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      View giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found. If that container lacks
      // gift_ad_icon or gift_blast_ad_icon, its own exception names the inner id, and the lookups
      // from imgAddHiddenPhoto on never run.
      GiftLayoutBinding giftLayoutBinding = GiftLayoutBinding.bind(giftLayout);

      id = R.id.imgAddHiddenPhoto;
      FloatingActionButton imgAddHiddenPhoto = rootView.findViewById(id);
      if (imgAddHiddenPhoto == null) {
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

      id = R.id.imgOptHideUnHide;
      ImageView imgOptHideUnHide = rootView.findViewById(id);
      if (imgOptHideUnHide == null) {
        break missingId;
      }

      id = R.id.imgOptionMenu;
      ImageView imgOptionMenu = rootView.findViewById(id);
      if (imgOptionMenu == null) {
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

      id = R.id.iv_add_hidden_photo_video;
      ImageView ivAddHiddenPhotoVideo = rootView.findViewById(id);
      if (ivAddHiddenPhotoVideo == null) {
        break missingId;
      }

      // llBottomOption, llFromCamera, llFromFolder, llFromGallery and llHideOpt are each assigned
      // as LinearLayout. Changing any of them to another container type in the layout makes bind
      // throw ClassCastException.
      id = R.id.llBottomOption;
      LinearLayout llBottomOption = rootView.findViewById(id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.llFromCamera;
      LinearLayout llFromCamera = rootView.findViewById(id);
      if (llFromCamera == null) {
        break missingId;
      }

      id = R.id.llFromFolder;
      LinearLayout llFromFolder = rootView.findViewById(id);
      if (llFromFolder == null) {
        break missingId;
      }

      id = R.id.llFromGallery;
      LinearLayout llFromGallery = rootView.findViewById(id);
      if (llFromGallery == null) {
        break missingId;
      }

      id = R.id.llHideOpt;
      LinearLayout llHideOpt = rootView.findViewById(id);
      if (llHideOpt == null) {
        break missingId;
      }

      // ll_progress and progress are different ids, one a LinearLayout and one a ProgressBar, and
      // bind requires both.
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlAddHiddenPhotoVideo;
      RelativeLayout rlAddHiddenPhotoVideo = rootView.findViewById(id);
      if (rlAddHiddenPhotoVideo == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = rootView.findViewById(id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvHideUnHideText;
      TextView tvHideUnHideText = rootView.findViewById(id);
      if (tvHideUnHideText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups and the nested gift bind succeed. A root that is
      // not a ConstraintLayout is therefore noticed only once every id is present.
      return new HiddenAudioDocumentBinding((ConstraintLayout) rootView, clToolbar,
          directoriesClickHereToAdd, directoriesEmptyPlaceholder, directoriesEmptyPlaceholder2,
          directoriesGrid, directoriesRefreshLayout, directoriesVerticalFastscroller, etSearch,
          fabAddHiddenPhotoFromCamera, fabAddHiddenPhotoFromFolder, fabAddHiddenPhotoFromGallery,
          flBackground, flHiddenByGalleryApp, giftLayoutBinding, imgAddHiddenPhoto, imgBack,
          imgClose, imgOptHideUnHide, imgOptionMenu, imgOptions, imgSearch,
          ivAddHiddenPhotoVideo, llBottomOption, llFromCamera, llFromFolder, llFromGallery,
          llHideOpt, llProgress, progress, rlAddHiddenPhotoVideo, tvGallery, tvHideUnHideText,
          tvTitle);
    }
    // getResourceName gives the id's full name in the form package:type/entry, so a missing
    // tvTitle yields a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
