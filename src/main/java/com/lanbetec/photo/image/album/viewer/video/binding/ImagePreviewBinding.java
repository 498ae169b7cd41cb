/*
 * Gives typed access to the views of the image preview screen, so callers do not repeat
 * findViewById calls. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated view straight to bind. bind
 * looks up every required id in a fixed order under the root and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. When every lookup succeeds, bind builds the
 * binding through the private constructor. All fields are final, so a binding stays tied to the
 * single view tree it was built from.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.MyViewPager;

public final class ImagePreviewBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot; bind requires it to be a
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView ivEffects;

  public final ImageView ivFavourite;

  public final ImageView ivPhotoInfo;

  public final LinearLayout llBackPressed;

  public final LinearLayout llBottomActions;

  public final LinearLayout llDelete;

  public final LinearLayout llEdit;

  public final LinearLayout llHide;

  public final LinearLayout llMore;

  public final LinearLayout llShare;

  public final RelativeLayout rlStatusBar;

  public final RelativeLayout rlToolBar;

  public final TextView tvCurrentImg;

  public final TextView tvTotalImg;

  public final MyViewPager viewPager;

  /**
   * Called only from bind after every lookup has succeeded, so none of its arguments is null. Its
   * parameter order must match the argument order at the call in bind, because several same-typed
   * ImageView and LinearLayout parameters would accept a swapped order without a compile error.
   */
  private ImagePreviewBinding(RelativeLayout rootView, RelativeLayout rootView2, ImageView imgPhoto,
      ImageView ivBackPressed, ImageView ivDelete, ImageView ivEdit, ImageView ivEffects,
      ImageView ivFavourite, ImageView ivHideImage, ImageView ivMore, ImageView ivPhotoInfo,
      ImageView ivShare, TextView ivSlash, LinearLayout llBackPressed,
      LinearLayout llBottomActions, LinearLayout llDelete, LinearLayout llEdit, LinearLayout llHide,
      LinearLayout llMore, LinearLayout llShare, RelativeLayout rlStatusBar,
      RelativeLayout rlToolBar, ImageView topShadow, TextView tvCurrentImg, TextView tvTotalImg,
      MyViewPager viewPager) {
    this.rootView = rootView;this.ivEffects = ivEffects;
    this.ivFavourite = ivFavourite;
    this.ivPhotoInfo = ivPhotoInfo;
    this.llBackPressed = llBackPressed;
    this.llBottomActions = llBottomActions;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llHide = llHide;
    this.llMore = llMore;
    this.llShare = llShare;
    this.rlStatusBar = rlStatusBar;
    this.rlToolBar = rlToolBar;
    this.tvCurrentImg = tvCurrentImg;
    this.tvTotalImg = tvTotalImg;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root's layout attributes are
   * not resolved against any container.
   */
  public static ImagePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than parent, which bind needs. Passing parent still lets it build layout parameters suited
    // to that parent, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePreviewBinding bind(View rootView) {
    // id holds the first view that could not be found
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // code after the block reports the first missing view in lookup order. For example, if ivEdit
    // and llShare were both absent, only ivEdit is named. Every id in the block is required,
    // including those whose views are passed to the constructor without a matching field.
    missingId: {
      // Casting before any lookup means a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = R.id.imgPhoto;
      // findViewById searches the root and its descendants; each cast fails with
      // ClassCastException if the view under that id has a different type.
      ImageView imgPhoto = (ImageView) rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      // Ids mix snake case, such as iv_back_pressed, top_shadow and view_pager, with camel case,
      // and each must match the layout's id exactly.
      id = R.id.iv_back_pressed;
      ImageView ivBackPressed = (ImageView) rootView.findViewById(id);
      if (ivBackPressed == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = (ImageView) rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivEffects;
      ImageView ivEffects = (ImageView) rootView.findViewById(id);
      if (ivEffects == null) {
        break missingId;
      }

      id = R.id.ivFavourite;
      ImageView ivFavourite = (ImageView) rootView.findViewById(id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.ivHideImage;
      ImageView ivHideImage = (ImageView) rootView.findViewById(id);
      if (ivHideImage == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPhotoInfo;
      ImageView ivPhotoInfo = (ImageView) rootView.findViewById(id);
      if (ivPhotoInfo == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSlash;
      TextView ivSlash = (TextView) rootView.findViewById(id);
      if (ivSlash == null) {
        break missingId;
      }

      id = R.id.llBackPressed;
      LinearLayout llBackPressed = (LinearLayout) rootView.findViewById(id);
      if (llBackPressed == null) {
        break missingId;
      }

      id = R.id.llBottomActions;
      LinearLayout llBottomActions = (LinearLayout) rootView.findViewById(id);
      if (llBottomActions == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = (LinearLayout) rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = (LinearLayout) rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llHide;
      LinearLayout llHide = (LinearLayout) rootView.findViewById(id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = (LinearLayout) rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = (LinearLayout) rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rlStatusBar;
      RelativeLayout rlStatusBar = (RelativeLayout) rootView.findViewById(id);
      if (rlStatusBar == null) {
        break missingId;
      }

      id = R.id.rlToolBar;
      RelativeLayout rlToolBar = (RelativeLayout) rootView.findViewById(id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      ImageView topShadow = (ImageView) rootView.findViewById(id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tvCurrentImg;
      TextView tvCurrentImg = (TextView) rootView.findViewById(id);
      if (tvCurrentImg == null) {
        break missingId;
      }

      id = R.id.tvTotalImg;
      TextView tvTotalImg = (TextView) rootView.findViewById(id);
      if (tvTotalImg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view under view_pager must be a MyViewPager or a subclass of it, or this cast fails.
      MyViewPager viewPager = (MyViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views.
      return new ImagePreviewBinding((RelativeLayout) rootView, rootView2, imgPhoto, ivBackPressed,
          ivDelete, ivEdit, ivEffects, ivFavourite, ivHideImage, ivMore, ivPhotoInfo, ivShare,
          ivSlash, llBackPressed, llBottomActions, llDelete, llEdit, llHide, llMore, llShare,
          rlStatusBar, rlToolBar, topShadow, tvCurrentImg, tvTotalImg, viewPager);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // layout id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
