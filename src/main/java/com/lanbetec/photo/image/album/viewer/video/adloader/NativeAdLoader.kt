package com.lanbetec.photo.image.album.viewer.video.adloader

/** The native ad loader under the name these screens import. */
typealias NativeAdLoader = com.lanbetec.photo.image.album.viewer.video.ads.NativeAdLoader
