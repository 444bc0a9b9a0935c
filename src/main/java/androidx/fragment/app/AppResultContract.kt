package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity

/**
 * The app's result contract for a screen it opens without input; [kind] picks the screen. Kind 4
 * (the booking's vehicle choice) opens the vehicle registration. The result comes back whole, code
 * and data.
 */
class AppResultContract(private val kind: Int) : ActivityResultContract<Any?, ActivityResult>() {

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        4 -> Intent(context, RegisterVehicleActivity::class.java)
        else -> throw IllegalArgumentException("AppResultContract kind $kind")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
