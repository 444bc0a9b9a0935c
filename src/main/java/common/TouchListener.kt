package common

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity

/**
 * Touches on the vehicle registration screen, by [kind]: 0 the plate's end field (while the start
 * is not complete, typing goes to the start first), 1 the vehicle type field (opens the type picker
 * once the types are loaded).
 */
class TouchListener(private val activity: RegisterVehicleActivity, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        when (kind) {
            0 -> {
                val start = activity.plateStartInput
                if (start != null && (start.text?.length ?: 0) < 3) {
                    start.requestFocus()
                    return true
                }
            }
            1 -> {
                val picker = activity.typePicker ?: return false
                if (activity.vehicleTypes.isNullOrEmpty()) return false
                activity.hideKeyboard()
                picker.setItems(activity.vehicleTypes)
                picker.show()
                return true
            }
        }
        return false
    }
}
