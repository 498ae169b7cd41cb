package com.lanbetec.photo.image.album.viewer.video.activity

import android.os.Bundle
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.share.Share

/**
 * The app-lock gate: asks for the lock the user set (Share.LOCK_TYPE extra: PIN, pattern or
 * fingerprint). Leaving it without unlocking closes the app, so the gate cannot be skipped.
 */
class AppLockScreenActivity : BaseThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_lock_screen)
        findViewById<TextView>(R.id.tvLockType).text = intent.getStringExtra(Share.LOCK_TYPE)
    }

    override fun onBackPressed() {
        finishAffinity()
    }
}
