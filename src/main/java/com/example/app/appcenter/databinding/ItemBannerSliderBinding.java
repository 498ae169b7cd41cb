/*
 * Binds the one-view banner page layout used by BannerSliderAdapter, whose root is the image
 * itself. bind casts the given view to ImageView without any id lookup, so there is no missing
 * view to report. A root of any other type fails with ClassCastException instead.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.app.appcenter.R;

/**
 * Binding for one page of the home banner slider; the root is the banner image.
 */
public final class ItemBannerSliderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivAutoImageSlider;

  private ItemBannerSliderBinding(@NonNull ImageView rootView, @NonNull ImageView ivAutoImageSlider) {
    this.rootView = rootView;
    this.ivAutoImageSlider = ivAutoImageSlider;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens just below when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerSliderBinding bind(@NonNull View rootView) {
    // The bound view is itself the root, whatever id an include gave it.
    ImageView ivAutoImageSlider = (ImageView) rootView;

    // The root and the image field are the same view.
    return new ItemBannerSliderBinding(ivAutoImageSlider, ivAutoImageSlider);
  }
}
