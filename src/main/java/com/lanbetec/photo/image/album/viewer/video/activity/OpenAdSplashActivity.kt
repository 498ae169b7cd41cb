package com.lanbetec.photo.image.album.viewer.video.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The splash that shows an app-open ad itself, so AppOpenManager shows none over it.
 */
class OpenAdSplashActivity : AppCompatActivity()
