/*
 * Binds the views of the recover-photo layout to typed fields that callers use directly. The
 * inflate path creates the tree from activity_recover_photo_new and then calls bind, which checks
 * each required ID in sequence. An instance is constructed only after all lookups succeed, and the
 * first absent ID stops the process with an exception naming it. Apart from the inflate
 * convenience, the state of a binding is fixed at construction, and getRoot returns the view that
 * was bound.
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
 * Only bind can create an instance, because the constructor is private.
 */
public final class RecoverPhotoNewBinding implements ViewBinding {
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
    public final LottieAnimationView lottieProgressbar;

    @NonNull
    public final MyTextView mediaEmptyTextPlaceholder;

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
    public final MyTextView tvPleaseWait;

    /**
     * Invoked only from bind once every required view has been found, so none of the assigned
     * fields can be null.
     */
    private RecoverPhotoNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appBarLayout,
            @NonNull GiftLayoutBinding clGiftIcon, @NonNull ConstraintLayout clToolbar,
            @NonNull FrameLayout flOption, @NonNull ImageView imgBack,
            @NonNull ImageView imgOptions, @NonNull ImageView imgRefresh,
            @NonNull LottieAnimationView lottieProgressbar,
            @NonNull MyTextView mediaEmptyTextPlaceholder, @NonNull MyRecyclerView mediaGrid,
            @NonNull RelativeLayout mediaHolder,
            @NonNull FastScroller mediaHorizontalFastScroller,
            @NonNull SwipeRefreshLayout mediaRefreshLayout,
            @NonNull FastScroller mediaVerticalFastScroller, @NonNull Toolbar toolbar,
            @NonNull MyTextView tvPleaseWait, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.appBarLayout = appBarLayout;
        this.flOption = flOption;
        this.imgBack = imgBack;
        this.lottieProgressbar = lottieProgressbar;
        this.mediaEmptyTextPlaceholder = mediaEmptyTextPlaceholder;
        this.mediaGrid = mediaGrid;
        this.mediaHorizontalFastScroller = mediaHorizontalFastScroller;
        this.mediaRefreshLayout = mediaRefreshLayout;
        this.mediaVerticalFastScroller = mediaVerticalFastScroller;
        this.toolbar = toolbar;
        this.tvPleaseWait = tvPleaseWait;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false, so the root is left detached and has no
     * parent-derived layout params.
     */
    @NonNull
    public static RecoverPhotoNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent combined with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static RecoverPhotoNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root; parent, when present, only
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_recover_photo_new, parent, false);
        // Attaching happens before bind, so a layout that is missing a view still ends up added to
        // parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Validates the layout and builds the binding in one pass. Each lookup uses findViewById,
     * which searches rootView itself and every descendant.
     */
    @NonNull
    public static RecoverPhotoNewBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw below can read which lookup failed.
        int id;
        // Every null check jumps to the end of this block, skipping the return. For example, if
        // imgOptions is absent, id still holds R.id.imgOptions when control reaches the throw.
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
            View clGiftIcon = rootView.findViewById(id);
            if (clGiftIcon == null) {
                break missingId;
            }
            // The gift area is fetched as a plain View and passed to GiftLayoutBinding.bind, so
            // failures from that nested binding surface here, before imgBack is looked up.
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

            // tvPleaseWait and tvTitle are the last two checks, so a layout missing both reports
            // only tvPleaseWait.
            id = R.id.tvPleaseWait;
            MyTextView tvPleaseWait = rootView.findViewById(id);
            if (tvPleaseWait == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all the preceding lookups returned views. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new RecoverPhotoNewBinding((ConstraintLayout) rootView, adViewContainer,
                    appBarLayout, binding_clGiftIcon, clToolbar, flOption, imgBack, imgOptions,
                    imgRefresh, lottieProgressbar, mediaEmptyTextPlaceholder, mediaGrid,
                    mediaHolder, mediaHorizontalFastScroller, mediaRefreshLayout,
                    mediaVerticalFastScroller, toolbar, tvPleaseWait, tvTitle);
        }
        // Resolves the integer ID into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
