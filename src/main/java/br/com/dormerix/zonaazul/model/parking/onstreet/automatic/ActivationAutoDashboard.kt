package br.com.dormerix.zonaazul.model.parking.onstreet.automatic

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.jsonCreator

/** The automatic activation home: the user's contract when there is one, else the landing page. */
class ActivationAutoDashboard(
    private val autoActivation: ActivationAuto? = null,
    private val landing: ActivationAutoLanding? = null
) : JsonParcelable {
    fun getAutoActivation(): ActivationAuto? = autoActivation

    fun getLanding(): ActivationAutoLanding? = landing

    companion object {
        @JvmField
        val CREATOR = jsonCreator(ActivationAutoDashboard::class.java)
    }
}
