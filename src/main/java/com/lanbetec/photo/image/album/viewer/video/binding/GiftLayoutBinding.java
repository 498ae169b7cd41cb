/*
 * Binds an already inflated gift layout whose root is a ConstraintLayout holding two
 * LottieAnimationViews. It has no inflate method, so other bindings call bind on the view they
 * find for it. bind checks both animation views by id and throws naming the first one missing.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;
import androidx.viewbinding.ViewBinding;

public final class GiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout giftRoot;

  @NonNull
  public final LottieAnimationView giftAdIcon;

  @NonNull
  public final LottieAnimationView giftBlastAdIcon;

  private GiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftRoot, @NonNull LottieAnimationView giftAdIcon,
      @NonNull LottieAnimationView giftBlastAdIcon) {
    this.rootView = rootView;
    this.giftRoot = giftRoot;
    this.giftAdIcon = giftAdIcon;
    this.giftBlastAdIcon = giftBlastAdIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails with
    // ClassCastException, not with the missing-view message.
    ConstraintLayout giftRoot = (ConstraintLayout) rootView;

    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // findViewById also checks the root itself, so each id may sit on the root or on any
      // descendant.
      id = R.id.gift_ad_icon;
      LottieAnimationView giftAdIcon = rootView.findViewById(id);
      if (giftAdIcon == null) {
        break missingId;
      }

      id = R.id.gift_blast_ad_icon;
      LottieAnimationView giftBlastAdIcon = rootView.findViewById(id);
      if (giftBlastAdIcon == null) {
        break missingId;
      }

      // The root is passed as both rootView and giftRoot, so getRoot() and giftRoot return the
      // same view.
      return new GiftLayoutBinding(giftRoot, giftRoot, giftAdIcon, giftBlastAdIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
