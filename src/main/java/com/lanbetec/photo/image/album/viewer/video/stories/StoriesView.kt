/*
 * Hosts a horizontal ViewPager2 in which each page is a StoriesSetFragment showing one set of
 * stories, styled from XML attributes read during construction. setActivity must run before
 * setStories, because the adapter and fragment manager are created only there. moveNext and
 * movePrevious step the pager and fire the next, previous or completed callbacks. While the view
 * is attached, a page-change callback looks up the current page's fragment by its tag and tells it
 * that the pager has settled.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ResourceIds
import com.lanbetec.photo.image.album.viewer.video.stories.transformer.PageTransformer

class StoriesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), StoriesNavigation {

    /**
     * Set by setActivity, and used to look up page fragments by the tags FragmentStateAdapter
     * gives them.
     */
    private var fragmentManager : FragmentManager? = null
    private var adapter: StoriesAdapter? = null
    /**
     * Assigned during init through setStyling(attrs), before setActivity can pass it to an
     * adapter.
     */
    private lateinit var styling: StoriesSetView.Styling

    private var onStoryCompletedListener: (() -> Unit)? = null
    private var onNextStoryListener: (() -> Unit)? = null
    private var onPreviousStoryListener: (() -> Unit)? = null

    /**
     * This is built before init runs, because property initializers and init blocks execute in
     * declaration order.
     */
    private val viewPager = ViewPager2(context).also { viewPager2 ->
        viewPager2.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Forcing LTR keeps page order and swipe direction fixed under right-to-left locales;
        // ViewPager2's first child is its RecyclerView, whose overscroll glow is turned off.
        viewPager2.layoutDirection = View.LAYOUT_DIRECTION_LTR
        (viewPager2.getChildAt(0) as RecyclerView)
            .overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        viewPager2.setPageTransformer(PageTransformer())
    }

    init {
        addView(viewPager)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.black))
        setStyling(attrs)

    }


    /**
     * Each value comes from the attribute at that index of ResourceIds.StoriesView when the XML
     * sets it, and otherwise from a dimen or color resource. When attrs is null, every value takes
     * the elvis fallback.
     */
    private fun setStyling(attrs: AttributeSet?) {
        val typedArray: TypedArray? = attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                ResourceIds.StoriesView,
                0, 0
            )
        }
        try {

            val storyHeight = typedArray?.getDimensionPixelSize(
                2,
                context.resources
                    .getDimensionPixelSize(R.dimen.height_stories)
            )
                ?: context.resources.getDimensionPixelSize(R.dimen.height_stories)

            val marginTop = typedArray?.getDimensionPixelSize(
                5,
                context.resources
                    .getDimensionPixelSize(R.dimen.mrg_progress_top)
            )
                ?: context.resources.getDimensionPixelSize(R.dimen.mrg_progress_top)

            val progressBarSideStart = typedArray?.getDimensionPixelSize(
                3,
                context.resources
                    .getDimensionPixelSize(R.dimen.mrg_progress_bar_side)
            )
                ?: context.resources.getDimensionPixelSize(R.dimen.mrg_progress_bar_side)

            val progressBarSideEnd = typedArray?.getDimensionPixelSize(
                4,
                context.resources
                    .getDimensionPixelSize(R.dimen.mrg_progress_bar_side)
            )
                ?: context.resources.getDimensionPixelSize(R.dimen.mrg_progress_bar_side)

            val progressSpacing = typedArray?.getDimensionPixelSize(
                6,
                context.resources
                    .getDimensionPixelSize(R.dimen.mrg_progress_spacing)
            )
                ?: context.resources.getDimensionPixelSize(R.dimen.mrg_progress_spacing)

            val styling =
                StoriesSetView.Styling(
                    storyHeight = storyHeight,
                    marginTop = marginTop,
                    progressBarSideStart = progressBarSideStart,
                    progressBarSideEnd = progressBarSideEnd,
                    progressBar =
                    StoriesSetProgressBar.Styling(
                        progressSpacing = progressSpacing,
                        progressStyling = ProgressView.Styling(
                            activeColor = typedArray?.getColor(
                                1,
                                ContextCompat.getColor(context, R.color.white)
                            )
                                ?: ContextCompat.getColor(context, R.color.white),
                            inactiveColor = typedArray?.getColor(
                                0,
                                ContextCompat.getColor(context, R.color.textGray)
                            )
                                ?: ContextCompat.getColor(context, R.color.textGray)
                        )
                    )
                )


            setStyling(styling)
        } finally {
            // Recycling in finally releases the TypedArray even if building the styling throws.
            typedArray?.recycle()
        }
    }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(position: Int) {
            // The argument is a scroll state, not a page: 0 is ViewPager2.SCROLL_STATE_IDLE, which
            // is reached once a swipe or an animated move has finished.
            if(position == 0){
                // FragmentStateAdapter tags its fragments as "f" + item id
                (fragmentManager?.findFragmentByTag("f${viewPager.currentItem}")
                        as StoriesSetFragment?)?.onPageSettled()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering only while attached, paired with onDetachedFromWindow, stops the callback
        // from outliving the view's time in a window.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private fun setStyling(stylingC: StoriesSetView.Styling) {
        this.styling = stylingC

    }

    /**
     * Example: with 3 sets and item 2 shown, nextPosition is 3, so only the completed listener
     * fires. With item 1 shown, the pager animates to 2 and the next listener fires. Before
     * setActivity, nothing happens.
     */
    override fun moveNext() {
        val adapter = this.adapter
            ?: return
        val nextPosition = viewPager.currentItem + 1
        if (nextPosition < adapter.itemCount) {
            viewPager.setCurrentItem(nextPosition, true)
            onNextStoryListener?.invoke()
        } else
            onStoryCompletedListener?.invoke()

    }

    /**
     * At item 0, nothing moves and no listener fires.
     */
    override fun movePrevious() {
        val previousPos = viewPager.currentItem - 1
        if (previousPos >= 0) {
            viewPager.setCurrentItem(previousPos, true)
            onPreviousStoryListener?.invoke()
        }
    }

    /**
     * A new adapter is created on each call, dropping any stories the old one held.
     * FragmentStateAdapter built from an activity adds its fragments to that activity's
     * supportFragmentManager, which is the manager kept here.
     */
    fun setActivity(activityC: FragmentActivity) {
        adapter = StoriesAdapter(activityC, styling)
        fragmentManager = activityC.supportFragmentManager
        viewPager.setAdapter(adapter)


    }

    /**
     * The tag matches FragmentStateAdapter's default item id, which is the position. The !! throws
     * NullPointerException before setActivity, before that page's fragment exists, or when
     * getCurrentPath returns null.
     */
    fun getCurrentItemPath() : String{
        val tag: String = "f" + viewPager.currentItem
        return (fragmentManager?.findFragmentByTag(tag) as StoriesSetFragment?)?.getCurrentPath()!!
    }



    fun setCurrentPosition(position: Int) {
        // Jumps without animation and calls none of the story listeners.
        viewPager.setCurrentItem(position, false)
    }

    fun setOnNextStoryListener(listener: () -> Unit) {
        this.onNextStoryListener = listener
    }

    fun setOnPreviousStoryListener(listener: () -> Unit) {
        this.onPreviousStoryListener = listener
    }

    fun setOnStoryCompletedListener(listener: () -> Unit) {
        this.onStoryCompletedListener = listener
    }

    /**
     * Ignored until setActivity has created the adapter.
     */
    fun setStories(stories: List<List<StoryContent>>) {
        adapter?.setStories(stories)
    }

}
