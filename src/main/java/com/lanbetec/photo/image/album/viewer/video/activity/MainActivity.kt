package com.lanbetec.photo.image.album.viewer.video.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.lanbetec.photo.image.album.viewer.video.R

/**
 * The main screen.
 */
class MainActivity : BaseThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }
}
