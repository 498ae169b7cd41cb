/*
 * Binds the more-apps home page layout, which holds a list of home groups and an included banner
 * slider card. inflate builds the layout, attaches it to a parent only when asked, and hands it to
 * bind. bind looks up each view by id in turn, wraps the included slider card in its own
 * LayoutHomeSliderBinding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.example.app.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.app.appcenter.R;

/**
 * Binding for the home page of the more-apps screen: the banner slider card over the list of home groups.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeList;

  @NonNull
  public final LayoutHomeSliderBinding sliderCardView;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView homeList, @NonNull LayoutHomeSliderBinding sliderCardView) {
    this.rootView = rootView;
    this.homeList = homeList;
    this.sliderCardView = sliderCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.home_list;
      RecyclerView homeList = rootView.findViewById(id);
      if (homeList == null) {
        break missingId;
      }

      id = R.id.slider_card_view;
      View sliderCardView = rootView.findViewById(id);
      if (sliderCardView == null) {
        break missingId;
      }
      // The slider card is an include, so its inner views are bound through their own binding
      // class rather than here.
      LayoutHomeSliderBinding binding_sliderCardView = LayoutHomeSliderBinding.bind(sliderCardView);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeList, binding_sliderCardView);
    }
    // Reached only after a break; id then holds the last id tried, for example slider_card_view
    // when the list was found but the card was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
