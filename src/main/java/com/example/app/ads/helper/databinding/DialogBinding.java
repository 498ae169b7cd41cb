/*
 * Binds the full-screen native ad dialog's layout to typed fields. inflate builds the layout with
 * no parent and hands it to bind. bind looks up the close button, the ad placeholder and the
 * progress image by id, and throws if any of them is absent, so every field of a built binding is
 * non-null.
 */
package com.example.app.ads.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

/** View binding of the full-screen native ad dialog (layout dialog_full_screen_native_ad). */
public final class DialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCloseAd;
    @NonNull
    public final FrameLayout flNativeAdPlaceHolder;
    @NonNull
    public final ImageView ivProgress;

    private DialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseAd,
                          @NonNull FrameLayout flNativeAdPlaceHolder, @NonNull ImageView ivProgress) {
        this.rootView = rootView;
        this.ivCloseAd = ivCloseAd;
        this.flNativeAdPlaceHolder = flNativeAdPlaceHolder;
        this.ivProgress = ivProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not resolved and nothing is
        // attached; the caller puts the root into its dialog itself.
        View root = inflater.inflate(R.layout.dialog_full_screen_native_ad, null, false);
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        ImageView ivCloseAd = rootView.findViewById(R.id.iv_close_ad);
        FrameLayout flNativeAdPlaceHolder = rootView.findViewById(R.id.fl_native_ad_place_holder);
        ImageView ivProgress = rootView.findViewById(R.id.iv_progress);
        // All three lookups run before this check, and one message covers any missing view without
        // saying which one it was.
        if (ivCloseAd == null || flNativeAdPlaceHolder == null || ivProgress == null) {
            throw new NullPointerException("Missing required view in dialog_full_screen_native_ad");
        }
        // The cast needs a LinearLayout root; any other root type fails here with
        // ClassCastException rather than the NullPointerException above.
        return new DialogBinding((LinearLayout) rootView, ivCloseAd, flNativeAdPlaceHolder, ivProgress);
    }
}
