/*
 * Constructing it only creates an inner Wrapper around the given context.
 */
package com.example.jdrodi.ui

import android.content.Context

class ContextHelper(mContext: Context) {
    init {
        Wrapper(mContext)
    }

    private inner class Wrapper(mContext: Context)

}
