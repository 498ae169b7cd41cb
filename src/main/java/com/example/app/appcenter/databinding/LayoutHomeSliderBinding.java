/*
 * Gives typed access to the home banner card: a download TextView, an icon ImageView and a
 * SliderView, all under a CardView root. The inflate overloads build layout_home_slider and pass
 * the root to bind. bind finds the three children by id in a fixed order and builds the holder
 * only when all three are present. A missing view ends in a NullPointerException carrying that
 * view's resource name. Callers read the public fields directly; there is no setter and no later
 * lookup.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.app.appcenter.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Binding for the home banner card: the slider of app banners, its label icon and the download button.
 */
public final class LayoutHomeSliderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView homeDownload;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SliderView slider;

  private LayoutHomeSliderBinding(@NonNull CardView rootView, @NonNull TextView homeDownload, @NonNull ImageView icon, @NonNull SliderView slider) {
    this.rootView = rootView;
    this.homeDownload = homeDownload;
    this.icon = icon;
    this.slider = slider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root pick up the parent's layout
    // params; the attach itself is left to the check below.
    View root = inflater.inflate(R.layout.layout_home_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSliderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order home_download, icon, slider decides which view is reported; for example, if icon
    // and slider are both missing, the message names icon.
    missingId: {
      id = R.id.home_download;
      TextView homeDownload = rootView.findViewById(id);
      if (homeDownload == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails here with ClassCastException once
      // all three children are found.
      return new LayoutHomeSliderBinding((CardView) rootView, homeDownload, icon, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
