package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** A reason the user can give for cancelling: its [key] goes to the server, its [title] is shown. */
class CancellationReason(
    var key: String? = null,
    var title: String? = null
) : JsonParcelable {
    /** The reason as the options list shows it. */
    override fun toString(): String = title.orEmpty()

    companion object {
        @JvmField
        val CREATOR = jsonCreator(CancellationReason::class.java)
    }
}
