package payments

import com.google.android.gms.wallet.PaymentsClient

/** Makes the Google Pay client that a checkout screen keeps while it is open. */
object PaymentsClientFactory {
    @JvmStatic
    fun create(): PaymentsClient = PaymentsClient()
}
