/*
 * Binds the views of the activity_stamp_camera_date_time layout. inflate builds that layout and
 * passes its root to bind. bind looks up five required children by ID in order and creates the
 * binding only when all are present. Otherwise it throws, naming the first missing ID.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class StampCameraDateTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDone;
    @NonNull
    public final RecyclerView rvDateTime;

    /**
     * Each null check nests the next lookup. Example: if rvDateTime is missing, i holds
     * R.id.rvDateTime when the chain falls through, and tvTitle is never looked up.
     */
    @NonNull
    public static StampCameraDateTimeBinding bind(@NonNull View view) {
        int i = R.id.iv_close;
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        if (ivClose != null) {
            i = R.id.iv_done;
            ImageView ivDone = (ImageView) view.findViewById(R.id.iv_done);

            if (ivDone != null) {
                i = R.id.rlToolBar;
                RelativeLayout rlToolBar = (RelativeLayout) view.findViewById(R.id.rlToolBar);

                if (rlToolBar != null) {
                    i = R.id.rvDateTime;
                    RecyclerView rvDateTime = (RecyclerView) view.findViewById(R.id.rvDateTime);

                    if (rvDateTime != null) {
                        i = R.id.tvTitle;
                        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

                        if (tvTitle != null) {
                            // The root is cast without a check, so a root that is not a
                            // ConstraintLayout throws ClassCastException at this point.
                            return new StampCameraDateTimeBinding((ConstraintLayout) view, ivClose, ivDone, rlToolBar, rvDateTime, tvTitle);
                        }
                    }
                }
            }
        }

        // i holds the ID of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static StampCameraDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StampCameraDateTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. Attaching is done by hand below, so
        // bind always receives the inflated root.
        View view = inflater.inflate(R.layout.activity_stamp_camera_date_time, parent, false);

        // A null parent together with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    private StampCameraDateTimeBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose, @NonNull ImageView ivDone, @NonNull RelativeLayout rlToolBar, @NonNull RecyclerView rvDateTime, @NonNull TextView tvTitle) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivDone = ivDone;
        this.rvDateTime = rvDateTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
