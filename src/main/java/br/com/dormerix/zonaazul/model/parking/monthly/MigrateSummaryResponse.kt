package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class MigrateSummaryResponse(
    var id: Long? = null,
    var total: Float? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<MigrateSummaryResponse>()
    }
}
