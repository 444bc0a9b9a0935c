package common

import android.view.ViewTreeObserver
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity

/**
 * Layout changes of the vehicle registration screen ([kind] 9): when the keyboard closes the
 * plate fields lose the focus to the neutral target, so no field looks as if it were being typed in.
 */
class ActivityRunnable(private val activity: RegisterVehicleActivity, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown = false

    override fun onGlobalLayout() {
        if (kind != 9) return
        val root = activity.binding.rootLayout
        val shown = root.rootView.height - root.height > root.rootView.height / 4
        if (keyboardShown && !shown) {
            activity.binding.focusTarget.requestFocus()
        }
        keyboardShown = shown
    }
}
