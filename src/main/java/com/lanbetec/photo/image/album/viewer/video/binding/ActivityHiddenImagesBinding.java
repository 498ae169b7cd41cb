/*
 * Gives typed, non-null references to the views of the hidden-images screen, so callers avoid
 * repeated findViewById calls. Callers either inflate activity_hidden_images through one of the
 * two inflate methods or pass an already inflated root to bind, and every path ends in bind. bind
 * looks up each required id under the root in a fixed order and throws on the first one absent.
 * Otherwise it hands the found views to the private constructor, which fills the public final
 * fields. getRoot returns that root so the caller can install it, and since nothing is reassigned
 * after construction, one binding always describes one view tree.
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

public final class ActivityHiddenImagesBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it, and each view field
   * points into its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, this is final and set once in the constructor, so a live binding keeps
   * the whole view tree reachable until the binding itself is released.
   */
  @NonNull
  public final MyTextView directoriesClickHereToAdd;

  @NonNull
  public final MyTextView directoriesEmptyPlaceholder;

  @NonNull
  public final MyTextView directoriesEmptyPlaceholder2;

  @NonNull
  public final MyRecyclerView directoriesGrid;

  @NonNull
  public final SwipeRefreshLayout directoriesRefreshLayout;

  @NonNull
  public final FastScroller directoriesFastScroller;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final FloatingActionButton addFromCameraFab;

  @NonNull
  public final FloatingActionButton addFromFolderFab;

  @NonNull
  public final FloatingActionButton addFromGalleryFab;

  @NonNull
  public final FrameLayout backgroundFrame;

  @NonNull
  public final FrameLayout hiddenByGalleryFrame;

  /**
   * Holds a nested binding built by GiftLayoutBinding.bind from the view with id giftLayout, so
   * the included layout is reached through that type rather than as a plain View.
   */
  @NonNull
  public final GiftLayoutBinding giftLayout;

  @NonNull
  public final FloatingActionButton addHiddenPhotoFab;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView hideUnhideImage;

  @NonNull
  public final ImageView optionsImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout bottomOptionLayout;

  @NonNull
  public final LinearLayout fromCameraLayout;

  @NonNull
  public final LinearLayout fromFolderLayout;

  @NonNull
  public final LinearLayout fromGalleryLayout;

  @NonNull
  public final LinearLayout hideOptionLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RelativeLayout addHiddenPhotoVideoLayout;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final TextView hideUnhideText;

  @NonNull
  public final TextView titleText;

  private ActivityHiddenImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolbarLayout, @NonNull MyTextView directoriesClickHereToAdd,
      @NonNull MyTextView directoriesEmptyPlaceholder,
      @NonNull MyTextView directoriesEmptyPlaceholder2, @NonNull MyRecyclerView directoriesGrid,
      @NonNull SwipeRefreshLayout directoriesRefreshLayout,
      @NonNull FastScroller directoriesFastScroller, @NonNull EditText searchEditText,
      @NonNull FloatingActionButton addFromCameraFab,
      @NonNull FloatingActionButton addFromFolderFab,
      @NonNull FloatingActionButton addFromGalleryFab, @NonNull FrameLayout backgroundFrame,
      @NonNull FrameLayout hiddenByGalleryFrame, @NonNull GiftLayoutBinding giftLayout,
      @NonNull FloatingActionButton addHiddenPhotoFab, @NonNull ImageView backImage,
      @NonNull ImageView closeImage, @NonNull ImageView hideUnhideImage,
      @NonNull ImageView optionMenuImage, @NonNull ImageView optionsImage,
      @NonNull ImageView searchImage, @NonNull ImageView addHiddenPhotoVideoImage,
      @NonNull LinearLayout bottomOptionLayout, @NonNull LinearLayout fromCameraLayout,
      @NonNull LinearLayout fromFolderLayout, @NonNull LinearLayout fromGalleryLayout,
      @NonNull LinearLayout hideOptionLayout, @NonNull LinearLayout progressLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout addHiddenPhotoVideoLayout,
      @NonNull TextView galleryText, @NonNull TextView hideUnhideText, @NonNull TextView titleText) {
    // Only references are copied; the views stay owned by the inflated tree, and later changes to
    // the tree do not update these fields.
    this.rootView = rootView;
    this.directoriesClickHereToAdd = directoriesClickHereToAdd;
    this.directoriesEmptyPlaceholder = directoriesEmptyPlaceholder;
    this.directoriesEmptyPlaceholder2 = directoriesEmptyPlaceholder2;
    this.directoriesGrid = directoriesGrid;
    this.directoriesRefreshLayout = directoriesRefreshLayout;
    this.directoriesFastScroller = directoriesFastScroller;
    this.searchEditText = searchEditText;
    this.addFromCameraFab = addFromCameraFab;
    this.addFromFolderFab = addFromFolderFab;
    this.addFromGalleryFab = addFromGalleryFab;
    this.backgroundFrame = backgroundFrame;
    this.hiddenByGalleryFrame = hiddenByGalleryFrame;
    this.giftLayout = giftLayout;
    this.addHiddenPhotoFab = addHiddenPhotoFab;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.hideUnhideImage = hideUnhideImage;
    this.optionsImage = optionsImage;
    this.searchImage = searchImage;
    this.bottomOptionLayout = bottomOptionLayout;
    this.fromCameraLayout = fromCameraLayout;
    this.fromFolderLayout = fromFolderLayout;
    this.fromGalleryLayout = fromGalleryLayout;
    this.hideOptionLayout = hideOptionLayout;
    this.progressLayout = progressLayout;
    this.addHiddenPhotoVideoLayout = addHiddenPhotoVideoLayout;
    this.galleryText = galleryText;
    this.hideUnhideText = hideUnhideText;
    this.titleText = titleText;
  }

  /**
   * Returns the same instance on every call: the root bind was given, whether or not inflate also
   * added it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form for callers that install the root themselves; with no parent, layout_
   * attributes on the root element are not turned into layout params.
   */
  @NonNull
  public static ActivityHiddenImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is never taken
    // on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, lets parent supply layout params for the root, then adds the root
   * by hand when attachToParent is true; a true flag therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityHiddenImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true, LayoutInflater would
    // return the parent, and bind would then search ids and cast starting from the wrong view.
    View root = inflater.inflate(R.layout.activity_hidden_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here with the new root, so a layout missing a required view fails at
    // inflation rather than on first use.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and throws on the first absent one, so a tree lacking
   * several reports only the earliest; for example, with both etSearch and tvTitle missing, the
   * message names etSearch. Reaching the constructor also needs the root itself to be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityHiddenImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so a break leaves the block with that step's id still
    // set; the return at the end of the block means the code after it runs only on failure.
    missingId: {
      id = R.id.clToolbar;
      // findViewById matches the root and any descendant, so a required view may sit at any depth;
      // if an id is repeated, the first match found in the tree is taken.
      ConstraintLayout toolbarLayout = rootView.findViewById(R.id.clToolbar);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.directories_click_here_to_add;
      MyTextView directoriesClickHereToAdd = rootView.findViewById(R.id.directories_click_here_to_add);
      if (directoriesClickHereToAdd == null) {
        break missingId;
      }

      id = R.id.directories_empty_placeholder;
      MyTextView directoriesEmptyPlaceholder = rootView.findViewById(R.id.directories_empty_placeholder);
      if (directoriesEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.directories_empty_placeholder_2;
      MyTextView directoriesEmptyPlaceholder2 = rootView.findViewById(R.id.directories_empty_placeholder_2);
      if (directoriesEmptyPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.directories_grid;
      MyRecyclerView directoriesGrid = rootView.findViewById(R.id.directories_grid);
      if (directoriesGrid == null) {
        break missingId;
      }

      id = R.id.directories_refresh_layout;
      SwipeRefreshLayout directoriesRefreshLayout = rootView.findViewById(R.id.directories_refresh_layout);
      if (directoriesRefreshLayout == null) {
        break missingId;
      }

      id = R.id.directories_vertical_fastscroller;
      FastScroller directoriesFastScroller = rootView.findViewById(R.id.directories_vertical_fastscroller);
      if (directoriesFastScroller == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText searchEditText = rootView.findViewById(R.id.etSearch);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.fabAddHiddenPhotoFromCamera;
      FloatingActionButton addFromCameraFab = rootView.findViewById(R.id.fabAddHiddenPhotoFromCamera);
      if (addFromCameraFab == null) {
        break missingId;
      }

      id = R.id.fabAddHiddenPhotoFromFolder;
      FloatingActionButton addFromFolderFab = rootView.findViewById(R.id.fabAddHiddenPhotoFromFolder);
      if (addFromFolderFab == null) {
        break missingId;
      }

      id = R.id.fabAddHiddenPhotoFromGallery;
      FloatingActionButton addFromGalleryFab = rootView.findViewById(R.id.fabAddHiddenPhotoFromGallery);
      if (addFromGalleryFab == null) {
        break missingId;
      }

      id = R.id.flBackground;
      FrameLayout backgroundFrame = rootView.findViewById(R.id.flBackground);
      if (backgroundFrame == null) {
        break missingId;
      }

      id = R.id.flHiddenByGalleryApp;
      FrameLayout hiddenByGalleryFrame = rootView.findViewById(R.id.flHiddenByGalleryApp);
      if (hiddenByGalleryFrame == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      // Fetched as a plain View and null-checked before GiftLayoutBinding.bind, so a missing
      // include is reported with this screen's giftLayout id.
      View giftLayout = rootView.findViewById(R.id.giftLayout);
      if (giftLayout == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and propagate out of this method
      // unchanged.
      GiftLayoutBinding binding_giftLayout = GiftLayoutBinding.bind(giftLayout);

      id = R.id.imgAddHiddenPhoto;
      FloatingActionButton addHiddenPhotoFab = rootView.findViewById(R.id.imgAddHiddenPhoto);
      if (addHiddenPhotoFab == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView backImage = rootView.findViewById(R.id.imgBack);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(R.id.imgClose);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgOptHideUnHide;
      ImageView hideUnhideImage = rootView.findViewById(R.id.imgOptHideUnHide);
      if (hideUnhideImage == null) {
        break missingId;
      }

      id = R.id.imgOptionMenu;
      ImageView optionMenuImage = rootView.findViewById(R.id.imgOptionMenu);
      if (optionMenuImage == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView optionsImage = rootView.findViewById(R.id.imgOptions);
      if (optionsImage == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView searchImage = rootView.findViewById(R.id.imgSearch);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.iv_add_hidden_photo_video;
      ImageView addHiddenPhotoVideoImage = rootView.findViewById(R.id.iv_add_hidden_photo_video);
      if (addHiddenPhotoVideoImage == null) {
        break missingId;
      }

      id = R.id.llBottomOption;
      LinearLayout bottomOptionLayout = rootView.findViewById(R.id.llBottomOption);
      if (bottomOptionLayout == null) {
        break missingId;
      }

      id = R.id.llFromCamera;
      LinearLayout fromCameraLayout = rootView.findViewById(R.id.llFromCamera);
      if (fromCameraLayout == null) {
        break missingId;
      }

      id = R.id.llFromFolder;
      LinearLayout fromFolderLayout = rootView.findViewById(R.id.llFromFolder);
      if (fromFolderLayout == null) {
        break missingId;
      }

      id = R.id.llFromGallery;
      LinearLayout fromGalleryLayout = rootView.findViewById(R.id.llFromGallery);
      if (fromGalleryLayout == null) {
        break missingId;
      }

      id = R.id.llHideOpt;
      LinearLayout hideOptionLayout = rootView.findViewById(R.id.llHideOpt);
      if (hideOptionLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout progressLayout = rootView.findViewById(R.id.ll_progress);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(R.id.progress);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlAddHiddenPhotoVideo;
      RelativeLayout addHiddenPhotoVideoLayout = rootView.findViewById(R.id.rlAddHiddenPhotoVideo);
      if (addHiddenPhotoVideoLayout == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView galleryText = rootView.findViewById(R.id.tvGallery);
      if (galleryText == null) {
        break missingId;
      }

      id = R.id.tvHideUnHideText;
      TextView hideUnhideText = rootView.findViewById(R.id.tvHideUnHideText);
      if (hideUnhideText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The cast is checked only at run time: a root of any other type throws ClassCastException
      // here, after all id checks have already passed.
      return new ActivityHiddenImagesBinding((ConstraintLayout) rootView, toolbarLayout,
          directoriesClickHereToAdd, directoriesEmptyPlaceholder, directoriesEmptyPlaceholder2,
          directoriesGrid, directoriesRefreshLayout, directoriesFastScroller, searchEditText,
          addFromCameraFab, addFromFolderFab, addFromGalleryFab, backgroundFrame,
          hiddenByGalleryFrame, binding_giftLayout, addHiddenPhotoFab, backImage, closeImage,
          hideUnhideImage, optionMenuImage, optionsImage, searchImage, addHiddenPhotoVideoImage,
          bottomOptionLayout, fromCameraLayout, fromFolderLayout, fromGalleryLayout,
          hideOptionLayout, progressLayout, progressBar, addHiddenPhotoVideoLayout, galleryText,
          hideUnhideText, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // etSearch yields a name ending in id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means no field of a returned binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
