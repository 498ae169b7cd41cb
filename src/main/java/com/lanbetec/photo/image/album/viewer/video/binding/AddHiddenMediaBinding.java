/*
 * Binds the add-hidden-media screen layout to typed fields: the ad container, the back and done
 * controls, the progress row, the empty-state texts, the media grid, both fast scrollers, the
 * refresh layout and the title. bind checks seventeen child ids in a fixed order and builds the
 * binding only when every one resolves. The first null stops the checks and raises an exception
 * naming that id. buttonDone, clToolbar, mediaHolder, progress, toolbar and the please-wait text
 * must exist but are not kept. Both inflate overloads go through bind, so every construction path
 * runs the same checks.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;

public final class AddHiddenMediaBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView imgBack;

  /**
   * Declared as a LinearLayout despite its img prefix. The assignment from the generic
   * findViewById casts implicitly, so the layout must put a LinearLayout under this id or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout imgDone;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final MyTextView mediaEmptyTextPlaceholder;

  @NonNull
  public final MyTextView mediaEmptyTextPlaceholder2;

  /**
   * Uses the library's MyRecyclerView type; the same implicit cast in bind means a plain
   * RecyclerView under media_grid would fail.
   */
  @NonNull
  public final MyRecyclerView mediaGrid;

  /**
   * The horizontal and vertical scrollers are separate FastScroller views under their own ids, and
   * bind requires both to exist.
   */
  @NonNull
  public final FastScroller mediaHorizontalFastScroller;

  @NonNull
  public final SwipeRefreshLayout mediaRefreshLayout;

  @NonNull
  public final FastScroller mediaVerticalFastScroller;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes all seventeen checked views plus the root but stores only eleven of them.
   */
  private AddHiddenMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView buttonDone,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageView imgBack,
      @NonNull LinearLayout imgDone, @NonNull LinearLayout llProgress,
      @NonNull MyTextView mediaEmptyTextPlaceholder, @NonNull MyTextView mediaEmptyTextPlaceholder2,
      @NonNull MyRecyclerView mediaGrid, @NonNull RelativeLayout mediaHolder,
      @NonNull FastScroller mediaHorizontalFastScroller,
      @NonNull SwipeRefreshLayout mediaRefreshLayout,
      @NonNull FastScroller mediaVerticalFastScroller, @NonNull ProgressBar progress,
      @NonNull Toolbar toolbar, @NonNull TextView tvPleaseWait, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.llProgress = llProgress;
    this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
    this.mediaEmptyTextPlaceholder2 = mediaEmptyTextPlaceholder2;
    this.mediaGrid = mediaGrid;
    this.mediaHorizontalFastScroller = mediaHorizontalFastScroller;
    this.mediaRefreshLayout = mediaRefreshLayout;
    this.mediaVerticalFastScroller = mediaVerticalFastScroller;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddHiddenMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddHiddenMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned View is always this layout's root. When
    // attachToParent is true the root is added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_add_hidden_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddHiddenMediaBinding bind(@NonNull View rootView) {
    // Looks up every required child view and fails with the id of the first missing one.
    int id;
    // Each null lookup breaks out with id still set to the missing view's id, and the exception
    // built after the block uses that id.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      ImageView buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDone;
      LinearLayout imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      // Layout ids here are snake_case while fields are camelCase. The mapping lives only in these
      // lookups, so renaming an id in the layout means editing the matching line here.
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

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

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The local is spelled tvPleasewait and the constructor parameter tvPleaseWait. The view is
      // checked for presence but not stored.
      id = R.id.tvPleasewait;
      TextView tvPleasewait = rootView.findViewById(id);
      if (tvPleasewait == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException here, after all lookups have passed.
      return new AddHiddenMediaBinding((ConstraintLayout) rootView, adViewContainer, buttonDone,
          clToolbar, imgBack, imgDone, llProgress, mediaEmptyTextPlaceholder,
          mediaEmptyTextPlaceholder2, mediaGrid, mediaHolder, mediaHorizontalFastScroller,
          mediaRefreshLayout, mediaVerticalFastScroller, progress, toolbar, tvPleasewait, tvTitle);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
