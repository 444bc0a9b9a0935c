/*
 * Data class pairing a callback with an optional lifecycle owner; equality compares both.
 */
package androidx.activity

import androidx.lifecycle.LifecycleOwner
import records.DataRecord

data class OnBackPressedCallbackInfo(
    val callback: x_2,
    val owner: LifecycleOwner?
) : DataRecord()
