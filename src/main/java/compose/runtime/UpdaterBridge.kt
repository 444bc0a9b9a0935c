@file:JvmName("Updater")

package compose.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater as LibraryUpdater

// Compose's node Updater under the names the Java bodies call (the library's own names hold a
// hyphen), handed on to it.

/** The Updater over [composer]: the value class holds just the composer. */
@JvmName("constructor_impl")
fun updater(composer: Composer): Composer = composer

/** Hands [value] to the node through [block] when the node is new or the value changed. */
@JvmName("set_impl_2")
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = LibraryUpdater<T>(composer).set(value, block)
