/*
 * Binds the views of the activity_sticker layout. inflate builds it and passes the root to bind.
 * bind requires four children in order and throws, naming the first missing ID, when one is
 * absent. Unlike the other screens, the root is a LinearLayout.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class StickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final GridView gvStickerList;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;

    /**
     * The first null lookup ends the chain. Example: if ivBack is missing, i holds R.id.ivBack,
     * rlToolBar and tvTitle are not looked up, and the exception names that resource.
     */
    @NonNull
    public static StickerBinding bind(@NonNull View view) {
        int i = R.id.gvStickerList;
        GridView gvStickerList = (GridView) view.findViewById(R.id.gvStickerList);

        if (gvStickerList != null) {
            i = R.id.ivBack;
            ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);

            if (ivBack != null) {
                i = R.id.rlToolBar;
                RelativeLayout rlToolBar = (RelativeLayout) view.findViewById(R.id.rlToolBar);

                if (rlToolBar != null) {
                    i = R.id.tvTitle;
                    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

                    if (tvTitle != null) {
                        // The root is cast to LinearLayout without a check, so a root of another
                        // class throws ClassCastException here.
                        return new StickerBinding((LinearLayout) view, gvStickerList, ivBack, rlToolBar, tvTitle);
                    }
                }
            }
        }

        // i holds the ID of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static StickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout's root, not parent. Any attaching
        // happens below.
        View view = inflater.inflate(R.layout.activity_sticker, parent, false);

        // With attachToParent true and a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    private StickerBinding(@NonNull LinearLayout root, @NonNull GridView gvStickerList, @NonNull ImageView ivBack, @NonNull RelativeLayout rlToolBar, @NonNull TextView tvTitle) {
        this.root = root;
        this.gvStickerList = gvStickerList;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
