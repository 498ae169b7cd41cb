package com.lanbetec.photo.image.album.viewer.video;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.di.VaultGalleryKoinKt;

/**
 * The running application as the older Java screens reach it: it keeps one interstitial loaded
 * for users the ads apply to. AppController (and so AppOpenApplication) extends it.
 */
public class GalleryApplication extends Application {
    private static GalleryApplication instance;

    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    public static GalleryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        VaultGalleryKoinKt.startVaultGalleryKoin(this);
        LoadAds();
    }

    /** Starts loading a new interstitial when ads apply; the old one, if any, is replaced. */
    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        if (Share.isNeedToAdShow(this)) {
            ins_adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(ins_adRequest);
        }
    }

    /** Shows the loaded interstitial and answers true; answers false when none is loaded. */
    public boolean requestNewInterstitial() {
        if (isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    public boolean isLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }
}
