package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** A bank account the user authorized the insurer to debit: the bank, the branch and the account. */
data class DirectDebit(
    val bank: String? = null,
    val agency: String? = null,
    val account: String? = null,
) : Serializable

/** The extras of the direct debit screens. */
object Manager {
    /** The authorized account (a [DirectDebit]). */
    const val Debit = "DIRECT_DEBIT"
}

/** The Serializable extra [key] as [T] (the typed reader from API 33, the untyped one before). */
inline fun <reified T : Serializable?> Intent.getSerializableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(key, T::class.java as Class<Serializable>) as T?
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as T?
    }
