package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Composable lambdas created at runtime carry no static type; this casts them to the item content type.
@Suppress("UNCHECKED_CAST")
internal fun itemContent(lambda: Any?): @Composable LazyItemScope.() -> Unit =
    lambda as @Composable LazyItemScope.() -> Unit

/**
 * The same cast as itemContent, for per-index content passed to items().
 */
@Suppress("UNCHECKED_CAST")
internal fun indexedItemContent(lambda: Any?): @Composable LazyItemScope.(Int) -> Unit =
    lambda as @Composable LazyItemScope.(Int) -> Unit
