package com.example.app.appcenter.helpers

/** The app-centre share helper and its flags under the name the media list and camera import. */
typealias AppCenterShareHelper = com.example.app.appcenter.utils.AppCenterShareHelper
