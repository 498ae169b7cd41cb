package com.lanbetec.photo.image.album.viewer.video.adshelper


/** The interstitial preloader under the name the audio and document previews use. */
typealias InterstitialAdLoader = InterstitialAdHelper
