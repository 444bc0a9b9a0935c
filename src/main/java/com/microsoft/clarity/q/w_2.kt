package com.microsoft.clarity.q

/**
 * Replaces a string containing "@" with [a] '*' characters; other strings pass through unchanged.
 */
class w_2(@JvmField val a: Int) : (String) -> String {
    override operator fun invoke(value: String): String {
        // One "@" masks the whole value. When a is 0 the result is empty.
        return if (value.contains("@", false)) {
            "*".repeat(a)
        } else {
            value
        }
    }
}
