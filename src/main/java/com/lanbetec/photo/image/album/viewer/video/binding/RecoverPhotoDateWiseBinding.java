/*
 * Gives typed access to the views of the date-wise recover screen so that callers do not have to
 * look each one up by ID. Both inflate methods build the view tree from
 * activity_recover_photo_date_wise and pass its root to bind. bind finds each required child in a
 * fixed order and creates a binding only when every lookup succeeds. Because a missing ID throws
 * before any instance exists, each public field of a returned binding holds a real view. getRoot
 * returns the same root object that bind received.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor is private, so bind is the only way to create an instance, and each field is
 * assigned once and then stays fixed.
 */
public final class RecoverPhotoDateWiseBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout flOption;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgDeSelectAll;

    @NonNull
    public final ImageView imgRecover;

    @NonNull
    public final ImageView imgSelectAll;

    @NonNull
    public final LottieAnimationView lottieProgressbar;

    @NonNull
    public final MyTextView mediaEmptyTextPlaceholder;

    @NonNull
    public final MyTextView mediaEmptyTextPlaceholder2;

    @NonNull
    public final MyRecyclerView mediaGrid;

    @NonNull
    public final FastScroller mediaHorizontalFastScroller;

    @NonNull
    public final SwipeRefreshLayout mediaRefreshLayout;

    @NonNull
    public final FastScroller mediaVerticalFastScroller;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from the final return in bind, after every lookup has produced a non-null view,
     * which is why the NonNull annotations on the assigned fields hold.
     */
    private RecoverPhotoDateWiseBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appBarLayout,
            @NonNull GiftLayoutBinding clGiftIcon, @NonNull ConstraintLayout clToolbar,
            @NonNull FrameLayout flOption, @NonNull ImageView imgBack,
            @NonNull ImageView imgDeSelectAll, @NonNull ImageView imgRecover,
            @NonNull ImageView imgSelectAll, @NonNull LottieAnimationView lottieProgressbar,
            @NonNull MyTextView mediaEmptyTextPlaceholder,
            @NonNull MyTextView mediaEmptyTextPlaceholder2, @NonNull MyRecyclerView mediaGrid,
            @NonNull RelativeLayout mediaHolder,
            @NonNull FastScroller mediaHorizontalFastScroller,
            @NonNull SwipeRefreshLayout mediaRefreshLayout,
            @NonNull FastScroller mediaVerticalFastScroller, @NonNull Toolbar toolbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.appBarLayout = appBarLayout;
        this.flOption = flOption;
        this.imgBack = imgBack;
        this.imgDeSelectAll = imgDeSelectAll;
        this.imgRecover = imgRecover;
        this.imgSelectAll = imgSelectAll;
        this.lottieProgressbar = lottieProgressbar;
        this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
        this.mediaEmptyTextPlaceholder2 = mediaEmptyTextPlaceholder2;
        this.mediaGrid = mediaGrid;
        this.mediaHorizontalFastScroller = mediaHorizontalFastScroller;
        this.mediaRefreshLayout = mediaRefreshLayout;
        this.mediaVerticalFastScroller = mediaVerticalFastScroller;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and false. The root therefore
     * gets no layout params from a parent and stays detached, and the caller must attach it
     * itself.
     */
    @NonNull
    public static RecoverPhotoDateWiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static RecoverPhotoDateWiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when a parent is given: the parent only supplies layout
        // params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_recover_photo_date_wise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing, the exception is thrown
        // after the root has already joined parent.
        return bind(root);
    }

    /**
     * Accepts any already-inflated root that contains all the required IDs. findViewById searches
     * rootView and all of its descendants, so the views may be nested at any depth.
     */
    @NonNull
    public static RecoverPhotoDateWiseBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed, and the error message can name it.
        int id;
        // A null result at any step breaks out of this block, skips the return and falls through
        // to the throw. Only the first missing view in this order is reported, and later ones are
        // never checked.
        missingId: {
            id = R.id.adViewContainer;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.clGiftIcon;
            // Looked up as a plain View and then handed to GiftLayoutBinding.bind. Any exception
            // from that nested bind escapes from here, before the remaining lookups run.
            View clGiftIcon = rootView.findViewById(id);
            if (clGiftIcon == null) {
                break missingId;
            }
            GiftLayoutBinding binding_clGiftIcon = GiftLayoutBinding.bind(clGiftIcon);

            id = R.id.clToolbar;
            ConstraintLayout clToolbar = rootView.findViewById(id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.flOption;
            FrameLayout flOption = rootView.findViewById(id);
            if (flOption == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgDeSelectAll;
            ImageView imgDeSelectAll = rootView.findViewById(id);
            if (imgDeSelectAll == null) {
                break missingId;
            }

            id = R.id.imgRecover;
            ImageView imgRecover = rootView.findViewById(id);
            if (imgRecover == null) {
                break missingId;
            }

            id = R.id.imgSelectAll;
            ImageView imgSelectAll = rootView.findViewById(id);
            if (imgSelectAll == null) {
                break missingId;
            }

            id = R.id.lottieProgressbar;
            LottieAnimationView lottieProgressbar = rootView.findViewById(id);
            if (lottieProgressbar == null) {
                break missingId;
            }

            id = R.id.media_empty_text_placeholder;
            MyTextView mediaEmptyTextPlaceholder = rootView.findViewById(id);
            if (mediaEmptyTextPlaceholder == null) {
                break missingId;
            }

            id = R.id.media_empty_text_placeholder_2;
            MyTextView mediaEmptyTextPlaceholder2 = rootView.findViewById(id);
            if (mediaEmptyTextPlaceholder2 == null) {
                break missingId;
            }

            id = R.id.media_grid;
            MyRecyclerView mediaGrid = rootView.findViewById(id);
            if (mediaGrid == null) {
                break missingId;
            }

            id = R.id.media_holder;
            RelativeLayout mediaHolder = rootView.findViewById(id);
            if (mediaHolder == null) {
                break missingId;
            }

            id = R.id.media_horizontal_fastscroller;
            FastScroller mediaHorizontalFastScroller = rootView.findViewById(id);
            if (mediaHorizontalFastScroller == null) {
                break missingId;
            }

            id = R.id.media_refresh_layout;
            SwipeRefreshLayout mediaRefreshLayout = rootView.findViewById(id);
            if (mediaRefreshLayout == null) {
                break missingId;
            }

            id = R.id.media_vertical_fastscroller;
            FastScroller mediaVerticalFastScroller = rootView.findViewById(id);
            if (mediaVerticalFastScroller == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all of the lookups above succeeded. If rootView is not a
            // ConstraintLayout, the cast throws ClassCastException.
            return new RecoverPhotoDateWiseBinding((ConstraintLayout) rootView, adViewContainer,
                    appBarLayout, binding_clGiftIcon, clToolbar, flOption, imgBack, imgDeSelectAll,
                    imgRecover, imgSelectAll, lottieProgressbar, mediaEmptyTextPlaceholder,
                    mediaEmptyTextPlaceholder2, mediaGrid, mediaHolder, mediaHorizontalFastScroller,
                    mediaRefreshLayout, mediaVerticalFastScroller, toolbar, tvTitle);
        }
        // getResourceName gives the full package:type/entry form, so a missing media_grid produces
        // a message ending in id/media_grid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
