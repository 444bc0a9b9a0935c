/*
 * Pairs an ActivationAutoDetail with an ActivationAutoSheet, either of which may be null; each
 * nested type has its own CREATOR for parceling.
 */
package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

data class ActivationAutoPlanDetail(
    var detail: ActivationAutoDetail? = null,
    var sheet: ActivationAutoSheet? = null
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationAutoPlanDetail::class.java)
    }
}
