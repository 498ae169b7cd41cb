/*
 * Gives typed access to the five required views of trash_image, resolved once under a
 * RelativeLayout root. inflate builds the hierarchy and passes it to bind, or a caller binds an
 * existing root directly. bind stops at the first absent view and throws with its resource name,
 * so either every field is set or no object exists.
 */
package com.lanbetec.photo.image.album.viewer.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * View binding for trash_image, the recycle bin's photo grid: the grid with its refresh and fast
 * scrollers, and the empty-bin message.
 */
public final class TrashImageBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to RelativeLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyRecyclerView mediaGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Looked up as a RelativeLayout, so the view with id rlNoFileFound must be that type or a
   * subclass.
   */
  @NonNull
  public final RelativeLayout rlNoFileFound;

  @NonNull
  public final FastScroller mediaHorizontalFastscroller;

  @NonNull
  public final FastScroller mediaVerticalFastscroller;

  /**
   * Private; bind is the only caller, after all five lookups passed.
   */
  private TrashImageBinding(@NonNull RelativeLayout rootView, @NonNull MyRecyclerView mediaGrid,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout rlNoFileFound,
      @NonNull FastScroller mediaHorizontalFastscroller,
      @NonNull FastScroller mediaVerticalFastscroller) {
    this.rootView = rootView;
    this.mediaGrid = mediaGrid;
    this.swipeRefresh = swipeRefresh;
    this.rlNoFileFound = rlNoFileFound;
    this.mediaHorizontalFastscroller = mediaHorizontalFastscroller;
    this.mediaVerticalFastscroller = mediaVerticalFastscroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout_ attributes are dropped.
   */
  @NonNull
  public static TrashImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps root as the returned view, so bind searches
    // this layout and not the whole parent.
    View root = inflater.inflate(R.layout.trash_image, parent, false);
    // A true flag with a null parent reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrashImageBinding bind(@NonNull View rootView) {
    // A break leaves id at the first lookup that failed; its name goes into the exception.
    int id;
    // A failed lookup breaks out with id still naming it.
    missingId: {
      id = R.id.media_grid;
      MyRecyclerView mediaGrid = rootView.findViewById(id);
      if (mediaGrid == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are absent at once.
      id = R.id.rlNoFileFound;
      RelativeLayout rlNoFileFound = rootView.findViewById(id);
      if (rlNoFileFound == null) {
        break missingId;
      }

      id = R.id.media_horizontal_fastscroller;
      FastScroller mediaHorizontalFastscroller = rootView.findViewById(id);
      if (mediaHorizontalFastscroller == null) {
        break missingId;
      }

      id = R.id.media_vertical_fastscroller;
      FastScroller mediaVerticalFastscroller = rootView.findViewById(id);
      if (mediaVerticalFastscroller == null) {
        break missingId;
      }

      // All five views were found.
      return new TrashImageBinding((RelativeLayout) rootView, mediaGrid, swipeRefresh, rlNoFileFound, mediaHorizontalFastscroller, mediaVerticalFastscroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so the failure surfaces at bind time rather than on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
