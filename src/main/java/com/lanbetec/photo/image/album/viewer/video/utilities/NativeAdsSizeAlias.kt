package com.lanbetec.photo.image.album.viewer.video.utilities

/** The native ad sizes under the name the full-screen ad dialog imports. */
typealias NativeAdsSize = com.example.app.ads.helper.NativeAdsSize
