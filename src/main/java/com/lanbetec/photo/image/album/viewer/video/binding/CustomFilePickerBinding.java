/*
 * Binds the activity_custom_file_picker layout: a file picker screen with breadcrumbs, a fast
 * scroller, a main file list, select-all and deselect-all images, a hide option, and no-data and
 * progress containers. Callers either inflate the layout, which forwards to bind, or bind an
 * existing tree. bind walks a fixed list of ids, fails on the first one absent, and otherwise
 * passes every view it found to the private constructor. Only some of the looked-up views become
 * public fields, but bind demands all of them.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.Breadcrumbs;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;

/**
 * Instances come only from bind, so each public field refers to a view that bind found.
 */
public final class CustomFilePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Breadcrumbs filepickerBreadcrumbs;

    @NonNull
    public final FastScroller filepickerFastscroller;

    @NonNull
    public final MyRecyclerView filepickerList;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgDeSelectAll;

    @NonNull
    public final ImageView imgSelectAll;

    @NonNull
    public final LinearLayout llHideOpt;

    /**
     * Looked up under ll_no_data_faound, so the layout must use that exact id spelling for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout llNoDataFound;

    /**
     * Mapped from ll_progress; bind also requires the ProgressBar with id progress, but no field
     * exposes it.
     */
    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final TextView tvDone;

    /**
     * Receives the favorites holder, label and list, the toolbar, buttonDone, imgDone and other
     * views that have no field here; bind still requires each of them, so removing any from the
     * layout makes bind throw.
     */
    private CustomFilePickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonDone,
                                    @NonNull ConstraintLayout clToolbar, @NonNull Breadcrumbs filepickerBreadcrumbs,
                                    @NonNull FastScroller filepickerFastscroller,
                                    @NonNull RelativeLayout filepickerFavoritesHolder,
                                    @NonNull MyTextView filepickerFavoritesLabel,
                                    @NonNull MyRecyclerView filepickerFavoritesList,
                                    @NonNull MyRecyclerView filepickerList, @NonNull ImageView imgBack,
                                    @NonNull ImageView imgDeSelectAll, @NonNull LinearLayout imgDone,
                                    @NonNull ImageView imgOptHideUnHide, @NonNull ImageView imgSelectAll,
                                    @NonNull LinearLayout llBottomOption, @NonNull LinearLayout llHideOpt,
                                    @NonNull LinearLayout llNoDataFound, @NonNull LinearLayout llProgress,
                                    @NonNull ProgressBar progress, @NonNull Toolbar toolbar,
                                    @NonNull TextView tvDone, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.filepickerBreadcrumbs = filepickerBreadcrumbs;
        this.filepickerFastscroller = filepickerFastscroller;
        this.filepickerList = filepickerList;
        this.imgBack = imgBack;
        this.imgDeSelectAll = imgDeSelectAll;
        this.imgSelectAll = imgSelectAll;
        this.llHideOpt = llHideOpt;
        this.llNoDataFound = llNoDataFound;
        this.llProgress = llProgress;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomFilePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater derive layout params from
        // the parent without attaching; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_custom_file_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomFilePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // id is overwritten before each lookup, so the exception names the first missing
            // entry; with buttonDone and clToolbar present but filepicker_breadcrumbs and tvTitle
            // absent, the message names filepicker_breadcrumbs.
            id = R.id.buttonDone;
            ImageView buttonDone = rootView.findViewById(id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.clToolbar;
            ConstraintLayout clToolbar = rootView.findViewById(id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.filepicker_breadcrumbs;
            // Breadcrumbs, FastScroller and the MyRecyclerView lists are com.gallerytools.commons
            // view types, so the layout must declare those classes or subclasses for these
            // assignments to hold.
            Breadcrumbs filepickerBreadcrumbs = rootView.findViewById(id);
            if (filepickerBreadcrumbs == null) {
                break missingId;
            }

            id = R.id.filepicker_fastscroller;
            FastScroller filepickerFastscroller = rootView.findViewById(id);
            if (filepickerFastscroller == null) {
                break missingId;
            }

            id = R.id.filepicker_favorites_holder;
            RelativeLayout filepickerFavoritesHolder = rootView.findViewById(id);
            if (filepickerFavoritesHolder == null) {
                break missingId;
            }

            id = R.id.filepicker_favorites_label;
            MyTextView filepickerFavoritesLabel = rootView.findViewById(id);
            if (filepickerFavoritesLabel == null) {
                break missingId;
            }

            id = R.id.filepicker_favorites_list;
            MyRecyclerView filepickerFavoritesList = rootView.findViewById(id);
            if (filepickerFavoritesList == null) {
                break missingId;
            }

            id = R.id.filepicker_list;
            MyRecyclerView filepickerList = rootView.findViewById(id);
            if (filepickerList == null) {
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

            id = R.id.imgDone;
            // imgDone is typed LinearLayout here, so the element with that id must be a
            // LinearLayout or a subclass, or the assignment throws ClassCastException instead of
            // reaching the missing-view path.
            LinearLayout imgDone = rootView.findViewById(id);
            if (imgDone == null) {
                break missingId;
            }

            id = R.id.imgOptHideUnHide;
            ImageView imgOptHideUnHide = rootView.findViewById(id);
            if (imgOptHideUnHide == null) {
                break missingId;
            }

            id = R.id.imgSelectAll;
            ImageView imgSelectAll = rootView.findViewById(id);
            if (imgSelectAll == null) {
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

            id = R.id.ll_no_data_faound;
            LinearLayout llNoDataFound = rootView.findViewById(id);
            if (llNoDataFound == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This Toolbar is the AndroidX appcompat class, so a platform android.widget.Toolbar
            // with this id would fail the assignment with a ClassCastException.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = rootView.findViewById(id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's top element must be one; any
            // other root type throws ClassCastException here, after all the lookups have passed.
            return new CustomFilePickerBinding((ConstraintLayout) rootView, buttonDone, clToolbar,
                    filepickerBreadcrumbs, filepickerFastscroller, filepickerFavoritesHolder,
                    filepickerFavoritesLabel, filepickerFavoritesList, filepickerList, imgBack,
                    imgDeSelectAll, imgDone, imgOptHideUnHide, imgSelectAll, llBottomOption,
                    llHideOpt, llNoDataFound, llProgress, progress, toolbar, tvDone, tvTitle);
        }
        // Missing views surface as a NullPointerException carrying the resource name, so bind
        // never returns null and callers need no null check on its result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
