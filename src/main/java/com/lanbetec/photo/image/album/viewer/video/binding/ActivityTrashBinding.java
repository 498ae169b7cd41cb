/*
 * Gives typed access to the views of the activity_trash layout: toolbar images, a TabLayout, a
 * ViewPager2 and the bottom restore and delete options. inflate creates the layout and forwards it
 * to bind, and bind can also be called on an existing tree. bind looks up each required id in a
 * fixed order and builds the binding only once every lookup has succeeded. The binding holds view
 * references and no other state, so a layout inflated again needs a new binding.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.AutoScrollableTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Created only through bind, since the constructor is private; each field is final and set once
 * during construction.
 */
public final class ActivityTrashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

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
    public final ViewPager2 viewPagerTrash;

    /**
     * bind requires clToolbar, imgOptDelete and tvTitle to exist even though this constructor
     * stores no field for them, so removing any of them from the layout still makes bind throw.
     */
    private ActivityTrashBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout clToolbar, @NonNull ImageView imgBack,
                                 @NonNull ImageView imgDelete, @NonNull ImageView imgInfo,
                                 @NonNull ImageView imgOptDelete, @NonNull LinearLayout llBottomOption,
                                 @NonNull LinearLayout llDeleteOpt, @NonNull LinearLayout llRestoreOpt,
                                 @NonNull TabLayout tabLayout, @NonNull AutoScrollableTextView tvDeleteText,
                                 @NonNull AutoScrollableTextView tvRestore, @NonNull TextView tvTitle,
                                 @NonNull ViewPager2 viewPagerTrash) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgDelete = imgDelete;
        this.imgInfo = imgInfo;
        this.llBottomOption = llBottomOption;
        this.llDeleteOpt = llDeleteOpt;
        this.llRestoreOpt = llRestoreOpt;
        this.tabLayout = tabLayout;
        this.tvDeleteText = tvDeleteText;
        this.tvRestore = tvRestore;
        this.viewPagerTrash = viewPagerTrash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater derive layout params from
        // the parent without adding the view yet; parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_trash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrashBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, so when several ids are missing the message names
            // the earliest; with both imgBack and tvTitle absent, id still holds imgBack when the
            // block is left.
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

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvDeleteText;
            // The two option labels are looked up as AutoScrollableTextView, so a plain TextView
            // with either id fails the assignment with a ClassCastException instead of taking the
            // missing-view path.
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

            id = R.id.viewPagerTrash;
            ViewPager2 viewPagerTrash = rootView.findViewById(id);
            if (viewPagerTrash == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which requires the activity_trash root element
            // to be of that type.
            return new ActivityTrashBinding((ConstraintLayout) rootView, clToolbar, imgBack, imgDelete,
                    imgInfo, imgOptDelete, llBottomOption, llDeleteOpt, llRestoreOpt, tabLayout,
                    tvDeleteText, tvRestore, tvTitle, viewPagerTrash);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message, and throwing here means bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
