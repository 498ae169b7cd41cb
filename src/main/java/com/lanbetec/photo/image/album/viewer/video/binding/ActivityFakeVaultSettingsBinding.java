/*
 * Gives typed access to the views of the activity_fake_vault_settings layout, whether the caller
 * inflates it here or already has an inflated tree. Both inflate overloads end in bind, which
 * looks up 20 required ids in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. Only when every lookup succeeds is the private constructor called. The
 * constructor keeps the root and the public fields, with the gift section held as a nested
 * binding. Every field is final, so a binding never changes after bind returns it.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.image.album.viewer.video.R;

public final class ActivityFakeVaultSettingsBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind fills it by casting the view it receives, so that view
     * must itself be a ConstraintLayout or the cast throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final ConstraintLayout clChangePin;
    @NonNull
    public final ConstraintLayout clHelp;
    @NonNull
    public final FrameLayout flOption;
    /**
     * A nested binding built from the view with id giftLayout rather than that view itself, so the
     * gift section's inner views are reached through this object.
     */
    @NonNull
    public final GiftLayoutBinding giftLayout;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LottieAnimationView lottieProgressbar;

    /**
     * Private, so instances come only from bind, which passes a non-null view for each required id
     * in the same order it looked them up.
     */
    private ActivityFakeVaultSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
                                             @NonNull ConstraintLayout clChangePin, @NonNull ConstraintLayout clHelp,
                                             @NonNull ConstraintLayout clToolbar, @NonNull ConstraintLayout cltexts,
                                             @NonNull CardView cvVaultSettingsOptions, @NonNull FrameLayout flOption,
                                             @NonNull GiftLayoutBinding giftLayout, @NonNull ImageView imgBack,
                                             @NonNull ImageView imgChangePin, @NonNull ImageView imgChangePinRight,
                                             @NonNull ImageView imgHelp, @NonNull ImageView imgHelpRight,
                                             @NonNull ImageView imgOptions, @NonNull ImageView imgRefresh,
                                             @NonNull LottieAnimationView lottieProgressbar, @NonNull TextView tvChangePin,
                                             @NonNull TextView tvGallerySettings, @NonNull TextView tvHelp,
                                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.clChangePin = clChangePin;
        this.clHelp = clHelp;
        this.flOption = flOption;
        this.giftLayout = giftLayout;
        this.imgBack = imgBack;
        this.lottieProgressbar = lottieProgressbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
     * attributes are not applied until something adds it to a parent.
     */
    @NonNull
    public static ActivityFakeVaultSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityFakeVaultSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, which
        // bind's ConstraintLayout cast needs; a non-null parent still supplies the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_fake_vault_settings, parent, false);
        // The child is added before bind runs, so if an id is missing, the exception is thrown
        // after root is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants and returns the first match, so each
     * required id only has to appear somewhere in that tree.
     */
    @NonNull
    public static ActivityFakeVaultSettingsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named below.
        int id;
        // Each break leaves this block early and skips the return, so control falls to the error
        // path with id still holding the lookup that failed.
        missingId:
        {
            // Lookups stop at the first miss: if clHelp were absent, adViewContainer and
            // clChangePin would be found, id would equal R.id.clHelp, and only clHelp would be
            // named.
            id = R.id.adViewContainer;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.clChangePin;
            ConstraintLayout clChangePin = rootView.findViewById(id);
            if (clChangePin == null) {
                break missingId;
            }

            id = R.id.clHelp;
            ConstraintLayout clHelp = rootView.findViewById(id);
            if (clHelp == null) {
                break missingId;
            }

            id = R.id.clToolbar;
            ConstraintLayout clToolbar = rootView.findViewById(id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.cltexts;
            ConstraintLayout cltexts = rootView.findViewById(id);
            if (cltexts == null) {
                break missingId;
            }

            id = R.id.cvVaultSettingsOptions;
            CardView cvVaultSettingsOptions = rootView.findViewById(id);
            if (cvVaultSettingsOptions == null) {
                break missingId;
            }

            id = R.id.flOption;
            FrameLayout flOption = rootView.findViewById(id);
            if (flOption == null) {
                break missingId;
            }

            id = R.id.giftLayout;
            // Fetched as a plain View, since here only its presence is checked;
            // GiftLayoutBinding.bind below resolves its typed children.
            View giftLayout = rootView.findViewById(id);
            if (giftLayout == null) {
                break missingId;
            }
            GiftLayoutBinding binding_giftLayout = GiftLayoutBinding.bind(giftLayout);

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgChangePin;
            ImageView imgChangePin = rootView.findViewById(id);
            if (imgChangePin == null) {
                break missingId;
            }

            id = R.id.imgChangePinRight;
            ImageView imgChangePinRight = rootView.findViewById(id);
            if (imgChangePinRight == null) {
                break missingId;
            }

            id = R.id.imgHelp;
            ImageView imgHelp = rootView.findViewById(id);
            if (imgHelp == null) {
                break missingId;
            }

            id = R.id.imgHelpRight;
            ImageView imgHelpRight = rootView.findViewById(id);
            if (imgHelpRight == null) {
                break missingId;
            }

            id = R.id.imgOptions;
            ImageView imgOptions = rootView.findViewById(id);
            if (imgOptions == null) {
                break missingId;
            }

            id = R.id.imgRefresh;
            ImageView imgRefresh = rootView.findViewById(id);
            if (imgRefresh == null) {
                break missingId;
            }

            id = R.id.lottieProgressbar;
            LottieAnimationView lottieProgressbar = rootView.findViewById(id);
            if (lottieProgressbar == null) {
                break missingId;
            }

            id = R.id.tvChangePin;
            TextView tvChangePin = rootView.findViewById(id);
            if (tvChangePin == null) {
                break missingId;
            }

            id = R.id.tvGallerySettings;
            TextView tvGallerySettings = rootView.findViewById(id);
            if (tvGallerySettings == null) {
                break missingId;
            }

            id = R.id.tvHelp;
            TextView tvHelp = rootView.findViewById(id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 20 lookups succeed; this is where rootView is cast to
            // ConstraintLayout.
            return new ActivityFakeVaultSettingsBinding((ConstraintLayout) rootView, adViewContainer,
                    clChangePin, clHelp, clToolbar, cltexts, cvVaultSettingsOptions, flOption, binding_giftLayout,
                    imgBack, imgChangePin, imgChangePinRight, imgHelp, imgHelpRight, imgOptions, imgRefresh,
                    lottieProgressbar, tvChangePin, tvGallerySettings, tvHelp, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:id/entry name, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never gets a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
