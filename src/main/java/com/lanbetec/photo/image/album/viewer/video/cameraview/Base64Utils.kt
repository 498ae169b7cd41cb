/*
 * Turns a Base64-encoded string resource into the base URL text that ApiClient gives Retrofit,
 * reading the decoded bytes as UTF-8.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview

import android.content.Context
import android.util.Base64

import com.lanbetec.photo.image.album.viewer.video.R

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

fun Context.getBaseUrl(): String {
    // The resource holds the URL Base64-encoded rather than as plain text, so it must pass through
    // decodeBase64.
    var string = getString(R.string.test_base_url)
    val s = decodeBase64(string)
    return s
}

fun decodeBase64(encodeBase64Url: String): String {

    try {
        val byteArray = Base64.decode(encodeBase64Url, Base64.DEFAULT)
        val string = String(byteArray, Charset.forName("UTF-8"))
        return string
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return ""
}
