package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.app.appcenter.R;

/**
 * Binding for the app-centre progress include; the root is the progress bar itself.
 */
public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar layoutProgressbar;

  private LayoutProgressBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar layoutProgressbar) {
    this.rootView = rootView;
    this.layoutProgressbar = layoutProgressbar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; passing true with a null parent throws a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // An include's id replaces the root's own id, so the root is taken as it is rather than
    // looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a ProgressBar or this cast throws; with no lookups, the view's id never
    // matters here.
    ProgressBar layoutProgressbar = (ProgressBar) rootView;
    // Root and field are the same ProgressBar.
    return new LayoutProgressBinding(layoutProgressbar, layoutProgressbar);
  }
}
