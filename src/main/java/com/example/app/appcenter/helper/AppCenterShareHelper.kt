package com.example.app.appcenter.helper

/** The app-centre share helper and its flags under the name the vault settings import. */
typealias AppCenterShareHelper = com.example.app.appcenter.utils.AppCenterShareHelper
