package br.com.dormerix.zonaazul.model

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.core5.UserSession
import java.util.Locale

/**
 * The balances the balance screens list, and whether their values are shown: the dashboard lists
 * the signed-in user's balance (the session's funds, in cents); the credits list offers buying
 * another value of balance (BalanceValueActivity).
 */
object BalanceRepo {
    val showValue = mutableStateOf(true)

    /** Counts the funds received (UserSession.setFunds), so that a screen listing them draws them again. */
    val refreshes = mutableIntStateOf(0)

    val list: List<Balance>
        get() {
            refreshes.intValue
            val cents = UserSession.getUser()?.funds?.lastKnownCads ?: return emptyList()
            return listOf(Balance(String.format(Locale("pt", "BR"), "Saldo R$ %.2f", cents / 100.0)))
        }

    val valueList: List<Balance> = listOf(Balance("Outro valor"))
}
