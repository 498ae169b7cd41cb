/*
 * Gives typed access to the views of R.layout.row_slidetime, whose root must be a LinearLayout.
 * The only entry points are the three-argument inflate and bind. bind requires the ids img_repeat,
 * lout_repeat and tv_repeat, checks them in that order, and throws a NullPointerException naming
 * the first one not found.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class SlidetimeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loutRepeat;

  @NonNull
  public final TextView tvRepeat;

  /**
   * tvRepeat1 receives the ImageView found under img_repeat, while tvRepeat is the TextView under
   * tv_repeat.
   */
  private SlidetimeRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvRepeat1,
      @NonNull LinearLayout loutRepeat, @NonNull TextView tvRepeat) {
    this.rootView = rootView;
    this.loutRepeat = loutRepeat;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true; the root is inflated unattached and is
   * added only in that case.
   */
  @NonNull
  public static SlidetimeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_slidetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidetimeRowBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.img_repeat;
      ImageView tvRepeat1 = rootView.findViewById(id);
      if (tvRepeat1 == null) {
        break missingId;
      }

      id = R.id.lout_repeat;
      LinearLayout loutRepeat = rootView.findViewById(id);
      if (loutRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = rootView.findViewById(id);
      if (tvRepeat == null) {
        break missingId;
      }

      // All three ids were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new SlidetimeRowBinding((LinearLayout) rootView, tvRepeat1, loutRepeat, tvRepeat);
    }
    // Example: a row without lout_repeat breaks with id equal to R.id.lout_repeat, and the message
    // ends with package:id/lout_repeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
