package com.example.app.appcenter.widgets

import android.content.Context
import android.util.AttributeSet

import com.example.app.appcenter.widgets.roundedimageview.RoundedImageView

/**
 * To create Square Image
 *
 * Consist of custom constructors to support XML and Programmatic Call
 */
class SquareImageView : RoundedImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defTheme: Int) : super(
        context,
        attrs,
        defTheme
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as both specs makes the measured height follow the width, so the
        // view stays square however the layout constrains its height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
