package com.lanbetec.photo.image.album.viewer.video.views

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * A class that allows to have multiple listeners on the Bottom Navigation View.
 */
class ListenableBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * A list of the listeners.
     */
    private val listeners: MutableList<BottomNavigationView.OnNavigationItemSelectedListener> = ArrayList()

    /**
     * Adds a listener that gets the index of the selected item.
     * @param listener the listener to add.
     */
    fun addIndexSelectedListener(listener: (Int) -> Unit) {
        // Index listeners return false, so they never mark a selection as handled themselves.
        addItemSelectedListener { item ->
            for (i in 0 until  this.getMenu().size()) {
                if (this.getMenu().getItem(i) == item) {
                    listener(i)
                }
            }
            false
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // map runs before any so every listener is called; any alone would stop at the first true.
        // The item is selected if any listener returns true.
        return listeners.map { it.onNavigationItemSelected(item) }.any { it }
    }

    /**
     * Adds a [BottomNavigationView.OnNavigationItemSelectedListener].
     * @param listener the listener to add.
     */
    fun addItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener) {
        this.listeners.add(listener)
    }

    /**
     * Adds instead of replacing, so listeners accumulate and null removes nothing.
     */
    override fun setOnNavigationItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener?) {
        if (listener != null) {
            addItemSelectedListener(listener)
        }
    }

    init {
        // super is called so this registers as the single real listener; the override would only
        // append it to its own list.
        super.setOnNavigationItemSelectedListener(this)
    }
}
