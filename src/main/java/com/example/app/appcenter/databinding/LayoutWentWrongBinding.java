/*
 * Gives typed access to the went-wrong panel and its retry TextView. The root ConstraintLayout
 * doubles as the panel, so getRoot and layoutWentWrong refer to one view. The inflate overloads
 * build layout_went_wrong and pass the root to bind, which the screen bindings also call on an
 * included view. bind requires only tv_went_wrong_retry and throws a NullPointerException with
 * that resource name when the view is absent.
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
 * Binding for the app-centre "something went wrong" include: the panel and its retry button.
 */
public final class LayoutWentWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutWentWrong;

  @NonNull
  public final TextView tvWentWrongRetry;

  private LayoutWentWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutWentWrong, @NonNull TextView tvWentWrongRetry) {
    this.rootView = rootView;
    this.layoutWentWrong = layoutWentWrong;
    this.tvWentWrongRetry = tvWentWrongRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWentWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWentWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; it is added
    // just below only if attachToParent is set.
    View root = inflater.inflate(R.layout.layout_went_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWentWrongBinding bind(@NonNull View rootView) {
    // The bound view is itself the panel, whatever id an include gave it.
    ConstraintLayout layoutWentWrong = (ConstraintLayout) rootView;

    int id;
    // One required child means one exit from this block; a root that is not a ConstraintLayout has
    // already failed at the cast above.
    missingId: {
      id = R.id.tv_went_wrong_retry;
      TextView tvWentWrongRetry = rootView.findViewById(id);
      if (tvWentWrongRetry == null) {
        break missingId;
      }

      // The root is passed twice, so the panel field and getRoot return the same ConstraintLayout.
      return new LayoutWentWrongBinding(layoutWentWrong, layoutWentWrong, tvWentWrongRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
