package com.lanbetec.photo.image.album.viewer.video.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.Keep

import com.lanbetec.photo.image.album.viewer.video.ResourceIds

import androidx.appcompat.content.res.AppCompatResources
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.roundToInt

/**
 * A Bottom Navigation View Indicator that can animate.
 * It can be set via XML attributes.
 *
 * It requires a [ListenableBottomNavigationView] referenced by the app:targetBottomNavigation attribute.
 */
class BottomNavigationViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The target navigation view we have to animate to.
     */
    @IdRes
    private val targetId: Int

    /**
     * The menu view displayed by the navigation view. Needed to animate.
     */
    private var menuView: com.google.android.material.bottomnavigation.BottomNavigationMenuView? = null

    /**
     * The drawable to be used to fill the indicator area.
     */
    private val indicatorDrawable: Drawable

    /**
     * Current animator
     */
    private var currentAnimator: android.animation.AnimatorSet? = null

    /**
     * the actual bounds of the indicator.
     */
    private var indicatorRect: Rect = Rect()

    /**
     * The current selected index.
     */
    private var selectedIndex: Int = 0

    /**
     * Cancelling first keeps two animators from writing the same sides; the new one starts from
     * wherever indicatorRect stopped.
     */
    private fun animateRectTo(rect: Rect) {
        val currentAnimator = this.currentAnimator
        currentAnimator?.cancel()
        val animator = android.animation.AnimatorSet()
        // ObjectAnimator finds setRectLeft and the other setters by these property names through
        // reflection, so names must match.
        animator.playTogether(
            android.animation.ObjectAnimator.ofInt(this, "rectLeft", indicatorRect.left, rect.left),
            android.animation.ObjectAnimator.ofInt(this, "rectRight", indicatorRect.right, rect.right),
            android.animation.ObjectAnimator.ofInt(this, "rectTop", indicatorRect.top, rect.top),
            android.animation.ObjectAnimator.ofInt(this, "rectBottom", indicatorRect.bottom, rect.bottom)
        )
        animator.interpolator = FastOutSlowInInterpolator()
        // Duration follows the platform's short animation time.
        animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.start()
        this.currentAnimator = animator
    }

    @Keep
    fun setRectLeft(left: Int) {
        // Mutates indicatorRect in place, so the four animators each change one side of the same
        // Rect.
        val rect = indicatorRect
        rect.left = left
        setIndicatorRect(rect)
    }

    @Keep
    fun setRectTop(top: Int) {
        val rect = indicatorRect
        rect.top = top
        setIndicatorRect(rect)
    }

    @Keep
    fun setRectRight(right: Int) {
        val rect = indicatorRect
        rect.right = right
        setIndicatorRect(rect)
    }

    @Keep
    fun setRectBottom(bottom: Int) {
        val rect = indicatorRect
        rect.bottom = bottom
        setIndicatorRect(rect)
    }

    private fun setIndicatorRect(rect: Rect) {
        indicatorRect = rect
        // postInvalidate can be called from any thread and schedules a redraw.
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // -1 is the value init assigns when there are no attributes or the target attribute is
        // absent.
        if (targetId == -1) {
            logError("invalid target id $targetId, did you set the app:targetBottomNavigation attribute?")
            return
        }
        val parent = parent
        if (parent !is View) {
            logError("Impossible to find the view using " + getParent())
            return
        }
        // The target is looked up under this view's parent, so both views must share that parent.
        val bottomNavigationView = parent.findViewById<View>(targetId)
        if (bottomNavigationView !is ListenableBottomNavigationView) {
            logError("Invalid view $bottomNavigationView, the app:targetBottomNavigation has to be n ListenableBottomNavigationView")
            return
        }
        // Find the menu view
        for (i in 0 until bottomNavigationView.getChildCount()) {
            val child: View = bottomNavigationView.getChildAt(i)
            if (child is com.google.android.material.bottomnavigation.BottomNavigationMenuView) {
                menuView = child
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Matching elevation draws the indicator at the same z level as the navigation view.
            elevation = bottomNavigationView.getElevation()
        }
        bottomNavigationView.addIndexSelectedListener { it: Int -> updateRectByIndex(it, animate = true) }
        // Posted so the first placement runs after layout; before that child left and right
        // positions are still 0.
        post {
            updateRectByIndex(selectedIndex, animate = false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping menuView makes later index callbacks return early instead of measuring detached
        // views.
        menuView = null
    }

    /**
     * Updates the indicatorRect based on the current index and optionally animate to it.
     * @param index the index of the item
     * @param animate whether to animate or change instantly.
     */
    private fun updateRectByIndex(index: Int, animate: Boolean) {
        // Stored before the null check so an index chosen while menuView is null is applied when
        // the post in onAttachedToWindow runs.
        selectedIndex = index
        val menu = menuView ?: return
        val childCount = menu.getChildCount()
        if (childCount < 1 || index >= childCount) {
            return
        }
        val reference: View = menu.getChildAt(index)
        // Child positions are relative to the menu; adding menu.left moves them into the menu's
        // parent's coordinates.
        val start = reference.getLeft() + menu.getLeft()
        val end = reference.getRight() + menu.getLeft()


        "updateRectByIndex:reference.left--> ${reference.getLeft()}"
        "updateRectByIndex:reference.right--> ${reference.getRight()}"
        "updateRectByIndex:left--> ${menu.getLeft()}"
        "updateRectByIndex:right--> ${menu.getRight()}"

        "updateRectByIndex:start--> ${start}"
        "updateRectByIndex:end--> ${end}"

        // Set the bounds to fill the menu view
        indicatorDrawable.setBounds(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom())
        val margin = 28
        val density = menu.getContext().getResources().getDisplayMetrics().density
        // A 28 dp inset per side: at density 2.0 that is 56 px, so a 200 px item gets an 88 px
        // indicator.
        val realMargin = (margin * density).roundToInt()
        "updateRectByIndex:padding--> ${realMargin}"

        // Create the new indicatorRect
        val newRect = Rect(start + realMargin, 0, end - realMargin, menu.getHeight())
        if (animate) {
            animateRectTo(newRect)
        } else {
            setIndicatorRect(newRect)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The drawable spans the whole menu and only the indicatorRect part is revealed, so the
        // fill stays fixed while the window slides.
        canvas.clipRect(indicatorRect)
        indicatorDrawable.draw(canvas)
    }

    private fun logError(message: String) {
    }

    init {
        if (attrs == null) {
            // if we have no attributes, we just stop.
            targetId = -1
            indicatorDrawable = ColorDrawable(Color.TRANSPARENT)
        } else {
            val styledAttrs = context.obtainStyledAttributes(attrs, ResourceIds.BottomNavigationViewIndicator)
            // Index 1 holds the target view id and index 0 the drawable or colour.
            targetId = styledAttrs.getResourceId(1, -1)
            val drawableId = styledAttrs.getResourceId(0, -1)
            // No resource id means the attribute is a plain colour rather than a reference.
            indicatorDrawable = if (drawableId == -1) {
                // if it's not a drawable, it's a color. We fill the indicator with it.
                val color = styledAttrs.getColor(0, Color.TRANSPARENT)
                ColorDrawable(color)
            } else {
                // it is indeed a drawable.
                AppCompatResources.getDrawable(context, drawableId) ?: ColorDrawable(Color.TRANSPARENT)
            }
            // Must come after every read from styledAttrs.
            styledAttrs.recycle()
        }
    }
}
