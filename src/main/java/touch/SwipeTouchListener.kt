package touch

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import kotlin.math.abs

/**
 * Swipes over the activation screen ([kind] 5): a swipe up shows its bottom bar, a swipe down hides
 * it.
 */
class SwipeTouchListener(private val activity: ActivationDetailActivity, private val kind: Int) : View.OnTouchListener {

    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dy = e2.y - start.y
            if (abs(dy) < MIN_DISTANCE || abs(dy) < abs(e2.x - start.x)) return false
            activity.setBottomBarVisible(dy < 0)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = kind == 5 && detector.onTouchEvent(event)

    companion object {
        /** The least vertical travel, in pixels, that counts as a swipe. */
        private const val MIN_DISTANCE = 100
    }
}
