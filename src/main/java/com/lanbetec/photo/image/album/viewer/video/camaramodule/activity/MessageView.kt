/*
 * Builds a vertical title-and-message block. It inflates option_view into itself and then inflates
 * spinner_text into the content container. It caches the resulting title and message TextViews, so
 * the setters only write text into them.
 */
package com.lanbetec.photo.image.album.viewer.video.camaramodule.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.lanbetec.photo.image.album.viewer.video.R

class MessageView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {

    private val messageText: TextView
    private val titleText: TextView

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {

        orientation = VERTICAL
        // INFLATE LAYOUT
        inflate(context, R.layout.option_view, this)
        inflate(context, R.layout.spinner_text, findViewById<View>(R.id.content) as ViewGroup)

        // The message view is child 0 of content, so content must have no children of its own in
        // option_view; otherwise a different view is picked and the cast may fail.
        messageText = (findViewById<View>(R.id.content) as ViewGroup).getChildAt(0) as TextView
        titleText = findViewById<View>(R.id.title) as TextView
    }

    fun setMessage(message: String) {
        messageText.text = message
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    fun setTitleAndMessage(title: String, message: String) {
        setTitle(title)
        setMessage(message)
    }
}
