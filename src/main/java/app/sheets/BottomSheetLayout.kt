/*
 * Turns a FrameLayout into a sheet that attaches itself full-size to the activity's content view
 * and drives a BottomSheetBehavior. show attaches the view, pads the dialog view above the
 * navigation bar and sets up the block view. hide fades the block view and sets the behavior to
 * hidden. currentState mirrors the state last set and is the source for isOpen and isShowing.
 * bottomSheetBehavior is lateinit and must be assigned before hide runs, or the access throws.
 */
package app.sheets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.dialog.listeners.AnimationEndListener
import app.ui2.DeferredAction
import activity.base.ActivityClickListener
import br.com.dormerix.zonaazul.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class BottomSheetLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAGS)
    : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var confirm: Boolean = false
    var dialog: View? = null
    var block: View? = null
    var activity: Activity? = null
    /**
     * Starts hidden, so isOpen is false until something changes this value.
     */
    var currentState: Int = BottomSheetBehavior.STATE_HIDDEN
    var blockClickable: Boolean = true

    open fun show() {
        activity = findActivity(context)
        val container = activity?.findViewById<ViewGroup>(android.R.id.content)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // A view can have only one parent, so the sheet is first detached from any earlier
        // container before being added to content.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
        container?.addView(this, layoutParams)

        val navBarHeight = ViewUtils.getNavigationBarHeight(activity)

        dialog?.setPadding(0, 0, 0, navBarHeight)

        // Adds the block click listener only if the block view has none yet and blockClickable is
        // true.
        if (block?.hasOnClickListeners() == false && blockClickable) {
            block?.setOnClickListener(ActivityClickListener(this, 26))
        }

        // Runs DeferredAction(this, 23) on the main thread 300 ms after attaching.
        Handler(Looper.getMainLooper()).postDelayed(DeferredAction(this, 23), 300)
    }

    open fun hide() {
        // The fade runs before currentState changes. Since closing is true, the fade always goes
        // from 1 to 0 here.
        fadeBlock(true)
        currentState = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.setState(currentState)
    }

    // The name callers use for hide().
    fun close() {
        hide()
    }

    fun fadeBlock(closing: Boolean) {
        val block = block
        if (block != null) {
            block.clearAnimation()

            // fades the block out while open or closing, in otherwise
            val opened = isOpen() || closing
            val from = if (opened) 1f else 0f
            val to = if (!opened) 1f else 0f

            val alphaAnimation = AlphaAnimation(from, to)
            alphaAnimation.duration = 400
            alphaAnimation.interpolator = LinearInterpolator()
            alphaAnimation.setAnimationListener(AnimationEndListener(this, opened, 4))
            this.block?.startAnimation(alphaAnimation)
        }
    }

    /** Whether the sheet is up (the name the checkout screens use for [isOpen]). */
    val isShowing: Boolean
        get() = isOpen()

    /**
     * This is true for every state except collapsed and hidden, for example expanded or dragging.
     */
    fun isOpen(): Boolean {
        return currentState != BottomSheetBehavior.STATE_COLLAPSED && currentState != BottomSheetBehavior.STATE_HIDDEN
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            // Unwraps ContextWrapper chains until it finds an Activity, and returns null when the
            // chain ends without one.
            return when (context) {
                is Activity -> context
                is ContextWrapper -> findActivity(context.baseContext)
                else -> null
            }
        }
    }

}
