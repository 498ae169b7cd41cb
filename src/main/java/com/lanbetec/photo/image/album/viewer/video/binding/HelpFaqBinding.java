/*
 * Holds typed references to the views of the help and FAQ screen inflated from activity_help_faq.
 * The no-parent inflate delegates to the three-argument one. That method inflates without
 * attaching, optionally adds the root to the parent, then calls bind. bind checks eight ids in a
 * fixed order and binds the nested gift layout through GiftLayoutBinding.bind. It throws naming
 * the first id it cannot find.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.MyTextView;

public final class HelpFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: its getRoot() is the view found under R.id.clGiftIcon,
   * and its fields reach the two animation views inside.
   */
  @NonNull
  public final GiftLayoutBinding clGiftIcon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Typed as the commons MyTextView, so the layout must declare that class under
   * media_empty_text_placeholder or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyTextView mediaEmptyTextPlaceholder;

  @NonNull
  public final RecyclerView rvList;

  private HelpFaqBinding(@NonNull ConstraintLayout rootView, @NonNull GiftLayoutBinding giftLayout,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageView imgBack,
      @NonNull LinearLayout llProgress, @NonNull MyTextView mediaEmptyTextPlaceholder,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clGiftIcon = giftLayout;
    this.imgBack = imgBack;
    this.llProgress = llProgress;
    this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, and inflate returns the inflated root; with true it would return the parent instead.
    // The addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_help_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFaqBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.clGiftIcon;
      View clGiftIcon = rootView.findViewById(id);
      if (clGiftIcon == null) {
        break missingId;
      }
      // The nested bind runs right after the gift container is found. If that container lacks
      // gift_ad_icon or gift_blast_ad_icon, its own exception names that inner id, and the lookups
      // from clToolbar on never run.
      GiftLayoutBinding giftLayout = GiftLayoutBinding.bind(clGiftIcon);

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.media_empty_text_placeholder;
      MyTextView mediaEmptyTextPlaceholder = rootView.findViewById(id);
      if (mediaEmptyTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight lookups and the nested bind
      // succeed.
      return new HelpFaqBinding((ConstraintLayout) rootView, giftLayout, clToolbar, imgBack,
          llProgress, mediaEmptyTextPlaceholder, progress, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
