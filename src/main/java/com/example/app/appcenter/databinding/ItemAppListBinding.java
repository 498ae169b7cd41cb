/*
 * Binds the app-row layout shared by AppListAdapter2 and SubCategoryAdapter. The root itself
 * serves as the container field. bind finds the icon, the download button, the installs text and
 * the name by id in that order, stops at the first one absent, and throws with that view's
 * resource name. inflate always inflates unattached, adds the root to the parent only when asked,
 * and then passes it to bind.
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
 * Binding for one app row: icon, name, installs and the install button.
 */
public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout listAppsClContainer;

  /**
   * The adapters load app icons into this view with Glide.
   */
  @NonNull
  public final SquareImageView listAppsIvThumb;

  /**
   * The adapters recolor this button from ThemeColor and give it the same tap listener as the row.
   */
  @NonNull
  public final TextView listAppsTvAppDownload;

  /**
   * AppListAdapter2 always hides this field; SubCategoryAdapter hides it only when an entry's
   * installs range is empty.
   */
  @NonNull
  public final TextView listAppsTvAppInstalls;

  @NonNull
  public final TextView listAppsTvAppName;

  private ItemAppListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout listAppsClContainer, @NonNull SquareImageView listAppsIvThumb, @NonNull TextView listAppsTvAppDownload, @NonNull TextView listAppsTvAppInstalls, @NonNull TextView listAppsTvAppName) {
    this.rootView = rootView;
    this.listAppsClContainer = listAppsClContainer;
    this.listAppsIvThumb = listAppsIvThumb;
    this.listAppsTvAppDownload = listAppsTvAppDownload;
    this.listAppsTvAppInstalls = listAppsTvAppInstalls;
    this.listAppsTvAppName = listAppsTvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's XML layout params resolve against it; false keeps the
    // inflater from attaching the root, which happens just below when asked.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // The bound view is itself the root, whatever id an include gave it.
    ConstraintLayout listAppsClContainer = (ConstraintLayout) rootView;

    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order of the checks decides which id is reported when several views are missing: it is
    // the first one in this sequence.
    missingId: {
      id = R.id.list_apps_iv_thumb;
      SquareImageView listAppsIvThumb = rootView.findViewById(id);
      if (listAppsIvThumb == null) {
        break missingId;
      }

      id = R.id.list_apps_tv_app_download;
      TextView listAppsTvAppDownload = rootView.findViewById(id);
      if (listAppsTvAppDownload == null) {
        break missingId;
      }

      id = R.id.list_apps_tv_app_installs;
      TextView listAppsTvAppInstalls = rootView.findViewById(id);
      if (listAppsTvAppInstalls == null) {
        break missingId;
      }

      id = R.id.list_apps_tv_app_name;
      TextView listAppsTvAppName = rootView.findViewById(id);
      if (listAppsTvAppName == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the container field.
      return new ItemAppListBinding(listAppsClContainer, listAppsClContainer, listAppsIvThumb, listAppsTvAppDownload, listAppsTvAppInstalls, listAppsTvAppName);
    }
    // getResourceName gives the fully qualified name of the id that was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
