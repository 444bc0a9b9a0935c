package common

import android.view.KeyEvent
import android.view.View
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity

/** Keys on the plate's end field ([kind] 0): deleting in the empty field goes back to the start. */
class KeyListener(private val activity: RegisterVehicleActivity, private val kind: Int) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (kind == 0 && keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
            activity.plateEndInput?.text.isNullOrEmpty()) {
            activity.plateStartInput?.requestFocus()
            return true
        }
        return false
    }
}
