package app.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambda.callComposable
import components.RoundButton

/** The two ways to pay, with or without the QR code. */
object PaymentOptions {

    /**
     * A button for each way: "Pagar com QR Code" hands [authToken] to [onPaymentQR], "Pagar sem QR
     * Code" to [onPaymentNoQR]. Drawn on the [composer] and [changed] flags its dispatch lambda
     * (MultiLambda kind 11) received.
     */
    @JvmStatic
    fun paymentContent(authToken: String, onPaymentQR: Function1<*, *>, onPaymentNoQR: Function1<*, *>, composer: Composer, changed: Int): Unit? =
        callComposable(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                RoundButton(
                    text = "Pagar com QR Code",
                    onClick = { (onPaymentQR as (String) -> Any?).invoke(authToken) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                )
                RoundButton(
                    text = "Pagar sem QR Code",
                    onClick = { (onPaymentNoQR as (String) -> Any?).invoke(authToken) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                )
            }
        }
}
