/*
 * Clears JSON objects and arrays in place, going down into nested containers first. Each destroy
 * passes every value to dispatch, which recurses only into JSONObject or JSONArray values, then
 * removes or nulls the entry.
 */
package com.adyen.threeds2.internal.util

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject?.destroy() {
    if (this == null) return

    // Keys are copied first, so that remove() in the next loop does not change what the keys()
    // iterator walks.
    val keys = mutableSetOf<String>().let {
        val keysIter = this.keys()
        while (keysIter.hasNext()) {
            it.add(keysIter.next())
        }
        it
    }
    for (key in keys) {
        val value = this.get(key)
        value.dispatch()
        this.remove(key)
    }
    keys.clear()
}

internal fun JSONArray?.destroy() {
    if (this == null) return

    val length = this.length()
    var i = 0
    while (i < length) {
        val value = this.get(i)
        if (value != null) {
            value.dispatch()
        }
        // The slot is set to null rather than removed, so the length and later indexes stay
        // unchanged.
        this.put(i, null)
        i++
    }
}

// Destroys nested JSON containers; other values are left as they are
private fun Any?.dispatch() {
    when {
        this is JSONObject -> {
            this.destroy()
        }
        this is JSONArray -> {
            this.destroy()
        }
    }
}
