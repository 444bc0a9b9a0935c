/*
 * A title and subtitle describing a cancellation's state, Parcelable through JsonParcelable with a
 * jsonCreator CREATOR.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class CancellationStatus(
    var title: String? = null,
    var subtitle: String? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(CancellationStatus::class.java)
    }
}
