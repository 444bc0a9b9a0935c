package common

import android.content.DialogInterface
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity

/** The vehicle registration screen's error message ([kind] 5): its button closes it. */
class DialogClickListener(private val activity: RegisterVehicleActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 5) dialog.dismiss()
    }
}
