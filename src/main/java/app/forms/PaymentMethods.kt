package app.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A choice among payment methods; [reset] drops the choice and [onDone] hears that it ended. */
class PaymentMethods(@JvmField val methods: List<String>, @JvmField val onDone: (() -> Unit)? = null) {
    @JvmField val selected: MutableState<String?> = mutableStateOf(null)

    fun reset() {
        selected.value = null
    }
}
