/*
 * Wraps one bookmark list row, a LinearLayout holding two AppCompatTextViews, as a ViewBinding.
 * inflate builds the row from list_item_bookmarks and hands it to bind, which looks up both text
 * views by id. bind then either returns the binding or throws naming the first view it could not
 * find.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class BookmarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView url;

  private BookmarkItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView url) {
    this.rootView = rootView;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to addView. With attach set to true, inflate would return the parent
    // instead of the row, and bind would search the wrong view. Because attaching is done by hand,
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in the order tv_title, tv_url. If a row has tv_title but lacks tv_url, id still
    // holds R.id.tv_url at the break, and the message names tv_url.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_url;
      AppCompatTextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed.
      return new BookmarkItemBinding((LinearLayout) rootView, title, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
