/*
 * The view and its StoriesSetProgressBar share one cursor. The bar holds the current index; the
 * view reads it to pick the photo and asks the bar whether a next or previous story exists. When
 * the bar ends a story it calls next, so timing out and tapping take the same path. setStories
 * must come before start, because start does nothing on an empty list.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * One story set: the photo of the current story under a row of progress bars. Each story runs for
 * [STORY_DURATION] and then the next one shows by itself; a tap on the left third goes back, a tap
 * elsewhere goes forward. Running out of stories either way is handed to [onSetCompleted] /
 * [onSetBack].
 */
@SuppressLint("ViewConstructor")
class StoriesSetView(context: Context, styling: Styling) : FrameLayout(context) {
    private val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    private val progressBar = StoriesSetProgressBar(context, null, styling.progressBar)
    private var stories: List<StoryContent> = emptyList()
    private var started = false

    var onSetCompleted: (() -> Unit)? = null
    var onSetBack: (() -> Unit)? = null

    init {
        addView(image)
        progressBar.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, styling.storyHeight).apply {
            topMargin = styling.marginTop
            marginStart = styling.progressBarSideStart
            marginEnd = styling.progressBarSideEnd
        }
        addView(progressBar)
        progressBar.onStoryCompleted = { next() }
    }

    fun setStories(list: List<StoryContent>) {
        stories = list
        // A new list replays from its first story at the next start.
        started = false
        progressBar.setUp(list.size, STORY_DURATION)
    }

    /** Shows the first story the first time; afterwards only resumes the running one. */
    fun start() {
        if (stories.isEmpty()) return
        if (!started) {
            started = true
            progressBar.moveNext()
            show()
        } else {
            progressBar.resumeActiveView()
        }
    }

    fun pause() {
        progressBar.pauseActiveView()
    }

    fun next() {
        // The story being left is marked full first, so its bar reads done even when the set ends
        // here.
        progressBar.completeActive()
        if (progressBar.hasNextStory()) {
            progressBar.moveNext()
            show()
        } else {
            onSetCompleted?.invoke()
        }
    }

    fun previous() {
        progressBar.uncompleteActive()
        if (progressBar.hasPreviousStory()) {
            progressBar.movePrevious()
            // Both bars are emptied: on story 3, a left tap empties bar 3, moves to story 2 and
            // empties bar 2, so story 2 replays from zero.
            progressBar.uncompleteActive()
            show()
        } else {
            onSetBack?.invoke()
        }
    }

    val currentPath: String
        get() = stories.getOrNull(progressBar.currentIndex)?.img ?: ""

    private fun show() {
        // An index outside the list shows nothing and starts no bar.
        val story = stories.getOrNull(progressBar.currentIndex) ?: return
        // The bar starts once the photo is there (or cannot be read), so a slow load does not eat
        // the story's time.
        ImageLoader.loadImageWithListener(story.img, this, image, story.index, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                progressBar.startActiveView()
                // Returning false leaves Glide to put its result or error image into the view as
                // usual.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                progressBar.startActiveView()
                return false
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Holding a finger down keeps the story still until the finger lifts.
            MotionEvent.ACTION_DOWN -> pause()
            // On a 900 px wide view, a lift at an x below 300 goes back.
            MotionEvent.ACTION_UP -> if (event.x < width / 3f) previous() else next()
            // A cancelled gesture is no tap, so the story just carries on.
            MotionEvent.ACTION_CANCEL -> progressBar.resumeActiveView()
        }
        // Taking every event makes sure the up event arrives here.
        return true
    }

    data class Styling(
        val storyHeight: Int,
        val marginTop: Int,
        val progressBarSideStart: Int,
        val progressBarSideEnd: Int,
        val progressBar: StoriesSetProgressBar.Styling
    ) : Parcelable {
        /**
         * Fields are read in the order writeToParcel writes them; the nested styling needs its own
         * class loader.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readParcelable(StoriesSetProgressBar.Styling::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(storyHeight)
            parcel.writeInt(marginTop)
            parcel.writeInt(progressBarSideStart)
            parcel.writeInt(progressBarSideEnd)
            parcel.writeParcelable(progressBar, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Styling> {
            override fun createFromParcel(parcel: Parcel): Styling = Styling(parcel)
            override fun newArray(size: Int): Array<Styling?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val STORY_DURATION = 5000L
    }
}
