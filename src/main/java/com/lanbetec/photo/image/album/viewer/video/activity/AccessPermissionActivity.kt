package com.lanbetec.photo.image.album.viewer.video.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanbetec.photo.image.album.viewer.video.binding.AccessPermissionBinding

/**
 * Explains why storage access is needed and asks for it; closes once it is granted.
 */
class AccessPermissionActivity : AppCompatActivity() {
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AccessPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llGrantPermission.setOnClickListener {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            finish()
        }
    }
}
