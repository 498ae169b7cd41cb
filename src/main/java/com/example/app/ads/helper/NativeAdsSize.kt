package com.example.app.ads.helper

/** The native ad layouts: a medium card, a big card, and the full-screen dialog. */
enum class NativeAdsSize { Medium, Big, FullScreen }
