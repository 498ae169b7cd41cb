/*
 * Gives typed access to the image_edit_overlay_row layout, whose LinearLayout root must hold one
 * required ImageView, iv_bg, which bind looks up before building the binding.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class ImageEditOverlayRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBg;

    /**
     * Private; bind calls it only after iv_bg has been found.
     */
    private ImageEditOverlayRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent requires a non-null parent; the root is added before bind, so it stays
     * attached if bind throws.
     */
    @NonNull
    public static ImageEditOverlayRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_edit_overlay_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a LinearLayout, or the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static ImageEditOverlayRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named below.
        int id;
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            return new ImageEditOverlayRowBinding((LinearLayout) rootView, ivBg);
        }
        // Reached only when iv_bg is absent; getResourceName puts its full name into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
