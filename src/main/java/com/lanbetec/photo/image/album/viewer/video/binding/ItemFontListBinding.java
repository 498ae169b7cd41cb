/*
 * Gives typed access to the item_font_list layout, whose LinearLayout root must hold one required
 * TextView, tv_font_name, which bind looks up before building the binding.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class ItemFontListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFontName;

    /**
     * Private; bind calls it only after tv_font_name has been found.
     */
    private ItemFontListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFontName) {
        this.rootView = rootView;
        this.tvFontName = tvFontName;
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
    public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_font_list, parent, false);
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
    public static ItemFontListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named below.
        int id;
        missingId:
        {
            id = R.id.tv_font_name;
            TextView tvFontName = rootView.findViewById(id);
            if (tvFontName == null) {
                break missingId;
            }

            return new ItemFontListBinding((LinearLayout) rootView, tvFontName);
        }
        // Reached only when tv_font_name is absent; getResourceName puts its full name into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
