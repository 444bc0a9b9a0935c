package sms

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Starts Play services' SMS retriever before a one-time code is sent to the phone, so the code's
 * message is caught when it arrives (the code screen's receiver reads it).
 */
class SmsVerificationManager private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SmsVerificationManager =
            SmsVerificationManager(context.applicationContext ?: context)
    }

    /** Asks the retriever to listen for the next verification message (it stops on its own after five minutes). */
    fun startListening() {
        SmsRetriever.getClient(context).startSmsRetriever()
            .addOnFailureListener { Log.w("SmsVerification", "SMS retriever did not start", it) }
    }
}
