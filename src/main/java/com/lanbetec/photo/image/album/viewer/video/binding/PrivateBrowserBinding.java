/*
 * Gives typed access to the views of R.layout.activity_private_browser, whose root must be a
 * ConstraintLayout. Either inflate overload ends in bind, which looks up each required id in a
 * fixed order and throws a NullPointerException naming the first absent one. Several fields differ
 * from their ids: browserDrawerLayout comes from browser_drawe_layout, browserWebview from
 * browser_webview, and progressbar from lottieProgressbar.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;

public final class PrivateBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id browser_drawe_layout, spelled as it stands in R.
   */
  @NonNull
  public final DrawerLayout browserDrawerLayout;

  @NonNull
  public final ConstraintLayout browserPvEmpty;

  @NonNull
  public final RecyclerView browserRvBookmark;

  /**
   * The field is spelled browserWebview, while the constructor parameter is browserWebView.
   */
  @NonNull
  public final WebView browserWebview;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBookMark;

  @NonNull
  public final ImageView imgBookMarkList;

  /**
   * Holds the LottieAnimationView found under the id lottieProgressbar.
   */
  @NonNull
  public final LottieAnimationView progressbar;

  /**
   * Private and called only from bind. The five ImageView parameters are matched by position, so
   * the argument order in bind must follow this list exactly.
   */
  private PrivateBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerLayout browserDrawerLayout, @NonNull ImageView browserIvEmpty,
      @NonNull ConstraintLayout browserPvEmpty, @NonNull RecyclerView browserRvBookmark,
      @NonNull TextView browserTvNoBookmark, @NonNull WebView browserWebView,
      @NonNull ConstraintLayout clToolbar, @NonNull EditText etSearch, @NonNull ImageView imgBack,
      @NonNull ImageView imgBookMark, @NonNull ImageView imgBookMarkList,
      @NonNull ImageView imgClose, @NonNull LottieAnimationView lottieProgressbar) {
    this.rootView = rootView;
    this.browserDrawerLayout = browserDrawerLayout;
    this.browserPvEmpty = browserPvEmpty;
    this.browserRvBookmark = browserRvBookmark;
    this.browserWebview = browserWebView;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.imgBookMark = imgBookMark;
    this.imgBookMarkList = imgBookMarkList;
    this.progressbar = lottieProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the inflater builds no LayoutParams from the root's layout_ attributes, and
   * nothing is attached.
   */
  @NonNull
  public static PrivateBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static PrivateBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned View as the layout root for bind; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_private_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateBrowserBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one breaks out to the exception below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the missing
    // view.
    missingId: {
      id = R.id.browser_drawe_layout;
      DrawerLayout browserDrawerLayout = rootView.findViewById(id);
      if (browserDrawerLayout == null) {
        break missingId;
      }

      id = R.id.browser_iv_empty;
      ImageView browserIvEmpty = rootView.findViewById(id);
      if (browserIvEmpty == null) {
        break missingId;
      }

      id = R.id.browser_pv_empty;
      ConstraintLayout browserPvEmpty = rootView.findViewById(id);
      if (browserPvEmpty == null) {
        break missingId;
      }

      id = R.id.browser_rv_bookmark;
      RecyclerView browserRvBookmark = rootView.findViewById(id);
      if (browserRvBookmark == null) {
        break missingId;
      }

      id = R.id.browser_tv_no_bookmark;
      TextView browserTvNoBookmark = rootView.findViewById(id);
      if (browserTvNoBookmark == null) {
        break missingId;
      }

      id = R.id.browser_webview;
      WebView browserWebView = rootView.findViewById(id);
      if (browserWebView == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBookMark;
      ImageView imgBookMark = rootView.findViewById(id);
      if (imgBookMark == null) {
        break missingId;
      }

      id = R.id.imgBookMarkList;
      ImageView imgBookMarkList = rootView.findViewById(id);
      if (imgBookMarkList == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lottieProgressbar;
      LottieAnimationView lottieProgressbar = rootView.findViewById(id);
      if (lottieProgressbar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PrivateBrowserBinding((ConstraintLayout) rootView, browserDrawerLayout,
          browserIvEmpty, browserPvEmpty, browserRvBookmark, browserTvNoBookmark, browserWebView,
          clToolbar, etSearch, imgBack, imgBookMark, imgBookMarkList, imgClose, lottieProgressbar);
    }
    // Example: without browser_webview in the tree, the message ends with
    // package:id/browser_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
