/*
 * Draws a horizontal row of equal-width progress segments, one per story, and tracks which segment
 * is active. setUp builds the child views and resets a cursor over them. moveNext, movePrevious
 * and setCurrentItem move that cursor and swap the active view. Start, pause, resume and
 * completion calls act only on the active view. A finished segment reports back through
 * onStoryCompleted, and the cursor index and activeView are shared state that these calls keep in
 * step.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanbetec.photo.image.album.viewer.video.R

class StoriesSetProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val styling: Styling? = null
) : LinearLayout(context, attrs) {
    private var activeView: ProgressView? = null
    private var itemCount = 0
    private val spacing: Int
    private var duration: Long = 0
    private var progressIterator = ProgressIterator()

    init {
        orientation = HORIZONTAL
        // A progressSpacing of -1 means unset, so the dimension resource is used instead.
        spacing = if (styling != null && styling.progressSpacing != -1) {
            styling.progressSpacing
        } else {
            context.resources
                .getDimensionPixelSize(R.dimen.mrg_progress_spacing)
        }
    }

    private fun populateViews() {
        removeAllViews()
        for (i in 0 until itemCount) {
            val spb: View =
                ProgressView(context, duration, styling?.progressStyling)
            // Width 0 with weight 1 splits the row evenly among the segments, and -1 fills the
            // parent's height; only segments after the first get a left margin, so 3 segments
            // leave 2 gaps.
            val layoutParams: LayoutParams = LayoutParams(0, -1)
            layoutParams.weight = 1.0f
            if (i != 0) {
                layoutParams.leftMargin = spacing
            }
            spb.layoutParams = layoutParams
            addView(spb)
        }
    }

    var onStoryCompleted: (() -> Unit)? = null

    private fun onStoryCompleted() {
        this.onStoryCompleted?.invoke()
    }


    private fun startActiveProgressView() {
        // Passing the private forwarder rather than the property's value means a listener assigned
        // after start is still the one invoked.
        activeView?.start(this::onStoryCompleted)
    }

    fun completeActive() {
        activeView?.setCompleted()
    }

    val currentIndex: Int
        get() = progressIterator.index


    fun hasNextStory(): Boolean {
        return progressIterator.hasNext()
    }

    fun hasPreviousStory(): Boolean {
        return progressIterator.hasPrevious()
    }

    fun isActiveCompleted(): Boolean {
        return activeView?.isCompleted() == true
    }

    fun moveNext() {
        // next() pre-increments the index and throws IndexOutOfBoundsException past the last
        // child, so callers should check hasNextStory first.
        activeView = progressIterator.next()
    }

    val nextIndex: Int
        get() = progressIterator.nextIndex()

    fun pauseActiveView() {
        activeView?.pause()
    }

    fun movePrevious() {
        activeView = progressIterator.previous()
    }

    val previousIndex: Int
        get() = progressIterator.previousIndex()

    fun resumeActiveView() {
        activeView?.resume()
    }

    fun startActiveView() {
        startActiveProgressView()
    }


    fun uncompleteActive() {
        activeView?.setUncompleted()
    }

    /**
     * Marks segments before item completed, resets item and those after it, and makes item active.
     * A fresh iterator walks the children so the shared cursor is not moved. With item 2 of 4,
     * segments 0 and 1 complete, segment 2 becomes active, and segments 2 and 3 are uncompleted.
     * If item is out of range, activeView stays null.
     */
    fun setCurrentItem(item:Int){
        activeView = null
        var idx = 0

        for (progressView in ProgressIterator()) {
            if (idx < item) {
                progressView.setCompleted()
            } else {
                if (idx == item) {
                    activeView = progressView
                }

                progressView.setUncompleted()
            }

            ++idx
        }

        // Syncing the cursor means a later moveNext after setCurrentItem(2) activates child 3.
        progressIterator.index = item
    }


    fun setUp(count: Int, duration: Long) {
        itemCount = count
        this.duration = duration
        populateViews()
        // The new cursor starts at -1, so the first moveNext activates child 0.
        progressIterator = ProgressIterator()

    }

    // Read-only cursor over the child progress views; -1 means no view is active yet.
    inner class ProgressIterator : ListIterator<ProgressView> {
        var index: Int = -1

        override fun hasNext(): Boolean {
            // childCount is read live, so the bounds follow the current children.
            return index < childCount - 1
        }

        override fun hasPrevious(): Boolean {
            // This is false at index 0 as well as -1, so nothing counts as preceding the first
            // segment.
            return index > 0
        }

        override fun next(): ProgressView {
            return getChildAt(++index) as ProgressView?
                ?: throw IndexOutOfBoundsException()
        }

        override fun nextIndex(): Int {
            return index + 1
        }

        override fun previous(): ProgressView {
            return getChildAt(--index) as ProgressView?
                ?: throw IndexOutOfBoundsException()
        }

        override fun previousIndex(): Int {
            return index - 1
        }


    }


    data class Styling(
        val progressSpacing: Int = -1,
        val progressStyling: ProgressView.Styling? = null
    ) :
        Parcelable {
        /**
         * Reads the fields in the same order that writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable(ProgressView.Styling::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progressSpacing)
            parcel.writeParcelable(progressStyling, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Styling> {
            override fun createFromParcel(parcel: Parcel): Styling {
                return Styling(parcel)
            }

            override fun newArray(size: Int): Array<Styling?> {
                return arrayOfNulls(size)
            }
        }


    }
}
