package com.lanbetec.photo.image.album.viewer.video.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened once the user has confirmed leaving (rateandfeedback/ExitDialogs.exitApp): closes itself
 * and the app's screens under it in this task.
 */
class ExitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No layout is set, so the screen closes as soon as it is created.
        finishAffinity()
    }
}
