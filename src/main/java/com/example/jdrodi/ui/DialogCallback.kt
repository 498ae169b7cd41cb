package com.example.jdrodi.ui

/** The two-button dialog callback (onPositive, onNegative) of the app's in-app dialogs. */
typealias DialogCallback = com.lanbetec.photo.image.album.viewer.video.inapp.DialogCallback
