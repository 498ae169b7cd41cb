/*
 * Binds a photo item layout whose RelativeLayout root holds a single thumbnail ImageView. inflate
 * never lets the inflater attach, adds the root to parent itself when asked, and then calls bind.
 * bind casts the root, looks up the thumbnail and throws a NullPointerException naming
 * portrait_photo_item_thumbnail if it is absent.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class PortraitPhotoItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView thumbnail;

  /**
   * rootView2 is the same object as rootView; only rootView and thumbnail are stored.
   */
  private PortraitPhotoItemBinding(RelativeLayout rootView, RelativeLayout rootView2,
      ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, or addView throws.
   */
  public static PortraitPhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.portrait_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PortraitPhotoItemBinding bind(View rootView) {
    // id holds the first view that could not be found
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before the thumbnail id is checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = R.id.portrait_photo_item_thumbnail;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      return new PortraitPhotoItemBinding((RelativeLayout) rootView, rootView2, thumbnail);
    }
    // getResourceName yields the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
