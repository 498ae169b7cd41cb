package com.example.app.appcenter

/**
 * Colors the app-centre screens are themed with, set by the screen that opens them (the more-apps
 * activity from its intent, TopsMoreAppsView from its XML attributes). Null until set, in which
 * case views keep their layout colors.
 */
object ThemeColor {

    /**
     * Null means unset, and readers then keep the colors from their layouts. Passing null to a
     * setter clears a color again.
     */
    private var mThemeColor: Int? = null
    private var mTextColor: Int? = null

    fun setThemeColor(themeColor: Int?) {
        mThemeColor = themeColor
    }

    fun getThemeColor(): Int? = mThemeColor

    /**
     * Same color as [getThemeColor], under the name the widgets use.
     */
    fun setColor(color: Int?) = setThemeColor(color)

    fun getColor(): Int? = getThemeColor()

    /**
     * Color of text drawn on the theme color (buttons, tabs).
     */
    fun setTextColor(textColor: Int?) {
        mTextColor = textColor
    }

    fun getTextColor(): Int? = mTextColor
}
