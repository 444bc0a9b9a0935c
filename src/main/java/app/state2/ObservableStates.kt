/*
 * Holds three shared Compose state holders that start as null and accept values of any type.
 */
package app.state2

import androidx.compose.runtime.mutableStateOf

object ObservableStates {
    @JvmField
    val firstState = mutableStateOf<Any?>(null)

    @JvmField
    val secondState = mutableStateOf<Any?>(null)

    @JvmField
    val thirdState = mutableStateOf<Any?>(null)
}
