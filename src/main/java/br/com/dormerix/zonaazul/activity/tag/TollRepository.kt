package br.com.dormerix.zonaazul.activity.tag

import android.content.Context
import app.events.ValidateTollTagEvent
import org.greenrobot.eventbus.EventBus

/**
 * The toll tag requests of the tag screens. Each call posts its request and returns it, so the
 * screen keeps it and takes only the answers that carry it back.
 */
class TollRepository(private val context: Context) {

    /** Checks a scanned tag code; answered with TollTagValidated or TollTagFailure. */
    fun requestScanTag(serialNumber: String): ValidateTollTagEvent {
        val request = ValidateTollTagEvent(serialNumber)
        EventBus.getDefault().post(request)
        return request
    }
}
