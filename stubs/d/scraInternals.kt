// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package d

import java.util.Date
import c.a_2 as EncryptionFailure

/**
 * The card-encryption SDK's builder of an unencrypted card (CreatePaymentMethodActivity fills it
 * for the ADYEN gateway): number [a], expiry month [b] and year [c], holder [d], security code [e],
 * generation time [f]. The SDK that seals the card with the gateway's public key is not served, so
 * [a] refuses with [c.a_2] and the screen ends the attempt with its error.
 */
class a_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: Date? = null

    @Throws(EncryptionFailure::class)
    fun a(publicKey: String?): String {
        throw EncryptionFailure("card encryption is not available")
    }
}
