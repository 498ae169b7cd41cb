package com.lanbetec.photo.image.album.viewer.video

/**
 * Attribute arrays of the app's custom views, read by index as each view's comments describe.
 */
object ResourceIds {
    /** 0 inactive colour, 1 active colour, 2 bar height, 3 side start, 4 side end, 5 top margin, 6 spacing. */
    @JvmField
    val StoriesView: IntArray = R.styleable.StoriesView

    @JvmField
    val RotateLayout: IntArray = R.styleable.RotateLayout

    /** 0 the indicator's drawable or colour, 1 the id of its ListenableBottomNavigationView. */
    @JvmField
    val BottomNavigationViewIndicator: IntArray = R.styleable.BottomNavigationViewIndicator
}
