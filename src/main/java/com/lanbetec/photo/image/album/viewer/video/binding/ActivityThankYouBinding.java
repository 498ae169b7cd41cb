/*
 * Gives typed access to the subscription thank-you layout and keeps its root and the btnSubTnx
 * row. Both inflate overloads go through bind. bind requires five child views to exist, keeps only
 * btnSubTnx, and throws with the missing view's resource name if any lookup fails.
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

public final class ActivityThankYouBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSubTnx;

  /**
   * Only the root and btnSubTnx are stored; the ImageView and the three TextViews are accepted
   * only so that bind can insist they are present.
   */
  private ActivityThankYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSubTnx, @NonNull ImageView imageView20,
      @NonNull TextView textView35, @NonNull TextView tvSubscribeBtn, @NonNull TextView txrEnjoi) {
    this.rootView = rootView;
    this.btnSubTnx = btnSubTnx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root, not the parent.
    // Attaching happens afterward on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankYouBinding bind(@NonNull View rootView) {
    // Looks up every required child view and fails with the id of the first missing one.
    int id;
    // A lookup that returns null breaks out with id naming that view, so construction is skipped.
    missingId: {
      id = R.id.btn_sub_tnx;
      LinearLayout btnSubTnx = rootView.findViewById(id);
      if (btnSubTnx == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tvSubscribeBtn;
      TextView tvSubscribeBtn = rootView.findViewById(id);
      if (tvSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.txr_enjoi;
      TextView txrEnjoi = rootView.findViewById(id);
      if (txrEnjoi == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new ActivityThankYouBinding((ConstraintLayout) rootView, btnSubTnx, imageView20,
          textView35, tvSubscribeBtn, txrEnjoi);
    }
    // getResourceName returns the package-qualified name, so a failed txr_enjoi lookup puts a name
    // ending in id/txr_enjoi into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
