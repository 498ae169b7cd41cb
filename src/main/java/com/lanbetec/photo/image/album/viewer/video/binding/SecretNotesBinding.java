/*
 * Binds the views of the activity_secret_notes layout to typed fields, so screen code can use them
 * without its own ID lookups. Both inflate methods build the view tree from that layout and hand
 * its root to bind. bind finds each required child by ID in a fixed order and calls the private
 * constructor only when every lookup succeeded. The first missing child stops bind with an
 * exception. The resulting object never changes, and getRoot hands back the top-level view.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.FastScroller;
import com.gallerytools.commons.views.MyRecyclerView;
import com.gallerytools.commons.views.MyTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * views that existed when bind ran.
 */
public final class SecretNotesBinding implements ViewBinding {
    /**
     * Top-level view of the layout: the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final MyTextView directoriesEmptyPlaceholder;
    @NonNull
    public final MyTextView directoriesEmptyPlaceholder2;
    @NonNull
    public final MyRecyclerView directoriesGrid;
    @NonNull
    public final FastScroller directoriesVerticalFastscroller;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final FrameLayout flMain;
    /**
     * Holds a nested binding, not a view. bind wraps the view found under R.id.giftLayout with
     * GiftLayoutBinding.bind, and stores that wrapper here.
     */
    @NonNull
    public final GiftLayoutBinding giftLayout;
    @NonNull
    public final FloatingActionButton imgAddHiddenPhoto;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout llBottomOption;
    @NonNull
    public final LinearLayout llHideOpt;
    @NonNull
    public final LinearLayout llProgress;
    @NonNull
    public final SwipeRefreshLayout notesRefreshLayout;
    @NonNull
    public final RelativeLayout rlAddHiddenPhotoVideo;
    @NonNull
    public final TextView tvHideUnHideText;

    /**
     * Checks all 25 required children one after another, each null check nesting the rest, so the
     * constructor runs only if none is missing. On the first gap it does not return null. It falls
     * through to a NullPointerException whose message ends with the resource name of the missing
     * ID.
     */
    @NonNull
    public static SecretNotesBinding bind(@NonNull View view) {
        // i is set to each ID just before that ID is looked up, so after a failed lookup it still
        // names the view that was missing. Example: if etSearch is absent, i was last set to
        // R.id.etSearch, every later lookup is skipped, and the thrown message names that
        // resource.
        int i = R.id.clToolbar;
        // findViewById searches view and its descendants and returns null when no view has the ID.
        // A view that has the ID but is of another class makes the cast throw ClassCastException
        // instead of reaching the null check.
        ConstraintLayout clToolbar = (ConstraintLayout) view.findViewById(R.id.clToolbar);

        if (clToolbar != null) {
            i = R.id.directories_click_here_to_add;
            // Presence of this view is required too: without it bind throws, even though the
            // screen may never touch it.
            MyTextView directoriesClickHereToAdd = (MyTextView) view.findViewById(R.id.directories_click_here_to_add);

            if (directoriesClickHereToAdd != null) {
                i = R.id.directories_empty_placeholder;
                MyTextView directoriesEmptyPlaceholder = (MyTextView) view.findViewById(R.id.directories_empty_placeholder);

                if (directoriesEmptyPlaceholder != null) {
                    i = R.id.directories_empty_placeholder_2;
                    MyTextView directoriesEmptyPlaceholder2 = (MyTextView) view.findViewById(R.id.directories_empty_placeholder_2);

                    if (directoriesEmptyPlaceholder2 != null) {
                        i = R.id.directories_grid;
                        MyRecyclerView directoriesGrid = (MyRecyclerView) view.findViewById(R.id.directories_grid);

                        if (directoriesGrid != null) {
                            i = R.id.directories_vertical_fastscroller;
                            FastScroller directoriesVerticalFastscroller = (FastScroller) view.findViewById(R.id.directories_vertical_fastscroller);

                            if (directoriesVerticalFastscroller != null) {
                                i = R.id.etSearch;
                                EditText etSearch = (EditText) view.findViewById(R.id.etSearch);

                                if (etSearch != null) {
                                    i = R.id.flMain;
                                    FrameLayout flMain = (FrameLayout) view.findViewById(R.id.flMain);

                                    if (flMain != null) {
                                        i = R.id.giftLayout;
                                        // Fetched as a plain View because it is passed to
                                        // GiftLayoutBinding.bind rather than cast to a widget
                                        // type.
                                        View giftLayout = view.findViewById(R.id.giftLayout);

                                        if (giftLayout != null) {
                                            // The nested binding is built before the remaining
                                            // lookups, so this call runs even when a later view is
                                            // missing and bind ends up throwing.
                                            GiftLayoutBinding giftLayoutBinding = GiftLayoutBinding.bind(giftLayout);
                                            i = R.id.imgAddHiddenPhoto;
                                            FloatingActionButton imgAddHiddenPhoto = (FloatingActionButton) view.findViewById(R.id.imgAddHiddenPhoto);

                                            if (imgAddHiddenPhoto != null) {
                                                i = R.id.imgBack;
                                                ImageView imgBack = (ImageView) view.findViewById(R.id.imgBack);

                                                if (imgBack != null) {
                                                    i = R.id.imgClose;
                                                    ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);

                                                    if (imgClose != null) {
                                                        i = R.id.imgOptHideUnHide;
                                                        ImageView imgOptHideUnHide = (ImageView) view.findViewById(R.id.imgOptHideUnHide);

                                                        if (imgOptHideUnHide != null) {
                                                            i = R.id.imgOptionMenu;
                                                            ImageView imgOptionMenu = (ImageView) view.findViewById(R.id.imgOptionMenu);

                                                            if (imgOptionMenu != null) {
                                                                i = R.id.imgOptions;
                                                                ImageView imgOptions = (ImageView) view.findViewById(R.id.imgOptions);

                                                                if (imgOptions != null) {
                                                                    i = R.id.imgSearch;
                                                                    ImageView imgSearch = (ImageView) view.findViewById(R.id.imgSearch);

                                                                    if (imgSearch != null) {
                                                                        i = R.id.iv_add_hidden_photo_video;
                                                                        ImageView ivAddHiddenPhotoVideo = (ImageView) view.findViewById(R.id.iv_add_hidden_photo_video);

                                                                        if (ivAddHiddenPhotoVideo != null) {
                                                                            i = R.id.llBottomOption;
                                                                            LinearLayout llBottomOption = (LinearLayout) view.findViewById(R.id.llBottomOption);

                                                                            if (llBottomOption != null) {
                                                                                i = R.id.llHideOpt;
                                                                                LinearLayout llHideOpt = (LinearLayout) view.findViewById(R.id.llHideOpt);

                                                                                if (llHideOpt != null) {
                                                                                    i = R.id.ll_progress;
                                                                                    LinearLayout llProgress = (LinearLayout) view.findViewById(R.id.ll_progress);

                                                                                    if (llProgress != null) {
                                                                                        i = R.id.notes_refresh_layout;
                                                                                        SwipeRefreshLayout notesRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.notes_refresh_layout);

                                                                                        if (notesRefreshLayout != null) {
                                                                                            i = R.id.progress;
                                                                                            ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);

                                                                                            if (progress != null) {
                                                                                                i = R.id.rlAddHiddenPhotoVideo;
                                                                                                RelativeLayout rlAddHiddenPhotoVideo = (RelativeLayout) view.findViewById(R.id.rlAddHiddenPhotoVideo);

                                                                                                if (rlAddHiddenPhotoVideo != null) {
                                                                                                    i = R.id.tvHideUnHideText;
                                                                                                    TextView tvHideUnHideText = (TextView) view.findViewById(R.id.tvHideUnHideText);

                                                                                                    if (tvHideUnHideText != null) {
                                                                                                        i = R.id.tvTitle;
                                                                                                        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

                                                                                                        if (tvTitle != null) {
                                                                                                            // Reached only with every local non-null. The root
                                                                                                            // itself is cast, not checked, so a view that is not
                                                                                                            // a ConstraintLayout throws ClassCastException here,
                                                                                                            // after all children were found.
                                                                                                            return new SecretNotesBinding((ConstraintLayout) view, clToolbar, directoriesClickHereToAdd, directoriesEmptyPlaceholder, directoriesEmptyPlaceholder2, directoriesGrid, directoriesVerticalFastscroller, etSearch, flMain, giftLayoutBinding, imgAddHiddenPhoto, imgBack, imgClose, imgOptHideUnHide, imgOptionMenu, imgOptions, imgSearch, ivAddHiddenPhotoVideo, llBottomOption, llHideOpt, llProgress, notesRefreshLayout, progress, rlAddHiddenPhotoVideo, tvHideUnHideText, tvTitle);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i holds the ID of the first view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same as inflate(inflater, null, false): the tree is built detached, and the caller decides
     * where to put getRoot().
     */
    @NonNull
    public static SecretNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecretNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. parent, if given, only
        // supplies layout params for the root. Attaching is done separately below, so that inflate
        // returns the layout's own root for bind rather than parent.
        View view = inflater.inflate(R.layout.activity_secret_notes, parent, false);

        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // Binding runs after attaching, so if bind throws, the inflated view has already been
        // added to parent.
        return bind(view);
    }

    private SecretNotesBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clToolbar, @NonNull MyTextView directoriesClickHereToAdd, @NonNull MyTextView directoriesEmptyPlaceholder, @NonNull MyTextView directoriesEmptyPlaceholder2, @NonNull MyRecyclerView directoriesGrid, @NonNull FastScroller directoriesVerticalFastscroller, @NonNull EditText etSearch, @NonNull FrameLayout flMain, @NonNull GiftLayoutBinding giftLayout, @NonNull FloatingActionButton imgAddHiddenPhoto, @NonNull ImageView imgBack, @NonNull ImageView imgClose, @NonNull ImageView imgOptHideUnHide, @NonNull ImageView imgOptionMenu, @NonNull ImageView imgOptions, @NonNull ImageView imgSearch, @NonNull ImageView ivAddHiddenPhotoVideo, @NonNull LinearLayout llBottomOption, @NonNull LinearLayout llHideOpt, @NonNull LinearLayout llProgress, @NonNull SwipeRefreshLayout notesRefreshLayout, @NonNull ProgressBar progress, @NonNull RelativeLayout rlAddHiddenPhotoVideo, @NonNull TextView tvHideUnHideText, @NonNull TextView tvTitle) {
        this.root = root;
        this.directoriesEmptyPlaceholder = directoriesEmptyPlaceholder;
        this.directoriesEmptyPlaceholder2 = directoriesEmptyPlaceholder2;
        this.directoriesGrid = directoriesGrid;
        this.directoriesVerticalFastscroller = directoriesVerticalFastscroller;
        this.etSearch = etSearch;
        this.flMain = flMain;
        this.giftLayout = giftLayout;
        this.imgAddHiddenPhoto = imgAddHiddenPhoto;
        this.imgBack = imgBack;
        this.llBottomOption = llBottomOption;
        this.llHideOpt = llHideOpt;
        this.llProgress = llProgress;
        this.notesRefreshLayout = notesRefreshLayout;
        this.rlAddHiddenPhotoVideo = rlAddHiddenPhotoVideo;
        this.tvHideUnHideText = tvHideUnHideText;
    }

    /**
     * Returns the object bind received as view, typed as ConstraintLayout, as the ViewBinding
     * contract for the outermost view requires.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
