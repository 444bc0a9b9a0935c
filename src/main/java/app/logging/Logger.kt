package app.logging

import android.util.Log

/**
 * Log output of the library pieces: [get] gives the shared instance for tagged messages; [warn]
 * and [fail] are the static forms their callers use; [noMatch] and [unexpectedBranch] log a branch
 * that the caller's values never reach.
 */
class Logger private constructor() {

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    companion object {
        private const val TAG = "Logger"
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance

        @JvmStatic
        fun warn(message: String) {
            Log.w(TAG, message)
        }

        /** Logs that a `when` over a closed set of values matched none of them. */
        @JvmStatic
        fun noMatch() {
            Log.w(TAG, "no branch matched")
        }

        /** Logs that a branch the caller's choice never leads to was taken. */
        @JvmStatic
        fun unexpectedBranch() {
            Log.w(TAG, "unexpected branch")
        }

        /** Throws IllegalArgumentException with [message] followed by [name]. */
        @JvmStatic
        fun fail(name: String?, message: String): Nothing = throw IllegalArgumentException(message + name)
    }
}
