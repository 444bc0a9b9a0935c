package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.SerialParcelable
import br.com.dormerix.zonaazul.model.serialCreator

data class CancellationStatus(
    var title: String? = null,
    var subtitle: String? = null
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = serialCreator<CancellationStatus>()
    }
}
