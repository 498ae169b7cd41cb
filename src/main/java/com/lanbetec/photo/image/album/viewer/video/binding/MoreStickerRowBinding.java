/*
 * Binds one sticker row, a LinearLayout root holding a single ImageView, for callers that inflate
 * it with a parent. inflate never lets the inflater attach; it adds the root to parent itself when
 * asked, then calls bind. bind throws a NullPointerException naming iv_sticker_row if that view is
 * absent.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class MoreStickerRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivStickerRow;

  private MoreStickerRowBinding(LinearLayout rootView, ImageView ivStickerRow) {
    this.rootView = rootView;
    this.ivStickerRow = ivStickerRow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parentless overload is offered; a true attachToParent requires a non-null parent, or
   * addView throws.
   */
  public static MoreStickerRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_sticker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreStickerRowBinding bind(View rootView) {
    // id holds the first view that could not be found
    int id;
    missingId: {
      id = R.id.iv_sticker_row;
      ImageView ivStickerRow = (ImageView) rootView.findViewById(id);
      if (ivStickerRow == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new MoreStickerRowBinding((LinearLayout) rootView, ivStickerRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
