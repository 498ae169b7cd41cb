/*
 * Gives typed access to the no-internet panel and its retry TextView. The panel is the layout root
 * itself, so the same ConstraintLayout is returned by getRoot and held in layoutClNoInternet. The
 * inflate overloads build layout_no_internet and call bind. bind can also be called with the view
 * of an include, as the more-apps screens do. Only the retry button is looked up; if it is absent,
 * bind throws with its resource name.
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

/**
 * Binding for the app-centre "no internet" include: the panel and its retry button.
 */
public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutClNoInternet;

  @NonNull
  public final TextView tvNoInternetRetry;

  private LayoutNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutClNoInternet, @NonNull TextView tvNoInternetRetry) {
    this.rootView = rootView;
    this.layoutClNoInternet = layoutClNoInternet;
    this.tvNoInternetRetry = tvNoInternetRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the root still gets the parent's layout params; it is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // The bound view is itself the panel, whatever id an include gave it.
    ConstraintLayout layoutClNoInternet = (ConstraintLayout) rootView;

    int id;
    // Only one child is required, so this block has a single exit path, for tv_no_internet_retry.
    missingId: {
      id = R.id.tv_no_internet_retry;
      TextView tvNoInternetRetry = rootView.findViewById(id);
      if (tvNoInternetRetry == null) {
        break missingId;
      }

      // The same view fills both the root and the panel field, so hiding the panel through either
      // reference affects one view.
      return new LayoutNoInternetBinding(layoutClNoInternet, layoutClNoInternet, tvNoInternetRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
