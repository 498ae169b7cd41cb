/*
 * Binds the activity_trash_image_preview layout, which holds a MyViewPager, toolbar and status bar
 * containers, two image-count labels and bottom restore and delete containers. inflate creates the
 * tree and hands it to bind. bind casts the root to RelativeLayout, checks each required id in a
 * fixed order and throws on the first one missing. Only after every check passes does the private
 * constructor keep references to the views that callers use.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.MyViewPager;

/**
 * Created only through bind; the root here is a RelativeLayout rather than a ConstraintLayout, so
 * getRoot returns that type.
 */
public final class TrashImagePreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBackPressed;

    @NonNull
    public final LinearLayout llBottomActions;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llRestore;

    @NonNull
    public final RelativeLayout rlStatusBar;

    @NonNull
    public final RelativeLayout rlToolBar;

    @NonNull
    public final TextView tvCurrentImg;

    @NonNull
    public final TextView tvTotalImg;

    @NonNull
    public final MyViewPager viewPager;

    /**
     * The parameter named View receives the same object as rootView; it, imgPhoto, the iv images,
     * ivSlash and topShadow are accepted without being stored, though bind still requires each
     * looked-up one to exist.
     */
    private TrashImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout View,
                                     @NonNull ImageView imgPhoto, @NonNull ImageView ivBackPressed,
                                     @NonNull ImageView ivDelete, @NonNull ImageView ivRestoreImage,
                                     @NonNull TextView ivSlash, @NonNull LinearLayout llBackPressed,
                                     @NonNull LinearLayout llBottomActions, @NonNull LinearLayout llDelete,
                                     @NonNull LinearLayout llRestore, @NonNull RelativeLayout rlStatusBar,
                                     @NonNull RelativeLayout rlToolBar, @NonNull ImageView topShadow,
                                     @NonNull TextView tvCurrentImg, @NonNull TextView tvTotalImg,
                                     @NonNull MyViewPager viewPager) {
        this.rootView = rootView;
        this.llBackPressed = llBackPressed;
        this.llBottomActions = llBottomActions;
        this.llDelete = llDelete;
        this.llRestore = llRestore;
        this.rlStatusBar = rlStatusBar;
        this.rlToolBar = rlToolBar;
        this.tvCurrentImg = tvCurrentImg;
        this.tvTotalImg = tvTotalImg;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrashImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrashImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater derive layout params from
        // the parent before the optional manual add; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_trash_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrashImagePreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException at once instead of reporting a missing id.
            RelativeLayout View = (RelativeLayout) rootView;

            id = R.id.imgPhoto;
            ImageView imgPhoto = rootView.findViewById(id);
            if (imgPhoto == null) {
                break missingId;
            }

            // Ids mix styles here, such as iv_back_pressed beside ivDelete; each lookup must match
            // the layout's exact id, and a mismatch ends bind with that id in the message.
            id = R.id.iv_back_pressed;
            ImageView ivBackPressed = rootView.findViewById(id);
            if (ivBackPressed == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivRestoreImage;
            ImageView ivRestoreImage = rootView.findViewById(id);
            if (ivRestoreImage == null) {
                break missingId;
            }

            // ivSlash is looked up as a TextView, so the element with that id must be a TextView
            // or a subclass, or the assignment throws ClassCastException.
            id = R.id.ivSlash;
            TextView ivSlash = rootView.findViewById(id);
            if (ivSlash == null) {
                break missingId;
            }

            id = R.id.llBackPressed;
            LinearLayout llBackPressed = rootView.findViewById(id);
            if (llBackPressed == null) {
                break missingId;
            }

            id = R.id.llBottomActions;
            LinearLayout llBottomActions = rootView.findViewById(id);
            if (llBottomActions == null) {
                break missingId;
            }

            id = R.id.llDelete;
            LinearLayout llDelete = rootView.findViewById(id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.llRestore;
            LinearLayout llRestore = rootView.findViewById(id);
            if (llRestore == null) {
                break missingId;
            }

            id = R.id.rlStatusBar;
            RelativeLayout rlStatusBar = rootView.findViewById(id);
            if (rlStatusBar == null) {
                break missingId;
            }

            id = R.id.rlToolBar;
            RelativeLayout rlToolBar = rootView.findViewById(id);
            if (rlToolBar == null) {
                break missingId;
            }

            id = R.id.top_shadow;
            ImageView topShadow = rootView.findViewById(id);
            if (topShadow == null) {
                break missingId;
            }

            id = R.id.tvCurrentImg;
            TextView tvCurrentImg = rootView.findViewById(id);
            if (tvCurrentImg == null) {
                break missingId;
            }

            id = R.id.tvTotalImg;
            TextView tvTotalImg = rootView.findViewById(id);
            if (tvTotalImg == null) {
                break missingId;
            }

            // view_pager must be a gallerytools MyViewPager; as the last lookup, it is reported as
            // missing only when every earlier id is present.
            id = R.id.view_pager;
            MyViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast root and the local View refer to the same RelativeLayout, so the
            // constructor receives that object twice.
            return new TrashImagePreviewBinding((RelativeLayout) rootView, View, imgPhoto, ivBackPressed,
                    ivDelete, ivRestoreImage, ivSlash, llBackPressed, llBottomActions, llDelete,
                    llRestore, rlStatusBar, rlToolBar, topShadow, tvCurrentImg, tvTotalImg, viewPager);
        }
        // The message carries the resource name of the first missing id; a layout that lacks
        // rlToolBar but has every earlier view yields a message ending in that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
