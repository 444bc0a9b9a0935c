@file:JvmName("DeviceParametersKt")

package com.adyen.threeds2.internal.deviceinfo.parameter

// Loads the native library backing [o] when this file's class is initialized.
private val nativeLibrary = System.loadLibrary("cfb344")

/**
 * Calling this initializes the file class, which loads the native library first.
 */
external fun o(
    objectType: Any,
    value: Any
)
