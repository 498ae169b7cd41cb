package com.gallerytools.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The text view the library's layouts use; it takes its colours from the theme. */
class MyTextView : AppCompatTextView {
    /**
     * Layouts can inflate it with or without a style attribute through these constructors.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
