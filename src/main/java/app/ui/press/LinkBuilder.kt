package app.ui.press

import android.net.Uri
import br.com.dormerix.zonaazul.model.Vehicle

/** Builds the address of a partner page for a vehicle: its plate, RENAVAM and state and the user's id. */
object LinkBuilder {

    /**
     * [url] with the query parameters plate, renavam, state and uid added for the values that are
     * known; a parameter the url already carries is left as it is.
     */
    @JvmStatic
    fun build(url: String, vehicle: Vehicle?, userId: Any?): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        fun add(name: String, value: Any?) {
            if (value != null && uri.getQueryParameter(name) == null) builder.appendQueryParameter(name, value.toString())
        }
        add("plate", vehicle?.registrationPlate)
        add("renavam", vehicle?.renavam)
        add("state", vehicle?.state)
        add("uid", userId)
        return builder.build().toString()
    }
}
