package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.JsonParcelable
import br.com.dormerix.zonaazul.model.PaymentToast
import br.com.dormerix.zonaazul.model.jsonCreator

/** The monthly parking home: the user's credentials, a pending migration and a notice. */
data class CredentialsLoaded(
    var credentials: List<Credential>? = null,
    var migration: ParkingMonthlyMigration? = null,
    var toast: PaymentToast? = null
) : JsonParcelable {
    /** The pages of the credentials pager: one a credential, and one even when there are none. */
    @delegate:Transient
    val totalPageCount: Int by lazy { lazyInitializer(this) }

    companion object {
        @JvmField
        val CREATOR = jsonCreator(CredentialsLoaded::class.java)

        @JvmStatic
        fun lazyInitializer(loaded: CredentialsLoaded?): Int =
            maxOf(1, loaded?.credentials?.size ?: 0)
    }
}
