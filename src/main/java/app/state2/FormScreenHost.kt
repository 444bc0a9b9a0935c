/*
 * Draws a form screen's body for compiled Java callers: callComposable runs the block on the
 * composer and changed flags it was handed, and the column fills the screen, scrolls vertically
 * and insets its content by 16 dp.
 */
@file:JvmName("FormScreenHost")

package app.state2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambda.callComposable
import app.ui.lambda.composeSlot

/** A form screen's body: [content] (a compiled composable lambda) in a padded column that scrolls. */
fun content(composer: Composer, changed: Int, content: Function2<*, *, *>?): Unit? =
    callComposable(composer, changed) {
        // Padding comes after verticalScroll, so the 16 dp inset lies inside the scrolled area and
        // scrolls with the content; rememberScrollState keeps the offset across recompositions.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) { composeSlot(content) }
    }
