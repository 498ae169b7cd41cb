/*
 * Wraps the language list item, whose root is a CardView, and exposes its radio image and title
 * text as typed fields. inflate builds the view from list_item_language and always goes through
 * bind. bind casts the root to CardView first, then requires iv_radio, iv_thumb and tv_title in
 * that order, and throws naming the first one absent.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class ListItemLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only through bind, so each argument has already been checked non-null.
   */
  private ListItemLanguageBinding(@NonNull CardView rootView, @NonNull CardView languageHolder,
      @NonNull ImageView radioImage, @NonNull ImageView thumbImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.radioImage = radioImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists; the item is inflated detached so bind gets the item root,
   * and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException even when all ids are present.
      CardView languageHolder = (CardView) rootView;

      id = R.id.iv_radio;
      ImageView radioImage = rootView.findViewById(R.id.iv_radio);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView thumbImage = rootView.findViewById(R.id.iv_thumb);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      return new ListItemLanguageBinding((CardView) rootView, languageHolder, radioImage,
          thumbImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
