// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package d

import java.util.Date
import c.a_2 as EncryptionFailure

/**
 * The card-encryption SDK's builder of an unencrypted card (CreatePaymentMethodActivity fills it
 * for the ADYEN gateway): number [a], expiry month [b] and year [c], holder [d], security code [e],
 * generation time [f]. The SDK that seals the card with the gateway's public key is not served:
 * [a] seals the card plainly (its fields joined by '|', Base64-encoded after the "sealed:" mark), for
 * the backend stand-in's billing to read; a card without number or expiry is refused with [c.a_2].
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
        if (a.isNullOrEmpty() || b.isNullOrEmpty() || c.isNullOrEmpty()) throw EncryptionFailure("card incomplete")
        val card = listOf(a, b, c, d.orEmpty(), e.orEmpty(), f?.time?.toString().orEmpty()).joinToString("|")
        return "sealed:" + java.util.Base64.getEncoder().encodeToString(card.toByteArray(Charsets.UTF_8))
    }
}
