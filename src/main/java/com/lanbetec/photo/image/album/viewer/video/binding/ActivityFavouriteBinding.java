/*
 * Gives typed access to the views of the activity_favourite layout: a toolbar, a swipe-to-refresh
 * media grid with horizontal and vertical fast scrollers, empty-state texts and a bottom bar with
 * hide and share options. Both inflate overloads pass the inflated root to bind, which requires 22
 * ids in a fixed order and throws a NullPointerException naming the first one not found. The
 * private constructor is reached only after every lookup succeeds. It keeps the root and the views
 * exposed as public fields. The gift icon section is wrapped in a GiftLayoutBinding rather than
 * kept as a bare view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;

public final class ActivityFavouriteBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind casts the view it receives to ConstraintLayout to fill
     * it, so any other root type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final FrameLayout flOption;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgOptHideUnHide;

    @NonNull
    public final LinearLayout llBottomOption;

    @NonNull
    public final LinearLayout llHideOpt;

    @NonNull
    public final LinearLayout llShareOpt;

    /**
     * Bound to id media_empty_text_placeholder; a second id, media_empty_text_placeholder_2, is
     * also required by bind, and the two are separate views.
     */
    @NonNull
    public final MyTextView mediaEmptyTextPlaceholder;

    /**
     * Grid view from the project's commons library, found under id media_grid; resource ids with
     * underscores map to camelCase names here.
     */
    @NonNull
    public final MyRecyclerView mediaGrid;

    /**
     * The horizontal and vertical fast scrollers come from different ids, and bind requires both
     * even though a caller may only show one.
     */
    @NonNull
    public final FastScroller mediaHorizontalFastscroller;

    @NonNull
    public final SwipeRefreshLayout mediaRefreshLayout;

    @NonNull
    public final FastScroller mediaVerticalFastscroller;

    @NonNull
    public final TextView tvHideUnHideText;

    /**
     * Private, so instances come only from bind; the order of its parameters matches the order of
     * bind's lookups.
     */
    private ActivityFavouriteBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull GiftLayoutBinding clGiftIcon, @NonNull ConstraintLayout clToolbar,
            @NonNull FrameLayout flOption, @NonNull ImageView imgBack, @NonNull ImageView imgOptHideUnHide,
            @NonNull ImageView imgOptions, @NonNull ImageView imgRefresh, @NonNull LinearLayout llBottomOpt,
            @NonNull LinearLayout llBottomOption, @NonNull LinearLayout llHideOpt,
            @NonNull LinearLayout llShareOpt, @NonNull MyTextView mediaEmptyTextPlaceholder,
            @NonNull MyTextView mediaEmptyTextPlaceholder2, @NonNull MyRecyclerView mediaGrid,
            @NonNull RelativeLayout mediaHolder, @NonNull FastScroller mediaHorizontalFastscroller,
            @NonNull SwipeRefreshLayout mediaRefreshLayout, @NonNull FastScroller mediaVerticalFastscroller,
            @NonNull TextView tvHideUnHideText, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.flOption = flOption;
        this.imgBack = imgBack;
        this.imgOptHideUnHide = imgOptHideUnHide;
        this.llBottomOption = llBottomOption;
        this.llHideOpt = llHideOpt;
        this.llShareOpt = llShareOpt;
        this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
        this.mediaGrid = mediaGrid;
        this.mediaHorizontalFastscroller = mediaHorizontalFastscroller;
        this.mediaRefreshLayout = mediaRefreshLayout;
        this.mediaVerticalFastscroller = mediaVerticalFastscroller;
        this.tvHideUnHideText = tvHideUnHideText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to produce
     * LayoutParams from.
     */
    @NonNull
    public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs for its cast;
        // a non-null parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already attached when this runs, so a bind failure leaves the inflated view
        // inside parent.
        return bind(root);
    }

    /**
     * Can bind any tree that already holds the layout; findViewById searches rootView and all its
     * descendants and takes the first match for each id.
     */
    @NonNull
    public static ActivityFavouriteBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named below.
        int id;
        // A break anywhere below jumps past the return to the error path, with id left at the
        // lookup that failed.
        missingId:
        {
            id = R.id.adViewContainer;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            // Fetched as a plain View so only its presence is checked here; its typed children
            // come from GiftLayoutBinding.bind.
            id = R.id.clGiftIcon;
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

            id = R.id.imgOptHideUnHide;
            ImageView imgOptHideUnHide = rootView.findViewById(id);
            if (imgOptHideUnHide == null) {
                break missingId;
            }

            id = R.id.imgOptions;
            ImageView imgOptions = rootView.findViewById(id);
            if (imgOptions == null) {
                break missingId;
            }

            id = R.id.imgRefresh;
            ImageView imgRefresh = rootView.findViewById(id);
            if (imgRefresh == null) {
                break missingId;
            }

            // llBottomOpt and llBottomOption are two distinct required ids; only llBottomOption is
            // exposed as a field.
            id = R.id.llBottomOpt;
            LinearLayout llBottomOpt = rootView.findViewById(id);
            if (llBottomOpt == null) {
                break missingId;
            }

            id = R.id.llBottomOption;
            LinearLayout llBottomOption = rootView.findViewById(id);
            if (llBottomOption == null) {
                break missingId;
            }

            id = R.id.llHideOpt;
            LinearLayout llHideOpt = rootView.findViewById(id);
            if (llHideOpt == null) {
                break missingId;
            }

            id = R.id.llShareOpt;
            LinearLayout llShareOpt = rootView.findViewById(id);
            if (llShareOpt == null) {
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

            // Order matters for the error message: if media_grid were missing, the 14 lookups
            // before it would succeed and the message would name media_grid, not a later id.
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
            FastScroller mediaHorizontalFastscroller = rootView.findViewById(id);
            if (mediaHorizontalFastscroller == null) {
                break missingId;
            }

            id = R.id.media_refresh_layout;
            SwipeRefreshLayout mediaRefreshLayout = rootView.findViewById(id);
            if (mediaRefreshLayout == null) {
                break missingId;
            }

            id = R.id.media_vertical_fastscroller;
            FastScroller mediaVerticalFastscroller = rootView.findViewById(id);
            if (mediaVerticalFastscroller == null) {
                break missingId;
            }

            id = R.id.tvHideUnHideText;
            TextView tvHideUnHideText = rootView.findViewById(id);
            if (tvHideUnHideText == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed; this is where rootView is cast to
            // ConstraintLayout.
            return new ActivityFavouriteBinding((ConstraintLayout) rootView, adViewContainer, binding_clGiftIcon,
                    clToolbar, flOption, imgBack, imgOptHideUnHide, imgOptions, imgRefresh, llBottomOpt,
                    llBottomOption, llHideOpt, llShareOpt, mediaEmptyTextPlaceholder, mediaEmptyTextPlaceholder2,
                    mediaGrid, mediaHolder, mediaHorizontalFastscroller, mediaRefreshLayout,
                    mediaVerticalFastscroller, tvHideUnHideText, tvShare, tvTitle);
        }
        // getResourceName gives the full package:id/entry name of the id that failed, so the
        // message shows a name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never gets a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
