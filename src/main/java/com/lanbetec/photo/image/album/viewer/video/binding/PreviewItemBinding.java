/*
 * Gives typed access to the views of R.layout.activity_preview_item, with a ConstraintLayout as
 * the root. Both inflate overloads end in bind, which checks every required id in order and throws
 * a NullPointerException naming the first one absent, before anything is constructed. Most field
 * names follow their ids, but two do not: the view under fileName1 is stored as fileNameAlt, and
 * the one under the lowercase id filepath is stored as filePath.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.AutoScrollableTextView;

public final class PreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  /**
   * Holds the TextView found under the id fileName1, passed in through the constructor parameter
   * of that name.
   */
  @NonNull
  public final TextView fileNameAlt;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileType;

  /**
   * Found under the id filepath. findViewById's result is cast to AutoScrollableTextView on
   * assignment in bind, so a view of any other class there throws ClassCastException.
   */
  @NonNull
  public final AutoScrollableTextView filePath;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final TextView imageResolution;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llResolution;

  @NonNull
  public final TextView modifiedDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ImageView, so only ImageView members are reachable through this field without a cast.
   */
  @NonNull
  public final ImageView zoomableImageView;

  /**
   * Private and called only from bind. fileName and fileName1 are adjacent TextView parameters, so
   * swapping them would compile but would exchange the two fields.
   */
  private PreviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clToolbar,
      @NonNull TextView fileName, @NonNull TextView fileName1, @NonNull TextView fileSize,
      @NonNull TextView fileType, @NonNull AutoScrollableTextView filePath,
      @NonNull FrameLayout flBanner, @NonNull TextView imageResolution,
      @NonNull ImageView imgBack, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llFrameLayout, @NonNull LinearLayout llResolution,
      @NonNull TextView modifiedDate, @NonNull TextView tvDuration,
      @NonNull TextView tvNoPreview, @NonNull TextView tvTitle,
      @NonNull ImageView zoomableImageView) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.fileNameAlt = fileName1;
    this.fileSize = fileSize;
    this.fileType = fileType;
    this.filePath = filePath;
    this.flBanner = flBanner;
    this.imageResolution = imageResolution;
    this.imgBack = imgBack;
    this.llDuration = llDuration;
    this.llResolution = llResolution;
    this.modifiedDate = modifiedDate;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.zoomableImageView = zoomableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
   * attached.
   */
  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it by hand.
   */
  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root and not parent, which is the View that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one breaks out to the exception below.
    int id;
    // id tracks the current lookup, so the exception after the block can name the one that broke
    // out.
    missingId: {
      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileName1;
      TextView fileName1 = rootView.findViewById(id);
      if (fileName1 == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.fileType;
      TextView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      // The id is lowercase filepath while the field is filePath; a change to the layout id has to
      // be matched here.
      id = R.id.filepath;
      AutoScrollableTextView filePath = rootView.findViewById(id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.imageResolution;
      TextView imageResolution = rootView.findViewById(id);
      if (imageResolution == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llFrameLayout;
      LinearLayout llFrameLayout = rootView.findViewById(id);
      if (llFrameLayout == null) {
        break missingId;
      }

      id = R.id.llResolution;
      LinearLayout llResolution = rootView.findViewById(id);
      if (llResolution == null) {
        break missingId;
      }

      id = R.id.modifiedDate;
      TextView modifiedDate = rootView.findViewById(id);
      if (modifiedDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_no_preview;
      TextView tvNoPreview = rootView.findViewById(id);
      if (tvNoPreview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zoomableImageView;
      ImageView zoomableImageView = rootView.findViewById(id);
      if (zoomableImageView == null) {
        break missingId;
      }

      // Every lookup succeeded, but the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new PreviewItemBinding((ConstraintLayout) rootView, clToolbar, fileName, fileName1,
          fileSize, fileType, filePath, flBanner, imageResolution, imgBack, llDuration,
          llFrameLayout, llResolution, modifiedDate, tvDuration, tvNoPreview, tvTitle,
          zoomableImageView);
    }
    // Example: with tv_no_preview absent, id holds R.id.tv_no_preview when the block breaks, and
    // the message ends with package:id/tv_no_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
