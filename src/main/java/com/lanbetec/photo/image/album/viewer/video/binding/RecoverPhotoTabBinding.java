/*
 * Exposes typed fields for the tabbed recover screen, which is built around a TabLayout and a
 * ViewPager2 together with bottom delete and restore options. inflate builds
 * activity_recover_photo_tab and forwards the root to bind. bind resolves each required ID in a
 * fixed order and constructs the binding only after the last lookup succeeds. Unlike the gift-area
 * lookups in the other layouts, no nested binding is created here; every lookup is a plain
 * findViewById.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.AutoScrollableTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so instances come only from bind, and their fields never change
 * afterward.
 */
public final class RecoverPhotoTabBinding implements ViewBinding {
    /**
     * The top-level view, which must be a ConstraintLayout for the cast in bind to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final LinearLayout llBottomOption;

    @NonNull
    public final LinearLayout llDeleteOpt;

    @NonNull
    public final LinearLayout llRestoreOpt;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AutoScrollableTextView tvDeleteText;

    @NonNull
    public final AutoScrollableTextView tvRestore;

    @NonNull
    public final ViewPager2 viewPagerRecover;

    /**
     * Called from bind only after each lookup has returned a view, so the NonNull fields are
     * always populated.
     */
    private RecoverPhotoTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull ConstraintLayout clToolbar,
            @NonNull ImageView imgBack, @NonNull ImageView imgDelete, @NonNull ImageView imgInfo,
            @NonNull ImageView imgOptDelete, @NonNull LinearLayout llBottomOption,
            @NonNull LinearLayout llDeleteOpt, @NonNull LinearLayout llRestoreOpt,
            @NonNull LottieAnimationView lottieProgressbar, @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar, @NonNull AutoScrollableTextView tvDeleteText,
            @NonNull AutoScrollableTextView tvRestore, @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewPagerRecover) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.imgBack = imgBack;
        this.imgDelete = imgDelete;
        this.imgInfo = imgInfo;
        this.llBottomOption = llBottomOption;
        this.llDeleteOpt = llDeleteOpt;
        this.llRestoreOpt = llRestoreOpt;
        this.tabLayout = tabLayout;
        this.tvDeleteText = tvDeleteText;
        this.tvRestore = tvRestore;
        this.viewPagerRecover = viewPagerRecover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing a null parent and false, so the caller must attach the returned root
     * itself.
     */
    @NonNull
    public static RecoverPhotoTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static RecoverPhotoTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only contributes layout params, and attaching is left
        // to the branch below.
        View root = inflater.inflate(R.layout.activity_recover_photo_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind follows addView, a layout missing a required view is already attached when
        // the exception is raised.
        return bind(root);
    }

    /**
     * Works on any inflated root that holds all the required IDs at any depth, since findViewById
     * searches the whole subtree.
     */
    @NonNull
    public static RecoverPhotoTabBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that it still holds the failing ID after a break.
        int id;
        // Any null lookup breaks to the code after this block; only the first missing ID in this
        // order is reported, and the checks after it are skipped.
        missingId: {
            id = R.id.adViewContainer;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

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

            id = R.id.imgDelete;
            ImageView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = rootView.findViewById(id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgOptDelete;
            ImageView imgOptDelete = rootView.findViewById(id);
            if (imgOptDelete == null) {
                break missingId;
            }

            id = R.id.llBottomOption;
            LinearLayout llBottomOption = rootView.findViewById(id);
            if (llBottomOption == null) {
                break missingId;
            }

            id = R.id.llDeleteOpt;
            LinearLayout llDeleteOpt = rootView.findViewById(id);
            if (llDeleteOpt == null) {
                break missingId;
            }

            id = R.id.llRestoreOpt;
            LinearLayout llRestoreOpt = rootView.findViewById(id);
            if (llRestoreOpt == null) {
                break missingId;
            }

            id = R.id.lottieProgressbar;
            LottieAnimationView lottieProgressbar = rootView.findViewById(id);
            if (lottieProgressbar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDeleteText;
            AutoScrollableTextView tvDeleteText = rootView.findViewById(id);
            if (tvDeleteText == null) {
                break missingId;
            }

            id = R.id.tvRestore;
            AutoScrollableTextView tvRestore = rootView.findViewById(id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPagerRecover;
            ViewPager2 viewPagerRecover = rootView.findViewById(id);
            if (viewPagerRecover == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException for a
            // root that is not a ConstraintLayout.
            return new RecoverPhotoTabBinding((ConstraintLayout) rootView, adViewContainer,
                    clToolbar, imgBack, imgDelete, imgInfo, imgOptDelete, llBottomOption,
                    llDeleteOpt, llRestoreOpt, lottieProgressbar, tabLayout, toolbar, tvDeleteText,
                    tvRestore, tvTitle, viewPagerRecover);
        }
        // Turns the failing numeric ID into its package:type/entry resource name, for example one
        // ending in id/viewPagerRecover when the pager is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
