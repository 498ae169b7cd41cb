/*
 * Builds typed references to the views of the duplicate-items screen, either by inflating that
 * layout or by wrapping a hierarchy that is already inflated. Both inflate overloads end in bind.
 * bind looks up every required view by id in a fixed order and builds the binding only once all
 * lookups succeed. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException. A layout edit that drops or renames a view therefore fails at bind time,
 * not later when the field is first used.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Immutable after construction: every field is final and is set once by the private constructor,
 * and only bind calls that constructor.
 */
public final class DuplicateItemBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, after the cast to LinearLayout, so getRoot
   * hands back the layout's own root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included gift layout in its own binding, so that include's child views are reached
   * through this nested object and not directly on this class.
   */
  @NonNull
  public final GiftLayoutBinding clGiftIcon;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final FrameLayout deleteExceptionFrameLayout;

  @NonNull
  public final TextView dupesFound;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final LinearLayout llNoDuplicateFound;

  @NonNull
  public final RelativeLayout llScan;

  @NonNull
  public final TextView marked;

  @NonNull
  public final TextView mediaEmptyTextPlaceholder;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and many share a type. bind must pass the views in exactly this
   * order: swapping two TextView arguments, for example, still compiles but wires the wrong view
   * to a field.
   */
  private DuplicateItemBinding(@NonNull LinearLayout rootView,
      @NonNull GiftLayoutBinding clGiftIcon, @NonNull ConstraintLayout clToolbar,
      @NonNull ImageView delete, @NonNull FrameLayout deleteExceptionFrameLayout,
      @NonNull TextView dupesFound, @NonNull FrameLayout flBanner, @NonNull ImageView imgBack,
      @NonNull ImageView imgOptions, @NonNull LottieAnimationView imgScanning,
      @NonNull LinearLayout llNoDuplicateFound, @NonNull RelativeLayout llScan,
      @NonNull LinearLayout llbottom, @NonNull TextView marked,
      @NonNull TextView mediaEmptyTextPlaceholder, @NonNull RecyclerView recyclerViewImages,
      @NonNull SpinKitView spinKit, @NonNull Toolbar toolbar, @NonNull TextView tvCount,
      @NonNull TextView tvDuplicateFoundText, @NonNull TextView tvScanning1,
      @NonNull TextView tvScanning2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clGiftIcon = clGiftIcon;
    this.delete = delete;
    this.deleteExceptionFrameLayout = deleteExceptionFrameLayout;
    this.dupesFound = dupesFound;
    this.flBanner = flBanner;
    this.imgBack = imgBack;
    this.imgOptions = imgOptions;
    this.llNoDuplicateFound = llNoDuplicateFound;
    this.llScan = llScan;
    this.marked = marked;
    this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
    this.recyclerViewImages = recyclerViewImages;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attach. The root gets no
   * container layout params, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DuplicateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static DuplicateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs for its lookups and its cast. Passing true would return parent instead. parent still
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_duplicate_item, parent, false);
    // Adds the root by hand so that attaching and returning the real root can both happen.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a LinearLayout. Otherwise the cast
   * at construction throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static DuplicateItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each lookup first stores its id in id; the code after the block reads that variable to
      // name whichever view was not found.
      id = R.id.clGiftIcon;
      View clGiftIcon = rootView.findViewById(id);
      if (clGiftIcon == null) {
        break missingId;
      }
      // The nested binding is created from the included root as soon as that root is found, before
      // the remaining lookups run.
      GiftLayoutBinding binding_clGiftIcon = GiftLayoutBinding.bind(clGiftIcon);

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.delete;
      // findViewById is generic, so assigning its result to a typed local casts it. A view that
      // has this id but a different class throws ClassCastException here and is not reported as
      // missing.
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_exception_frame_layout;
      FrameLayout deleteExceptionFrameLayout = rootView.findViewById(id);
      if (deleteExceptionFrameLayout == null) {
        break missingId;
      }

      id = R.id.dupes_found;
      TextView dupesFound = rootView.findViewById(id);
      if (dupesFound == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = rootView.findViewById(id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgScanning;
      LottieAnimationView imgScanning = rootView.findViewById(id);
      if (imgScanning == null) {
        break missingId;
      }

      id = R.id.llNoDuplicateFound;
      LinearLayout llNoDuplicateFound = rootView.findViewById(id);
      if (llNoDuplicateFound == null) {
        break missingId;
      }

      id = R.id.llScan;
      RelativeLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llbottom;
      LinearLayout llbottom = rootView.findViewById(id);
      if (llbottom == null) {
        break missingId;
      }

      id = R.id.marked;
      TextView marked = rootView.findViewById(id);
      if (marked == null) {
        break missingId;
      }

      id = R.id.media_empty_text_placeholder;
      TextView mediaEmptyTextPlaceholder = rootView.findViewById(id);
      if (mediaEmptyTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view_images;
      RecyclerView recyclerViewImages = rootView.findViewById(id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDuplicateFoundText;
      TextView tvDuplicateFoundText = rootView.findViewById(id);
      if (tvDuplicateFoundText == null) {
        break missingId;
      }

      id = R.id.tvScanning_1;
      TextView tvScanning1 = rootView.findViewById(id);
      if (tvScanning1 == null) {
        break missingId;
      }

      id = R.id.tvScanning_2;
      TextView tvScanning2 = rootView.findViewById(id);
      if (tvScanning2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root cast happens only at this
      // point.
      return new DuplicateItemBinding((LinearLayout) rootView, binding_clGiftIcon, clToolbar,
          delete, deleteExceptionFrameLayout, dupesFound, flBanner, imgBack, imgOptions,
          imgScanning, llNoDuplicateFound, llScan, llbottom, marked, mediaEmptyTextPlaceholder,
          recyclerViewImages, spinKit, toolbar, tvCount, tvDuplicateFoundText, tvScanning1,
          tvScanning2, tvTitle);
    }
    // Example: if R.id.delete is absent, id still holds that value when the block is left.
    // getResourceName then yields a name in package:id/delete form, and the exception message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
