/*
 * Binds the views of the activity_stamp_camera_template layout to typed fields. inflate builds
 * that layout, optionally adds it to a parent, then passes the root to bind. bind requires
 * fourteen children to be present, looks them up in a fixed order and stops at the first one
 * missing. It wraps the included giftLayout view in its own nested binding. The constructor is
 * private, so every instance comes from a bind call that found all of them.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.gallerytools.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class StampCameraTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout clFakeVault;
    @NonNull
    public final ConstraintLayout clNoDataFound;
    /**
     * Holds a nested binding produced by GiftLayoutBinding.bind from the included view, so that
     * layout's children are reached through this object.
     */
    @NonNull
    public final GiftLayoutBinding giftLayout;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgEnableStampRight;
    @NonNull
    public final RecyclerView rvStamp;
    @NonNull
    public final TextView tvTitle;

    /**
     * Returns a binding only when every lookup in the chain finds a view. Otherwise it throws
     * NullPointerException with the resource name of the first absent ID, never returning null.
     */
    @NonNull
    public static StampCameraTemplateBinding bind(@NonNull View view) {
        // i follows the lookup in progress: it is reassigned right before each findViewById. That
        // way the exception after the chain reports exactly the ID that came back null. Example: a
        // layout lacking tvFakeVault fails with i equal to R.id.tvFakeVault, and the two later
        // lookups never run.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);

        if (appBarLayout != null) {
            i = R.id.clFakeVault;
            ConstraintLayout clFakeVault = (ConstraintLayout) view.findViewById(R.id.clFakeVault);

            if (clFakeVault != null) {
                i = R.id.clFakeVaultSetting;
                // This child must exist for bind to succeed, whether or not screen code ever uses
                // it.
                ConstraintLayout clFakeVaultSetting = (ConstraintLayout) view.findViewById(R.id.clFakeVaultSetting);

                if (clFakeVaultSetting != null) {
                    i = R.id.clNoDataFound;
                    ConstraintLayout clNoDataFound = (ConstraintLayout) view.findViewById(R.id.clNoDataFound);

                    if (clNoDataFound != null) {
                        i = R.id.clToolbar;
                        ConstraintLayout clToolbar = (ConstraintLayout) view.findViewById(R.id.clToolbar);

                        if (clToolbar != null) {
                            i = R.id.giftLayout;
                            // Looked up as a plain View with no cast, because it is handed to
                            // GiftLayoutBinding.bind instead of being used as a widget.
                            View giftLayout = view.findViewById(R.id.giftLayout);

                            if (giftLayout != null) {
                                // Runs before imgBack and the later lookups, so the nested bind
                                // happens even if one of those is then found missing.
                                GiftLayoutBinding giftLayoutBinding = GiftLayoutBinding.bind(giftLayout);
                                i = R.id.imgBack;
                                ImageView imgBack = (ImageView) view.findViewById(R.id.imgBack);

                                if (imgBack != null) {
                                    i = R.id.imgEnableStampRight;
                                    ImageView imgEnableStampRight = (ImageView) view.findViewById(R.id.imgEnableStampRight);

                                    if (imgEnableStampRight != null) {
                                        i = R.id.imgFakeVault;
                                        ImageView imgFakeVault = (ImageView) view.findViewById(R.id.imgFakeVault);

                                        if (imgFakeVault != null) {
                                            i = R.id.media_empty_text_placeholder;
                                            // A view with this ID that is not a MyTextView fails
                                            // the cast with ClassCastException rather than the
                                            // missing-view exception.
                                            MyTextView mediaEmptyTextPlaceholder = (MyTextView) view.findViewById(R.id.media_empty_text_placeholder);

                                            if (mediaEmptyTextPlaceholder != null) {
                                                i = R.id.rvStamp;
                                                RecyclerView rvStamp = (RecyclerView) view.findViewById(R.id.rvStamp);

                                                if (rvStamp != null) {
                                                    i = R.id.tvFakeVault;
                                                    TextView tvFakeVault = (TextView) view.findViewById(R.id.tvFakeVault);

                                                    if (tvFakeVault != null) {
                                                        i = R.id.tvFakeVaultPassword;
                                                        TextView tvFakeVaultPassword = (TextView) view.findViewById(R.id.tvFakeVaultPassword);

                                                        if (tvFakeVaultPassword != null) {
                                                            i = R.id.tvTitle;
                                                            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

                                                            if (tvTitle != null) {
                                                                // Every argument here has been null-checked except
                                                                // the root. The root is cast to ConstraintLayout and
                                                                // throws ClassCastException if the layout's
                                                                // outermost view is another type.
                                                                return new StampCameraTemplateBinding((ConstraintLayout) view, appBarLayout, clFakeVault, clFakeVaultSetting, clNoDataFound, clToolbar, giftLayoutBinding, imgBack, imgEnableStampRight, imgFakeVault, mediaEmptyTextPlaceholder, rvStamp, tvFakeVault, tvFakeVaultPassword, tvTitle);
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
    public static StampCameraTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent and nothing attached, leaving placement of getRoot() to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StampCameraTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's root rather than parent. A
        // non-null parent still supplies the root's layout params.
        View view = inflater.inflate(R.layout.activity_stamp_camera_template, parent, false);

        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // A failure in bind at this point leaves the view already attached when attachToParent was
        // true.
        return bind(view);
    }

    private StampCameraTemplateBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clFakeVault, @NonNull ConstraintLayout clFakeVaultSetting, @NonNull ConstraintLayout clNoDataFound, @NonNull ConstraintLayout clToolbar, @NonNull GiftLayoutBinding giftLayout, @NonNull ImageView imgBack, @NonNull ImageView imgEnableStampRight, @NonNull ImageView imgFakeVault, @NonNull MyTextView mediaEmptyTextPlaceholder, @NonNull RecyclerView rvStamp, @NonNull TextView tvFakeVault, @NonNull TextView tvFakeVaultPassword, @NonNull TextView tvTitle) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.clFakeVault = clFakeVault;
        this.clNoDataFound = clNoDataFound;
        this.giftLayout = giftLayout;
        this.imgBack = imgBack;
        this.imgEnableStampRight = imgEnableStampRight;
        this.rvStamp = rvStamp;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
