/*
 * Wraps the duplicate-finder screen layout so callers get typed references to its views instead of
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or hands an already-inflated root straight to bind. bind checks, in a
 * fixed order, that each expected id resolves to a view under the root. Only when all of them do
 * does it build an instance through the private constructor. The instance keeps no other state,
 * and its fields are final, so the screen's owner reads them directly after construction.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Instances come only from bind, since the constructor is private, so every instance was built
 * from a root in which each checked id was found. Implementing ViewBinding lets code that handles
 * bindings in general ask for the root view without knowing this type.
 */
public final class DuplicateFinderBinding implements ViewBinding {
    /**
     * The inflated layout root, typed as ConstraintLayout because bind casts the view it was given
     * to that type; it is returned by getRoot and not exposed as a field.
     */
    private final ConstraintLayout rootView;
    /**
     * Container found under R.id.adViewContainer; bind guarantees it is non-null, so callers can
     * add children to it without a null check.
     */
    public final FrameLayout adViewContainer;
    public final FrameLayout flOption;
    /**
     * Not a plain view but the nested binding built from the view with id giftLayout, so that
     * layout's own children are reached through this object rather than through lookups on the
     * root.
     */
    public final GiftLayoutBinding giftLayout;
    public final ImageView imgBack;
    /**
     * Each of the five scan rows is kept in its own field and comes from its own id in bind, so
     * each is non-null in any instance.
     */
    public final LinearLayout llScanAudio;
    public final LinearLayout llScanDocument;
    public final LinearLayout llScanImages;
    public final LinearLayout llScanOther;
    public final LinearLayout llScanVideo;

    /**
     * Takes one argument per view resolved in bind, in the same order bind passes them, and
     * assigns the references this class exposes. bind is its only caller, so every argument
     * arrives non-null.
     */
    private DuplicateFinderBinding(ConstraintLayout rootView, FrameLayout adViewContainer, ConstraintLayout clToolbar, CardView cvScanAudio, CardView cvScanDocument, CardView cvScanImages, CardView cvScanOther, CardView cvScanVideo, FrameLayout flOption, GiftLayoutBinding giftLayout, ImageView imgBack, ImageView imgOptions, ImageView imgRefresh, ImageView ivAudio, ImageView ivAudioRight, ImageView ivDocument, ImageView ivDocumentRight, ImageView ivImages, ImageView ivImagesRight, ImageView ivOther, ImageView ivOtherRight, ImageView ivVideo, ImageView ivVideoRight, LinearLayout llScanAudio, LinearLayout llScanDocument, LinearLayout llScanImages, LinearLayout llScanOther, LinearLayout llScanVideo, ConstraintLayout mediaRefreshLayout, TextView tvAudio, TextView tvDocument, TextView tvImages, TextView tvOther, TextView tvTitle, TextView tvVideo) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.flOption = flOption;
        this.giftLayout = giftLayout;
        this.imgBack = imgBack;
        this.llScanAudio = llScanAudio;
        this.llScanDocument = llScanDocument;
        this.llScanImages = llScanImages;
        this.llScanOther = llScanOther;
        this.llScanVideo = llScanVideo;
    }

    /**
     * Returns the same root that was passed to bind, already narrowed to ConstraintLayout, so
     * callers need no cast before using it as a layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the layout is built without a parent, so the root
     * gets no layout params derived from one, and nothing is attached.
     */
    public static DuplicateFinderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step; the outcome matches calling bind on the
     * inflated root, including the NullPointerException when a required view is absent.
     */
    public static DuplicateFinderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while telling the inflater not to attach lets it build layout params
        // for the root from that parent. The returned view is still the layout root itself rather
        // than the parent, which is the view bind expects to search and cast.
        View root = inflater.inflate(R.layout.activity_duplicate_finder_new, parent, false);
        // Attaching is done by hand after inflation instead. When attachToParent is true, parent
        // must be non-null or addView throws a NullPointerException. The view is added before bind
        // runs, so if bind then throws, the root is already inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not the parent, so the id search covers only this
        // layout's own tree even after it has been attached.
        return bind(root);
    }

    /**
     * Checks that the given root holds every expected view and wraps them. rootView must be a
     * ConstraintLayout, because the final step casts it. It must also contain each checked id
     * somewhere in its tree, since findViewById searches the root and all of its descendants.
     */
    public static DuplicateFinderBinding bind(View rootView) {
        // id holds the id currently being looked up. Each step overwrites it before its lookup, so
        // when a lookup returns null and control falls out of the nested ifs, id names the first
        // view that was not found.
        int id = R.id.adViewContainer;
        FrameLayout adViewContainer = rootView.findViewById(R.id.adViewContainer);
        if (adViewContainer != null) {
            // The checks run in a fixed order and stop at the first miss. For example, if
            // adViewContainer exists but clToolbar does not, id is left at R.id.clToolbar and none
            // of the later lookups happen.
            id = R.id.clToolbar;
            // clToolbar is only checked here and passed to the constructor, yet its absence still
            // makes bind throw, so the layout must keep this id.
            ConstraintLayout clToolbar = rootView.findViewById(R.id.clToolbar);
            if (clToolbar != null) {
                id = R.id.cvScanAudio;
                CardView cvScanAudio = rootView.findViewById(R.id.cvScanAudio);
                if (cvScanAudio != null) {
                    id = R.id.cvScanDocument;
                    CardView cvScanDocument = rootView.findViewById(R.id.cvScanDocument);
                    if (cvScanDocument != null) {
                        id = R.id.cvScanImages;
                        CardView cvScanImages = rootView.findViewById(R.id.cvScanImages);
                        if (cvScanImages != null) {
                            id = R.id.cvScanOther;
                            CardView cvScanOther = rootView.findViewById(R.id.cvScanOther);
                            if (cvScanOther != null) {
                                id = R.id.cvScanVideo;
                                CardView cvScanVideo = rootView.findViewById(R.id.cvScanVideo);
                                if (cvScanVideo != null) {
                                    id = R.id.flOption;
                                    FrameLayout flOption = rootView.findViewById(R.id.flOption);
                                    if (flOption != null) {
                                        id = R.id.giftLayout;
                                        // Looked up as a plain View and handed to
                                        // GiftLayoutBinding.bind, which does its own child
                                        // lookups. Any exception from that call propagates before
                                        // imgBack and the remaining views are checked.
                                        View giftLayout = rootView.findViewById(R.id.giftLayout);
                                        if (giftLayout != null) {
                                            // The nested binding is created before the later
                                            // lookups, so if one of them fails, this object is
                                            // dropped together with the other partial results and
                                            // never reaches a caller.
                                            GiftLayoutBinding binding_giftLayout = GiftLayoutBinding.bind(giftLayout);
                                            id = R.id.imgBack;
                                            ImageView imgBack = rootView.findViewById(R.id.imgBack);
                                            if (imgBack != null) {
                                                id = R.id.imgOptions;
                                                ImageView imgOptions = rootView.findViewById(R.id.imgOptions);
                                                if (imgOptions != null) {
                                                    id = R.id.imgRefresh;
                                                    ImageView imgRefresh = rootView.findViewById(R.id.imgRefresh);
                                                    if (imgRefresh != null) {
                                                        id = R.id.ivAudio;
                                                        ImageView ivAudio = rootView.findViewById(R.id.ivAudio);
                                                        if (ivAudio != null) {
                                                            id = R.id.ivAudioRight;
                                                            ImageView ivAudioRight = rootView.findViewById(R.id.ivAudioRight);
                                                            if (ivAudioRight != null) {
                                                                id = R.id.ivDocument;
                                                                ImageView ivDocument = rootView.findViewById(R.id.ivDocument);
                                                                if (ivDocument != null) {
                                                                    id = R.id.ivDocumentRight;
                                                                    ImageView ivDocumentRight = rootView.findViewById(R.id.ivDocumentRight);
                                                                    if (ivDocumentRight != null) {
                                                                        id = R.id.ivImages;
                                                                        ImageView ivImages = rootView.findViewById(R.id.ivImages);
                                                                        if (ivImages != null) {
                                                                            id = R.id.ivImagesRight;
                                                                            ImageView ivImagesRight = rootView.findViewById(R.id.ivImagesRight);
                                                                            if (ivImagesRight != null) {
                                                                                id = R.id.ivOther;
                                                                                ImageView ivOther = rootView.findViewById(R.id.ivOther);
                                                                                if (ivOther != null) {
                                                                                    id = R.id.ivOtherRight;
                                                                                    ImageView ivOtherRight = rootView.findViewById(R.id.ivOtherRight);
                                                                                    if (ivOtherRight != null) {
                                                                                        id = R.id.ivVideo;
                                                                                        ImageView ivVideo = rootView.findViewById(R.id.ivVideo);
                                                                                        if (ivVideo != null) {
                                                                                            id = R.id.ivVideoRight;
                                                                                            ImageView ivVideoRight = rootView.findViewById(R.id.ivVideoRight);
                                                                                            if (ivVideoRight != null) {
                                                                                                id = R.id.llScanAudio;
                                                                                                LinearLayout llScanAudio = rootView.findViewById(R.id.llScanAudio);
                                                                                                if (llScanAudio != null) {
                                                                                                    id = R.id.llScanDocument;
                                                                                                    LinearLayout llScanDocument = rootView.findViewById(R.id.llScanDocument);
                                                                                                    if (llScanDocument != null) {
                                                                                                        id = R.id.llScanImages;
                                                                                                        LinearLayout llScanImages = rootView.findViewById(R.id.llScanImages);
                                                                                                        if (llScanImages != null) {
                                                                                                            id = R.id.llScanOther;
                                                                                                            LinearLayout llScanOther = rootView.findViewById(R.id.llScanOther);
                                                                                                            if (llScanOther != null) {
                                                                                                                id = R.id.llScanVideo;
                                                                                                                LinearLayout llScanVideo = rootView.findViewById(R.id.llScanVideo);
                                                                                                                if (llScanVideo != null) {
                                                                                                                    // This id uses underscores while its local uses
                                                                                                                    // camel case, so a search for mediaRefreshLayout
                                                                                                                    // will not find it in the layout file; look for
                                                                                                                    // media_refresh_layout instead.
                                                                                                                    id = R.id.media_refresh_layout;
                                                                                                                    ConstraintLayout mediaRefreshLayout = rootView.findViewById(R.id.media_refresh_layout);
                                                                                                                    if (mediaRefreshLayout != null) {
                                                                                                                        id = R.id.tvAudio;
                                                                                                                        TextView tvAudio = rootView.findViewById(R.id.tvAudio);
                                                                                                                        if (tvAudio != null) {
                                                                                                                            id = R.id.tvDocument;
                                                                                                                            TextView tvDocument = rootView.findViewById(R.id.tvDocument);
                                                                                                                            if (tvDocument != null) {
                                                                                                                                id = R.id.tvImages;
                                                                                                                                TextView tvImages = rootView.findViewById(R.id.tvImages);
                                                                                                                                if (tvImages != null) {
                                                                                                                                    id = R.id.tvOther;
                                                                                                                                    TextView tvOther = rootView.findViewById(R.id.tvOther);
                                                                                                                                    if (tvOther != null) {
                                                                                                                                        id = R.id.tvTitle;
                                                                                                                                        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
                                                                                                                                        if (tvTitle != null) {
                                                                                                                                            id = R.id.tvVideo;
                                                                                                                                            TextView tvVideo = rootView.findViewById(R.id.tvVideo);
                                                                                                                                            if (tvVideo != null) {
                                                                                                                                                // Reached only when every checked id resolved. The
                                                                                                                                                // cast happens after all lookups have succeeded, so
                                                                                                                                                // a root of any other type passes every check and
                                                                                                                                                // then fails here with a ClassCastException rather
                                                                                                                                                // than the NullPointerException below.
                                                                                                                                                return new DuplicateFinderBinding((ConstraintLayout) rootView, adViewContainer, clToolbar, cvScanAudio, cvScanDocument, cvScanImages, cvScanOther, cvScanVideo, flOption, binding_giftLayout, imgBack, imgOptions, imgRefresh, ivAudio, ivAudioRight, ivDocument, ivDocumentRight, ivImages, ivImagesRight, ivOther, ivOtherRight, ivVideo, ivVideoRight, llScanAudio, llScanDocument, llScanImages, llScanOther, llScanVideo, mediaRefreshLayout, tvAudio, tvDocument, tvImages, tvOther, tvTitle, tvVideo);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry form. A missing giftLayout, for instance, gives a message ending in
        // id/giftLayout rather than a bare integer. The exception type is NullPointerException
        // even though nothing was dereferenced, so code catching it should expect this message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
