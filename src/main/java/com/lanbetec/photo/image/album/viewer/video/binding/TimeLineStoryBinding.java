/*
 * Wraps one timeline story item, a ConstraintLayout with an image and a text label, inflated from
 * item_time_line_story. inflate creates the item and passes it to bind. bind finds imgMedia and
 * medium_name and throws naming whichever is missing first.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class TimeLineStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMedia;

  @NonNull
  public final TextView mediumName;

  private TimeLineStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMedia,
      @NonNull TextView mediumName) {
    this.rootView = rootView;
    this.imgMedia = imgMedia;
    this.mediumName = mediumName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLineStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Inflating with attach set to true
    // would return the parent instead of the item root, so attaching is done by addView. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_line_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLineStoryBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // If imgMedia is found but medium_name is not, id holds R.id.medium_name at the break, and the
    // message names that id.
    missingId: {
      id = R.id.imgMedia;
      ImageView imgMedia = rootView.findViewById(id);
      if (imgMedia == null) {
        break missingId;
      }

      id = R.id.medium_name;
      TextView mediumName = rootView.findViewById(id);
      if (mediumName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, so a root of another
      // type is noticed only when both ids are present.
      return new TimeLineStoryBinding((ConstraintLayout) rootView, imgMedia, mediumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
