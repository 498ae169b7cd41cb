/*
 * Wraps the inflated access-permission layout so callers get its root and the grant-permission row
 * as typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up seven child views and builds the object only when all of them are present; otherwise it
 * throws. Only the grant row is kept after construction; the other views are checked for presence
 * and then dropped.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class AccessPermissionBinding implements ViewBinding {

  /**
   * Returned by getRoot. Because bind casts the root to ConstraintLayout, a layout whose top view
   * is any other type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGrantPermission;

  /**
   * Every checked view is passed in, but only the root and the grant row are stored, so the other
   * parameters exist only to prove those views were found.
   */
  private AccessPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img,
      @NonNull LinearLayout llGrantPermission,
      @NonNull TextView tvDescription,
      @NonNull TextView tvSetSecurity,
      @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTitleNeedPermission) {
    this.rootView = rootView;
    this.llGrantPermission = llGrantPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the returned View is the layout root itself rather
    // than the parent. Attaching is done by hand below, and asking to attach with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_access_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessPermissionBinding bind(@NonNull View rootView) {
    // Looks up every required child view and fails with the id of the first missing one.
    int id;
    // A failed lookup breaks out of this block while id still holds the failing id, so the code
    // after the block knows which view was missing.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llGrantPermission;
      LinearLayout llGrantPermission = rootView.findViewById(id);
      if (llGrantPermission == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSetSecurity;
      TextView tvSetSecurity = rootView.findViewById(id);
      if (tvSetSecurity == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleNeedPermission;
      TextView tvTitleNeedPermission = rootView.findViewById(id);
      if (tvTitleNeedPermission == null) {
        break missingId;
      }

      return new AccessPermissionBinding((ConstraintLayout) rootView, img, llGrantPermission,
          tvDescription, tvSetSecurity, tvSubTitle, tvTitle, tvTitleNeedPermission);
    }
    // Turns the numeric id into its full resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
