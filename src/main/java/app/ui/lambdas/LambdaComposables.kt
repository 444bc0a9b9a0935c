@file:JvmName("LambdaComposables")

package app.ui.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambda.callComposable
import app.ui.lambda.composeSlot
import theme.AppTheme

// Slots the compiled dispatch lambdas call with their composer and changed flags; the content is a
// compiled composable lambda (composer, changed).

/** [content] in a column that scrolls when it is taller than the screen. */
fun listContent(composer: Composer, changed: Int, content: Function2<*, *, *>?): Unit? =
    callComposable(composer, changed) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) { composeSlot(content) }
    }

/** [content] on a dialog's rounded card. */
fun dialogContent(composer: Composer, changed: Int, content: Function2<*, *, *>?): Unit? =
    callComposable(composer, changed) {
        Surface(shape = RoundedCornerShape(16.dp), color = AppTheme.colors.surface) {
            Column(Modifier.padding(24.dp)) { composeSlot(content) }
        }
    }
