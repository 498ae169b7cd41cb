/*
 * Gives typed, non-null references to the views of the image crop screen, among them the
 * aspect-ratio buttons, the rotate and done controls, and the CropImageView. Callers inflate
 * activity_image_crop through an inflate method or pass an inflated root to bind. bind looks up
 * each required id in a fixed order and throws naming the first one absent; otherwise it passes
 * the views to the private constructor, which fills the public final fields. getRoot returns the
 * ConstraintLayout root for the caller to install.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.isseiaoki.simplecropview.CropImageView;

public final class ActivityImageCropBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; every view field below lies in its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button crop16x9Button;

  @NonNull
  public final Button crop3x4Button;

  @NonNull
  public final Button crop4x3Button;

  @NonNull
  public final Button crop9x16Button;

  @NonNull
  public final Button cropCircleButton;

  @NonNull
  public final Button cropCustomButton;

  @NonNull
  public final Button cropFitImageButton;

  @NonNull
  public final Button cropFreeButton;

  @NonNull
  public final Button cropCircleAsSquareButton;

  @NonNull
  public final Button cropSquareButton;

  @NonNull
  public final ImageView doneImage;

  @NonNull
  public final ImageView rotateLeftImage;

  @NonNull
  public final ImageView rotateRightImage;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final ImageView backImage;

  /**
   * Called only from bind once every lookup has returned non-null; the annotations document that
   * rule rather than check it.
   */
  private ActivityImageCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button crop16x9Button, @NonNull Button crop3x4Button, @NonNull Button crop4x3Button,
      @NonNull Button crop9x16Button, @NonNull Button cropCircleButton,
      @NonNull Button cropCustomButton, @NonNull Button cropFitImageButton,
      @NonNull Button cropFreeButton, @NonNull Button cropCircleAsSquareButton,
      @NonNull Button cropSquareButton, @NonNull ImageView doneImage,
      @NonNull ImageView rotateLeftImage, @NonNull ImageView rotateRightImage,
      @NonNull CropImageView cropView, @NonNull HorizontalScrollView cropOptionScroll,
      @NonNull ImageView backImage, @NonNull LinearLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.crop16x9Button = crop16x9Button;
    this.crop3x4Button = crop3x4Button;
    this.crop4x3Button = crop4x3Button;
    this.crop9x16Button = crop9x16Button;
    this.cropCircleButton = cropCircleButton;
    this.cropCustomButton = cropCustomButton;
    this.cropFitImageButton = cropFitImageButton;
    this.cropFreeButton = cropFreeButton;
    this.cropCircleAsSquareButton = cropCircleAsSquareButton;
    this.cropSquareButton = cropSquareButton;
    this.doneImage = doneImage;
    this.rotateLeftImage = rotateLeftImage;
    this.rotateRightImage = rotateRightImage;
    this.cropView = cropView;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not the parent; it is then
    // attached by hand when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root in both branches, so missing views surface during inflation.
    return bind(root);
  }

  /**
   * Stops at the first absent id in the order below; for example, if btnCropFree and toolbar are
   * both missing, only btnCropFree is reported.
   */
  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so the break carries the failing id out of the block; on
    // success, the block's return skips the code after it.
    missingId: {
      id = R.id.btnCrop16_9;
      Button crop16x9Button = rootView.findViewById(R.id.btnCrop16_9);
      if (crop16x9Button == null) {
        break missingId;
      }

      id = R.id.btnCrop3_4;
      Button crop3x4Button = rootView.findViewById(R.id.btnCrop3_4);
      if (crop3x4Button == null) {
        break missingId;
      }

      id = R.id.btnCrop4_3;
      Button crop4x3Button = rootView.findViewById(R.id.btnCrop4_3);
      if (crop4x3Button == null) {
        break missingId;
      }

      id = R.id.btnCrop9_16;
      Button crop9x16Button = rootView.findViewById(R.id.btnCrop9_16);
      if (crop9x16Button == null) {
        break missingId;
      }

      id = R.id.btnCropCircle;
      Button cropCircleButton = rootView.findViewById(R.id.btnCropCircle);
      if (cropCircleButton == null) {
        break missingId;
      }

      id = R.id.btnCropCustom;
      Button cropCustomButton = rootView.findViewById(R.id.btnCropCustom);
      if (cropCustomButton == null) {
        break missingId;
      }

      id = R.id.btnCropFitImage;
      Button cropFitImageButton = rootView.findViewById(R.id.btnCropFitImage);
      if (cropFitImageButton == null) {
        break missingId;
      }

      id = R.id.btnCropFree;
      Button cropFreeButton = rootView.findViewById(R.id.btnCropFree);
      if (cropFreeButton == null) {
        break missingId;
      }

      id = R.id.btnCropShowCircleButCropAsSquare;
      Button cropCircleAsSquareButton = rootView.findViewById(R.id.btnCropShowCircleButCropAsSquare);
      if (cropCircleAsSquareButton == null) {
        break missingId;
      }

      id = R.id.btnCropSquare;
      Button cropSquareButton = rootView.findViewById(R.id.btnCropSquare);
      if (cropSquareButton == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      ImageView doneImage = rootView.findViewById(R.id.buttonDone);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.buttonRotateLeft;
      ImageView rotateLeftImage = rootView.findViewById(R.id.buttonRotateLeft);
      if (rotateLeftImage == null) {
        break missingId;
      }

      id = R.id.buttonRotateRight;
      ImageView rotateRightImage = rootView.findViewById(R.id.buttonRotateRight);
      if (rotateRightImage == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // findViewById is generic, so the assignment casts the match to CropImageView; a view with
      // this id but of another type throws ClassCastException instead of taking the null branch.
      CropImageView cropView = rootView.findViewById(R.id.cropImageView);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.hsvCropOption;
      // Required for binding to succeed, like the tab layout and toolbar below.
      HorizontalScrollView cropOptionScroll = rootView.findViewById(R.id.hsvCropOption);
      if (cropOptionScroll == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView backImage = rootView.findViewById(R.id.imgBack);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups have passed.
      return new ActivityImageCropBinding((ConstraintLayout) rootView, crop16x9Button, crop3x4Button,
          crop4x3Button, crop9x16Button, cropCircleButton, cropCustomButton, cropFitImageButton,
          cropFreeButton, cropCircleAsSquareButton, cropSquareButton, doneImage, rotateLeftImage,
          rotateRightImage, cropView, cropOptionScroll, backImage, tabLayout, toolbar);
    }
    // The numeric id is turned into its package:type/entry name so the exception message names the
    // missing view, such as one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
