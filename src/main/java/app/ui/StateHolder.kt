/*
 * Holds a single shared Compose boolean state that starts out false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object StateHolder {
    @JvmField
    val booleanState: MutableState<Boolean> = mutableStateOf(false)
}
