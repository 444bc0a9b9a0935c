package br.com.dormerix.zonaazul.model

import androidx.compose.runtime.mutableStateOf

/** The balances the balance screens list, and whether their values are shown. */
object BalanceRepo {
    val showValue = mutableStateOf(true)

    var list: List<Balance> = emptyList()

    var valueList: List<Balance> = emptyList()
}
