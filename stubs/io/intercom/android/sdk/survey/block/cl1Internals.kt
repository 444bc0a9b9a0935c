// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package io.intercom.android.sdk.survey.block

import androidx.compose.ui.text.TextLayoutResult

/** Builds a survey block from its saved parts; the SDK is not served. */
fun a(saved: List<Nothing>): Any? = throw UnsupportedOperationException("library internal")

/** Reacts to the layout of a block's text; the SDK is not served. */
fun a(layout: TextLayoutResult): Any? = throw UnsupportedOperationException("library internal")

fun f(layout: TextLayoutResult): Any? = throw UnsupportedOperationException("library internal")
