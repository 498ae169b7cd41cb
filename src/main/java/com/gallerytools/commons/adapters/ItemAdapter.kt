/*
 * Gives list screens a RecyclerView adapter base with a selection mode: a long press or drag
 * starts an ActionMode through actModeCallback, taps then toggle rows, and the action mode title
 * shows "selected / selectable". The selection is held as keys in selectedKeys, and positions are
 * looked up again through getItemKeyPosition whenever rows must be redrawn or reported. All
 * positions inside the selection logic are item positions; positionOffset is added only when
 * calling notify methods and subtracted from holder and drag positions. Subclasses supply the key
 * mapping, count and menu through the abstract and open hooks. The theme colors are resolved once
 * at construction.
 */
package com.gallerytools.commons.adapters

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView

/**
 * Base of the selectable lists: a long press starts selection (an action mode with the subclass's
 * menu), taps then toggle rows, and the selection is kept as keys (getItemSelectionKey) so it
 * survives list changes. Each hook has two names, as the subclasses use either.
 */
abstract class ItemAdapter(
    val activity: BaseSimpleActivity,
    val recyclerView: MyRecyclerView,
    val fastScroller: FastScroller?,
    val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {
    /**
     * Read once when the adapter is built, so later changes to the stored colors are not seen by
     * the color fields below.
     */
    val baseConfig = activity.baseConfig

    /**
     * The getter gets its own JVM name because getResources() below would otherwise compile to the
     * same JVM signature as this property's getter.
     */
    @get:JvmName("resources")
    val resources: Resources = activity.resources

    val layoutInflater: LayoutInflater = activity.layoutInflater
    /**
     * Resolved from the activity theme, with black used when the attribute cannot be read.
     */
    var textColor = themeColor(android.R.attr.textColorPrimary, Color.BLACK)
    var primaryColor = themeColor(androidx.appcompat.R.attr.colorPrimary, Color.DKGRAY)
    /**
     * If the primary color is almost as light or dark as the background, the text color is used
     * instead so accents stay visible.
     */
    var adjustedPrimaryColor = if (isCloseTo(primaryColor, baseConfig.backgroundColor)) textColor else primaryColor
    /**
     * Picks black on light accents and white on dark ones: an accent with luminance 0.8 gets
     * black, one with 0.2 gets white.
     */
    var contrastColor = if (ColorUtils.calculateLuminance(adjustedPrimaryColor) > 0.5) Color.BLACK else Color.WHITE

    /**
     * Keys rather than positions, so the selection still points at the same items after rows move;
     * the set rules out duplicates and keeps insertion order.
     */
    protected val selectedKeys = LinkedHashSet<Int>()
    /**
     * An adapter position equals an item position plus this value.
     */
    protected var positionOffset = 0
    /**
     * Non-null while selection mode is open; startActionMode checks it so that only one mode is
     * started.
     */
    protected var actMode: ActionMode? = null
    /**
     * True only between onCreateActionMode and onDestroyActionMode; it decides whether a tap
     * toggles a row or opens it.
     */
    private var isSelectable = false

    /**
     * Used as the denominator of the title and by selectAll to tell whether everything is already
     * selected.
     */
    abstract fun getSelectableItemCount(): Int

    /**
     * Returning null makes the row unselectable, because toggleItemSelection then returns without
     * doing anything.
     */
    abstract fun getItemSelectionKey(position: Int): Int?

    abstract fun getItemKeyPosition(key: Int): Int

    /**
     * A menu id of 0 means no menu is inflated into the action mode.
     */
    open fun getActionMenuId(): Int = getContextMenuId()

    open fun getContextMenuId(): Int = 0

    open fun prepareActionMode(menu: Menu) = onPrepareOptionsMenu(menu)

    open fun onPrepareOptionsMenu(menu: Menu) {}

    open fun actionItemPressed(id: Int) = onActionItemClicked(id)

    open fun onActionItemClicked(id: Int) {}

    /**
     * Consulted only when selecting; deselecting is always allowed.
     */
    open fun isItemSelectable(position: Int) = getIsItemSelectable(position)

    open fun getIsItemSelectable(position: Int) = true

    /**
     * Runs after the action menu has been inflated and isSelectable is set.
     */
    open fun onActionModeCreated() = onSelectionChanged()

    open fun onSelectionChanged() {}

    /**
     * Runs after the keys are cleared, the affected rows are redrawn and actMode has been set to
     * null.
     */
    open fun onActionModeDestroyed() = onSelectionEnded()

    open fun onSelectionEnded() {}

    fun getResources() = resources

    /**
     * Bridges ActionMode events to the adapter's hooks; it is created once and reused for every
     * selection mode.
     */
    private val actModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            isSelectable = true
            actMode = mode
            // Both calls go through getActionMenuId so that an override of either hook name is
            // honoured.
            if (getActionMenuId() != 0) {
                mode.menuInflater.inflate(getActionMenuId(), menu)
            }
            onActionModeCreated()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Called again on every invalidate, and updateTitle triggers one, so the menu can
            // follow the selection count.
            prepareActionMode(menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            actionItemPressed(item.itemId)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            isSelectable = false
            // Positions must be found before clearing, because they are derived from the keys;
            // keys whose item is gone (-1) are dropped.
            val positions = selectedKeys.map { getItemKeyPosition(it) }.filter { it != -1 }
            selectedKeys.clear()
            // Redraws the formerly selected rows so they lose their selected look.
            positions.forEach { notifyItemChanged(it + positionOffset) }
            actMode = null
            onActionModeDestroyed()
        }
    }

    init {
        // Gives the optional fast scroller the list it has to follow.
        fastScroller?.setViews(recyclerView)
    }

    /**
     * Returns the color of a theme attribute: a referenced color resource is loaded, otherwise the
     * raw data holds the color itself.
     */
    private fun themeColor(attr: Int, default: Int): Int {
        val value = TypedValue()
        if (!activity.theme.resolveAttribute(attr, value, true)) {
            return default
        }
        // A non-zero resourceId means the attribute points to a resource, so the color has to be
        // loaded from it.
        return if (value.resourceId != 0) {
            try {
                androidx.core.content.ContextCompat.getColor(activity, value.resourceId)
            } catch (e: Resources.NotFoundException) {
                default
            }
        } else {
            value.data
        }
    }

    /**
     * Compares luminance only: values 0.20 and 0.23 differ by 0.03, which is under 0.05, so they
     * count as close.
     */
    private fun isCloseTo(first: Int, second: Int) = ColorUtils.calculateLuminance(first).let { Math.abs(it - ColorUtils.calculateLuminance(second)) < 0.05 }

    /**
     * Does nothing while a mode is open, so a long press during selection does not stack a second
     * mode.
     */
    private fun startActionMode() {
        if (actMode == null) {
            activity.startSupportActionMode(actModeCallback)
        }
    }

    /** Starts selection without selecting anything, or ends it. */
    fun setSelectionMode(enable: Boolean) {
        // Shows "0 / n" at once, even though nothing is selected yet.
        if (enable) {
            startActionMode()
            updateTitle()
        } else {
            finishActMode()
        }
    }

    /**
     * finish() leads to onDestroyActionMode, which clears the selection and redraws the rows.
     */
    fun finishActMode() {
        actMode?.finish()
    }

    fun finishActionMode() = finishActMode()

    fun refreshItems() {
        notifyDataSetChanged()
    }

    /**
     * pos is an item position without the offset; updateTitle is false in batch loops so the title
     * is set once at the end.
     */
    protected fun toggleItemSelection(select: Boolean, pos: Int, updateTitle: Boolean = true) {
        // An unselectable row is never added, but it can still be removed.
        if (select && !isItemSelectable(pos)) {
            return
        }
        val itemKey = getItemSelectionKey(pos) ?: return
        // Asking for the state a row already has changes nothing: no redraw, no title update and
        // no ending of the mode.
        if (select == selectedKeys.contains(itemKey)) {
            return
        }
        if (select) {
            selectedKeys.add(itemKey)
        } else {
            selectedKeys.remove(itemKey)
        }
        // Only this row is redrawn; the offset turns the item position into an adapter position.
        notifyItemChanged(pos + positionOffset)
        if (updateTitle) {
            updateTitle()
        }
        // Deselecting the last selected row closes selection mode, for example a tap on the only
        // selected item.
        if (selectedKeys.isEmpty()) {
            finishActMode()
        }
    }

    private fun updateTitle() {
        // Reads for example "3 / 20"; invalidate then re-runs prepareActionMode with the new
        // count.
        actMode?.title = "${selectedKeys.size} / ${getSelectableItemCount()}"
        actMode?.invalidate()
    }

    /** Selects every row; with everything already selected it clears the selection instead. */
    fun selectAll() {
        // Only the item rows are walked; the offset rows are left out.
        val count = itemCount - positionOffset
        // With 20 selectable and 20 selected every row is deselected; with 19 selected every row
        // is selected, and unselectable ones are skipped.
        if (selectedKeys.size >= getSelectableItemCount()) {
            for (i in 0 until count) {
                toggleItemSelection(false, i, false)
            }
        } else {
            for (i in 0 until count) {
                toggleItemSelection(true, i, false)
            }
        }
        updateTitle()
    }

    /** Positions of the selected rows, last first, so removing them in order keeps the rest valid. */
    fun getSelectedItemPositions(sortDescending: Boolean = true): ArrayList<Int> {
        // Keys whose item can no longer be found (-1) are left out.
        val positions = ArrayList<Int>()
        selectedKeys.forEach {
            val position = getItemKeyPosition(it)
            if (position != -1) {
                positions.add(position)
            }
        }
        // Descending order is the default, so callers removing rows one by one do not shift the
        // ones still to come.
        if (sortDescending) positions.sortDescending() else positions.sort()
        return positions
    }

    fun getCurrentList() = getSelectedItemPositions()

    /** Animates the rows at [positions] away and ends the selection. */
    fun removeSelectedItems(positions: ArrayList<Int>) {
        // Expects item positions, such as those from getSelectedItemPositions; each is shifted by
        // the offset for the notify call.
        positions.forEach {
            notifyItemRemoved(it + positionOffset)
        }
        finishActMode()
    }

    fun replaceMedia(positions: ArrayList<Int>) = removeSelectedItems(positions)

    /**
     * Passing false removes any drag listener from the list.
     */
    fun setupDragListener(enable: Boolean) {
        if (!enable) {
            recyclerView.setupDragListener(null)
            return
        }
        recyclerView.setupDragListener(object : MyRecyclerView.MyDragListener {
            override fun selectItem(position: Int) {
                // The list reports adapter positions, so the offset is removed before the
                // selection logic sees them.
                toggleItemSelection(true, position - positionOffset, true)
            }

            override fun selectRange(initialSelection: Int, lastDraggedIndex: Int, minReached: Int, maxReached: Int) {
                // All four bounds are shifted the same way so that they stay comparable with item
                // positions.
                selectItemRange(initialSelection - positionOffset, lastDraggedIndex - positionOffset, minReached - positionOffset, maxReached - positionOffset)
            }
        })
    }

    // selects from..to and clears what was passed over earlier but is outside it now
    private fun selectItemRange(from: Int, to: Int, min: Int, max: Int) {
        // The drag can go up or down, so from and to are ordered first.
        val low = minOf(from, to)
        val high = maxOf(from, to)
        for (i in low..high) {
            toggleItemSelection(true, i, false)
        }
        // Rows between the furthest point reached and the current range are deselected: with a
        // start at 5, a drag to 10 and back to 7 (min 5, max 10), rows 5 to 7 stay selected and 8
        // to 10 are cleared.
        for (i in min until low) {
            toggleItemSelection(false, i, false)
        }
        for (i in high + 1..max) {
            toggleItemSelection(false, i, false)
        }
        // The title is updated once for the whole range.
        updateTitle()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    fun createViewHolder(layoutType: Int, parent: ViewGroup?): ViewHolder {
        val view = layoutInflater.inflate(layoutType, parent, false)
        return ViewHolder(view)
    }

    fun createHolder(layoutType: Int, parent: ViewGroup?) = createViewHolder(layoutType, parent)

    fun bindViewHolder(holder: ViewHolder) {
        // Tags the row view with its holder so the holder can be reached from the view.
        holder.itemView.tag = holder
    }

    fun bindHolder(holder: ViewHolder) = bindViewHolder(holder)

    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Lets [callback] fill the row, then wires it: a tap opens [any] (or toggles it while
         * selecting), a long press starts selection at this row.
         */
        fun bindView(any: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (itemView: View, layoutPosition: Int) -> Unit): View {
            // The callback gets to fill the row before the listeners are set, and it receives the
            // current layoutPosition.
            return itemView.apply {
                callback(this, layoutPosition)
                if (allowSingleClick) {
                    setOnClickListener { viewClicked(any) }
                    setOnLongClickListener {
                        // When long clicks are not allowed, a long press acts as a tap; returning
                        // true consumes it so no tap follows.
                        if (allowLongClick) viewLongClicked() else viewClicked(any)
                        true
                    }
                } else {
                    // Holders are recycled, so the listeners of a previous binding have to be
                    // removed.
                    setOnClickListener(null)
                    setOnLongClickListener(null)
                }
            }
        }

        fun viewClicked(any: Any) {
            if (isSelectable) {
                // The position is read at tap time, so a row that has moved since binding is still
                // resolved correctly.
                val currentPosition = adapterPosition - positionOffset
                // The toggle inverts the row's current state: a selected row is deselected and an
                // unselected one is selected.
                val isSelected = selectedKeys.contains(getItemSelectionKey(currentPosition))
                toggleItemSelection(!isSelected, currentPosition, true)
            } else {
                itemClick.invoke(any)
            }
        }

        fun viewLongClicked() {
            // Starts the mode only if needed, then always selects this row, even when selection
            // was already active.
            val currentPosition = adapterPosition - positionOffset
            if (!isSelectable) {
                startActionMode()
            }
            toggleItemSelection(true, currentPosition, true)
            // Marks this adapter position as the start of a drag selection, so a drag that follows
            // selects a range through the listener above.
            recyclerView.setDragSelectActive(currentPosition + positionOffset)
        }
    }
}
