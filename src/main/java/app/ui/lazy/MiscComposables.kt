package app.ui.lazy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The fixed rows of the automatic activation sheet's list (ScreenLambda 0). */
object MiscComposables {
    /** The gap between the sheet's title and its description. */
    val autoSheetSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
}

/** The fixed rows of the automatic activation plan's details (ScreenLambda 2). */
object PlanDetailComposables {
    /** The gap between the description and the highlights. */
    val planDetailSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
}
