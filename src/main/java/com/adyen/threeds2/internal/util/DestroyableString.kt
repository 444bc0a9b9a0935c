package com.adyen.threeds2.internal.util

import kotlin.reflect.KProperty

/**
 * Special wrapper for strings that can be destroyed.
 * Destroying is done by dropping the reference to the string.
 * When this string is queried after that, an [AlreadyDestroyedException] is thrown.
 */
internal class DestroyableString(string: String) {
    private var secret: String? = string

    private fun requireSecret(): String {
        return secret ?: throw AlreadyDestroyedException()
    }

    fun destroy() {
        // just set null to destroy
        secret = null
    }

    fun getValue(): String {
        return requireSecret()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return requireSecret()
    }

}
