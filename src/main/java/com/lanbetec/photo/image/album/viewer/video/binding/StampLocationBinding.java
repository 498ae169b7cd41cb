/*
 * Binds the views of the activity_stamp_location layout to typed fields. inflate builds that
 * layout, adds it to parent only when asked, then hands the root to bind. bind checks twenty
 * children by ID in a fixed order, turns the included giftLayout view into a nested binding, and
 * creates the object only when nothing is missing. The map container and four header views are
 * exposed as they are found; the map container's fragment content is not looked up here.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

public final class StampLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final EditText etAddress;
    /**
     * Holds a nested binding built from the included giftLayout view by GiftLayoutBinding.bind.
     */
    @NonNull
    public final GiftLayoutBinding giftLayout;
    @NonNull
    public final ImageView ivBack;
    /**
     * Holds the container view with ID map. bind only finds this view and does not look up or
     * create any fragment inside it.
     */
    @NonNull
    public final FragmentContainerView map;
    @NonNull
    public final TextView tvAutomaticLbl;
    @NonNull
    public final TextView tvManualLbl;
    @NonNull
    public final TextView tvSave;
    /**
     * This field and the three after it are plain View objects. bind stores them without a cast,
     * so any view class with the matching ID is accepted.
     */
    @NonNull
    public final View viewAutomaticBottomLineSelectedHeader;
    @NonNull
    public final View viewBottomLineHeader;
    @NonNull
    public final View viewCenterLineHeader;
    @NonNull
    public final View viewManualBottomLineSelectedHeader;

    /**
     * Walks a chain of nested null checks, one per required child, and reaches the constructor
     * only at the innermost level. The first null breaks the chain and leads to a
     * NullPointerException naming that ID's resource.
     */
    @NonNull
    public static StampLocationBinding bind(@NonNull View view) {
        // i is kept one step ahead of each lookup, so it names the view that came back null.
        // Example: if tvSave is missing, i is R.id.tvSave, tvSaveLocation and the later lookups
        // are skipped, and the message names that resource.
        int i = R.id.clHeader;
        ConstraintLayout clHeader = (ConstraintLayout) view.findViewById(R.id.clHeader);

        if (clHeader != null) {
            i = R.id.cvToolbar;
            ConstraintLayout cvToolbar = (ConstraintLayout) view.findViewById(R.id.cvToolbar);

            if (cvToolbar != null) {
                i = R.id.etAddress;
                EditText etAddress = (EditText) view.findViewById(R.id.etAddress);

                if (etAddress != null) {
                    i = R.id.giftLayout;
                    // Fetched without a cast since it only feeds GiftLayoutBinding.bind.
                    View giftLayout = view.findViewById(R.id.giftLayout);

                    if (giftLayout != null) {
                        // Created before the remaining lookups. If a later child such as imgLoc is
                        // missing, this nested bind has already run when bind throws.
                        GiftLayoutBinding giftLayoutBinding = GiftLayoutBinding.bind(giftLayout);
                        i = R.id.imgLoc;
                        ImageView imgLoc = (ImageView) view.findViewById(R.id.imgLoc);

                        if (imgLoc != null) {
                            i = R.id.ivBack;
                            ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);

                            if (ivBack != null) {
                                i = R.id.iv_done;
                                ImageView ivDone = (ImageView) view.findViewById(R.id.iv_done);

                                if (ivDone != null) {
                                    i = R.id.map;
                                    // The cast requires the view with ID map to be a
                                    // FragmentContainerView; any other class throws
                                    // ClassCastException here.
                                    FragmentContainerView map = (FragmentContainerView) view.findViewById(R.id.map);

                                    if (map != null) {
                                        i = R.id.rlMapViewAutomatic;
                                        RelativeLayout rlMapViewAutomatic = (RelativeLayout) view.findViewById(R.id.rlMapViewAutomatic);

                                        if (rlMapViewAutomatic != null) {
                                            i = R.id.rlToolBar;
                                            RelativeLayout rlToolBar = (RelativeLayout) view.findViewById(R.id.rlToolBar);

                                            if (rlToolBar != null) {
                                                i = R.id.tvAutomaticLbl;
                                                TextView tvAutomaticLbl = (TextView) view.findViewById(R.id.tvAutomaticLbl);

                                                if (tvAutomaticLbl != null) {
                                                    i = R.id.tvLocationLbl;
                                                    TextView tvLocationLbl = (TextView) view.findViewById(R.id.tvLocationLbl);

                                                    if (tvLocationLbl != null) {
                                                        i = R.id.tvManualLbl;
                                                        TextView tvManualLbl = (TextView) view.findViewById(R.id.tvManualLbl);

                                                        if (tvManualLbl != null) {
                                                            i = R.id.tvSave;
                                                            TextView tvSave = (TextView) view.findViewById(R.id.tvSave);

                                                            if (tvSave != null) {
                                                                i = R.id.tvSaveLocation;
                                                                TextView tvSaveLocation = (TextView) view.findViewById(R.id.tvSaveLocation);

                                                                if (tvSaveLocation != null) {
                                                                    i = R.id.tvTitle;
                                                                    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

                                                                    if (tvTitle != null) {
                                                                        i = R.id.viewAutomaticBottomLineSelectedHeader;
                                                                        // No cast follows this lookup, so for the four
                                                                        // header views only presence is checked, not type.
                                                                        View viewAutomaticBottomLineSelectedHeader = view.findViewById(R.id.viewAutomaticBottomLineSelectedHeader);

                                                                        if (viewAutomaticBottomLineSelectedHeader != null) {
                                                                            i = R.id.viewBottomLineHeader;
                                                                            View viewBottomLineHeader = view.findViewById(R.id.viewBottomLineHeader);

                                                                            if (viewBottomLineHeader != null) {
                                                                                i = R.id.viewCenterLineHeader;
                                                                                View viewCenterLineHeader = view.findViewById(R.id.viewCenterLineHeader);

                                                                                if (viewCenterLineHeader != null) {
                                                                                    i = R.id.viewManualBottomLineSelectedHeader;
                                                                                    View viewManualBottomLineSelectedHeader = view.findViewById(R.id.viewManualBottomLineSelectedHeader);

                                                                                    if (viewManualBottomLineSelectedHeader != null) {
                                                                                        // The root is cast to ConstraintLayout without a
                                                                                        // check and throws ClassCastException if the
                                                                                        // layout's outermost view differs.
                                                                                        return new StampLocationBinding((ConstraintLayout) view, clHeader, cvToolbar, etAddress, giftLayoutBinding, imgLoc, ivBack, ivDone, map, rlMapViewAutomatic, rlToolBar, tvAutomaticLbl, tvLocationLbl, tvManualLbl, tvSave, tvSaveLocation, tvTitle, viewAutomaticBottomLineSelectedHeader, viewBottomLineHeader, viewCenterLineHeader, viewManualBottomLineSelectedHeader);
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

    @NonNull
    public static StampLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StampLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's root instead of parent.
        // parent, when not null, still provides layout params for that root.
        View view = inflater.inflate(R.layout.activity_stamp_location, parent, false);

        // A null parent is accepted only with attachToParent false. With true, addView is called
        // on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // Bound after attaching, so a missing child leaves the view added to parent when bind
        // throws.
        return bind(view);
    }

    /**
     * Private, so only bind builds instances, and only after all lookups passed. Each field is set
     * once from its matching argument.
     */
    private StampLocationBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout cvToolbar, @NonNull EditText etAddress, @NonNull GiftLayoutBinding giftLayout, @NonNull ImageView imgLoc, @NonNull ImageView ivBack, @NonNull ImageView ivDone, @NonNull FragmentContainerView map, @NonNull RelativeLayout rlMapViewAutomatic, @NonNull RelativeLayout rlToolBar, @NonNull TextView tvAutomaticLbl, @NonNull TextView tvLocationLbl, @NonNull TextView tvManualLbl, @NonNull TextView tvSave, @NonNull TextView tvSaveLocation, @NonNull TextView tvTitle, @NonNull View viewAutomaticBottomLineSelectedHeader, @NonNull View viewBottomLineHeader, @NonNull View viewCenterLineHeader, @NonNull View viewManualBottomLineSelectedHeader) {
        this.root = root;
        this.etAddress = etAddress;
        this.giftLayout = giftLayout;
        this.ivBack = ivBack;
        this.map = map;
        this.tvAutomaticLbl = tvAutomaticLbl;
        this.tvManualLbl = tvManualLbl;
        this.tvSave = tvSave;
        this.viewAutomaticBottomLineSelectedHeader = viewAutomaticBottomLineSelectedHeader;
        this.viewBottomLineHeader = viewBottomLineHeader;
        this.viewCenterLineHeader = viewCenterLineHeader;
        this.viewManualBottomLineSelectedHeader = viewManualBottomLineSelectedHeader;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view bind received, as a ConstraintLayout.
        return root;
    }
}
