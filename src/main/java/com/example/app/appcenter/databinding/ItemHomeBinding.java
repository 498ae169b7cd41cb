/*
 * Binds the home group layout that AppListAdapter fills: a title over a nested list of that
 * group's apps. inflate builds the layout without attaching it, attaches it by hand when asked,
 * and then calls bind. bind finds the title and then the list by id. It throws a
 * NullPointerException naming the first one absent, before the root is cast to ConstraintLayout.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.app.appcenter.R;

/**
 * Binding for one home group: its title over its apps.
 */
public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppListAdapter hides the title when a group's name is empty.
   */
  @NonNull
  public final TextView headerTitle;

  /**
   * AppListAdapter gives this list a new SubCategoryAdapter each time the row is bound.
   */
  @NonNull
  public final RecyclerView homeRvApps;

  private ItemHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerTitle, @NonNull RecyclerView homeRvApps) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.homeRvApps = homeRvApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.home_rv_apps;
      RecyclerView homeRvApps = rootView.findViewById(id);
      if (homeRvApps == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ItemHomeBinding((ConstraintLayout) rootView, headerTitle, homeRvApps);
    }
    // id holds the id of the failing lookup: header_title if the title was absent, or home_rv_apps
    // if only the list was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
