package com.lanbetec.photo.image.album.viewer.video.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity
import com.lanbetec.photo.image.album.viewer.video.patternlock.activity.PatternLockActivity
import com.lanbetec.photo.image.album.viewer.video.service.PowerChargerConnectionService
import com.lanbetec.photo.image.album.viewer.video.share.Share

/**
 * The app-lock gate: asks for the lock the user set (Share.LOCK_TYPE extra: PIN, pattern or
 * fingerprint) on that lock's own screen. The right one ends the gate with RESULT_OK (and, when
 * the charger alert opened it with "is_play", stops the alarm). Leaving without unlocking returns
 * no result to the launch, which closes the app, so the gate cannot be skipped; a screen that
 * opened it for a result gets RESULT_CANCELED.
 */
class AppLockScreenActivity : BaseThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_lock_screen)
        val lockType = intent.getStringExtra(Share.LOCK_TYPE)
        findViewById<TextView>(R.id.tvLockType).text = lockType
        if (savedInstanceState == null) {
            val lock = when (lockType) {
                Share.LOCK_PATTERN -> Intent(this, PatternLockActivity::class.java).putExtra("intent_type", 4)
                Share.LOCK_FINGER -> Intent(this, FingerLockActivity::class.java).putExtra("intent_type", 3)
                else -> Intent(this, CustomPinActivity::class.java).putExtra("type", CustomPinActivity.TYPE_CONFIRM)
            }
            startActivityForResult(lock, REQUEST_UNLOCK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_UNLOCK) return
        if (resultCode == RESULT_OK) {
            if (intent.getBooleanExtra("is_play", false)) {
                PowerChargerConnectionService.stopMP()
                Share.wakeUnLock?.takeIf { it.isHeld }?.release()
                Share.wakeUnLock = null
            }
            setResult(RESULT_OK)
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        if (callingActivity == null || callingActivity!!.className == NewLaunchActivity::class.java.name) {
            finishAffinity()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        private const val REQUEST_UNLOCK = 1
    }
}
