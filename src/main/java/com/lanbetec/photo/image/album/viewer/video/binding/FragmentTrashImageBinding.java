/*
 * Gives typed access to the views of the fragment_trash_image layout: a swipe-to-refresh media
 * grid with two fast scrollers, a Lottie progress view, and a no-file-found panel with its texts.
 * The single inflate overload takes an explicit parent and attach flag, then passes the root to
 * bind. bind looks up 12 required ids in a fixed order and throws a NullPointerException naming
 * the first one missing. Only when all are found does it build the binding through the private
 * constructor, which keeps the root and the fields exposed to callers.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;

public final class FragmentTrashImageBinding implements ViewBinding {
    /**
     * Set by casting the root given to bind, so that root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView lottieProgressbar;
    @NonNull
    public final MyRecyclerView mediaGrid;
    @NonNull
    public final FastScroller mediaHorizontalFastscroller;
    @NonNull
    public final SwipeRefreshLayout mediaRefreshLayout;
    @NonNull
    public final FastScroller mediaVerticalFastscroller;
    /**
     * Panel found under id rlNoFileFound; its image and text children are separate required ids
     * checked by bind.
     */
    @NonNull
    public final RelativeLayout rlNoFileFound;

    /**
     * Private, so bind is the only way to obtain an instance, and every argument it passes has
     * already been null-checked.
     */
    private FragmentTrashImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoFileFound,
                                      @NonNull LottieAnimationView lottieProgressbar, @NonNull MyTextView mediaEmptyTextPlaceholder,
                                      @NonNull MyTextView mediaEmptyTextPlaceholder2, @NonNull MyRecyclerView mediaGrid,
                                      @NonNull RelativeLayout mediaHolder, @NonNull FastScroller mediaHorizontalFastscroller,
                                      @NonNull SwipeRefreshLayout mediaRefreshLayout,
                                      @NonNull FastScroller mediaVerticalFastscroller, @NonNull MyTextView msgDeleteData,
                                      @NonNull RelativeLayout rlNoFileFound, @NonNull MyTextView tvNoMediaFound) {
        this.rootView = rootView;
        this.lottieProgressbar = lottieProgressbar;
        this.mediaGrid = mediaGrid;
        this.mediaHorizontalFastscroller = mediaHorizontalFastscroller;
        this.mediaRefreshLayout = mediaRefreshLayout;
        this.mediaVerticalFastscroller = mediaVerticalFastscroller;
        this.rlNoFileFound = rlNoFileFound;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here, so callers always state a parent, which may be null, and
     * whether to attach; attaching with a null parent fails at addView.
     */
    @NonNull
    public static FragmentTrashImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false returns the layout's own root for bind to cast, while a non-null parent
        // still supplies its LayoutParams.
        View root = inflater.inflate(R.layout.fragment_trash_image, parent, false);
        // The view is attached before bind, so it stays in parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants, returning the first match for each
     * id.
     */
    @NonNull
    public static FragmentTrashImageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named below.
        int id;
        // A break jumps straight to the error path below, carrying the id that was not found.
        missingId:
        {
            // Lookups stop at the first miss: if iv_no_file_found were absent, no other id would
            // be checked and the message would name it.
            id = R.id.iv_no_file_found;
            ImageView ivNoFileFound = rootView.findViewById(id);
            if (ivNoFileFound == null) {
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

            id = R.id.media_empty_text_placeholder_2;
            MyTextView mediaEmptyTextPlaceholder2 = rootView.findViewById(id);
            if (mediaEmptyTextPlaceholder2 == null) {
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

            id = R.id.msg_delete_data;
            MyTextView msgDeleteData = rootView.findViewById(id);
            if (msgDeleteData == null) {
                break missingId;
            }

            id = R.id.rlNoFileFound;
            RelativeLayout rlNoFileFound = rootView.findViewById(id);
            if (rlNoFileFound == null) {
                break missingId;
            }

            id = R.id.tvNoMediaFound;
            MyTextView tvNoMediaFound = rootView.findViewById(id);
            if (tvNoMediaFound == null) {
                break missingId;
            }

            // Reached only after all 12 lookups succeed; rootView is cast to ConstraintLayout
            // here.
            return new FragmentTrashImageBinding((ConstraintLayout) rootView, ivNoFileFound, lottieProgressbar,
                    mediaEmptyTextPlaceholder, mediaEmptyTextPlaceholder2, mediaGrid, mediaHolder,
                    mediaHorizontalFastscroller, mediaRefreshLayout, mediaVerticalFastscroller, msgDeleteData,
                    rlNoFileFound, tvNoMediaFound);
        }
        // getResourceName gives the failing id's package:id/entry name, so the thrown message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
