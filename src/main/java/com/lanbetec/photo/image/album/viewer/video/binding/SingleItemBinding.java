/*
 * Gives typed access to the views of R.layout.single_item, whose root is a CardView. Only the
 * three-argument inflate is offered, so callers pass a parent and an attach flag, or they call
 * bind on a view they already have. bind checks each child id in order and throws a
 * NullPointerException naming the first one missing. expandableRoot is never looked up: it is the
 * root itself, so it and getRoot return the same CardView.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class SingleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final CardView expandableRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout expandedView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLangName;

  private SingleItemBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull CardView expandableRoot, @NonNull View divider,
      @NonNull RelativeLayout expandedView, @NonNull TextView tvDescription,
      @NonNull TextView tvLangName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.expandableRoot = expandableRoot;
    this.divider = divider;
    this.expandedView = expandedView;
    this.tvDescription = tvDescription;
    this.tvLangName = tvLangName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true; with false, the view is only inflated,
   * and parent supplies its LayoutParams.
   */
  @NonNull
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // No id is set for this step. A root that is not a CardView throws ClassCastException here,
      // not the missing-view exception, while id still holds R.id.arrow.
      CardView expandableRoot = (CardView) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expanded_view;
      RelativeLayout expandedView = rootView.findViewById(id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_lang_name;
      TextView tvLangName = rootView.findViewById(id);
      if (tvLangName == null) {
        break missingId;
      }

      return new SingleItemBinding((CardView) rootView, arrow, expandableRoot, divider,
          expandedView, tvDescription, tvLangName);
    }
    // Example: without tv_lang_name, id holds R.id.tv_lang_name after the break, and the message
    // ends with package:id/tv_lang_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
