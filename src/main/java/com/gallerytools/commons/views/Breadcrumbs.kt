package com.gallerytools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** The horizontal strip above a file list where the current path is shown. */
class Breadcrumbs(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs)
