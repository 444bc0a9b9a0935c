package app.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A value of type [V] kept under [key], with the error of type [E] it last got; [onChange] hears each change. */
class FormField<K, V, E>(@JvmField val key: K, @JvmField val onChange: () -> Unit) {
    @JvmField val value: MutableState<V?> = mutableStateOf(null)
    @JvmField val error: MutableState<E?> = mutableStateOf(null)

    fun clear() {
        value.value = null
        error.value = null
    }
}
