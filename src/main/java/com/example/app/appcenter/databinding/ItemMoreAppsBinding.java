/*
 * Gives typed access to one more-apps grid cell: a SquareImageView and a TextView under a
 * ConstraintLayout root. Both inflate overloads build the item_more_apps layout and pass its root
 * to bind. bind looks up each child by id and builds the holder only if both are found; otherwise
 * it throws naming the missing view. The holder stores the views once, so it stays valid only for
 * that view tree.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.app.appcenter.R;
import com.example.app.appcenter.widgets.SquareImageView;

/**
 * Binding for one cell of the more-apps grid: icon over name.
 */
public final class ItemMoreAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView ivThumb;

  @NonNull
  public final TextView tvAppName;

  private ItemMoreAppsBinding(@NonNull ConstraintLayout rootView, @NonNull SquareImageView ivThumb, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false, so the root still gets layout params from the parent,
    // and the attach happens just below, only when asked.
    View root = inflater.inflate(R.layout.item_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreAppsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order, so if both views are absent the error names iv_thumb, the first
    // one checked.
    missingId: {
      id = R.id.iv_thumb;
      SquareImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the layout root is not a
      // ConstraintLayout.
      return new ItemMoreAppsBinding((ConstraintLayout) rootView, ivThumb, tvAppName);
    }
    // getResourceName gives the full package:type/entry name, which makes the message point
    // straight at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
