@file:JvmName("MagazineListSingletons")

package magazine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

// Bodies of the magazine lists' slot lambdas (SwitchComposeLambda 16 to 20), drawn like the article
// list's (MagazineArticleSingletons): a 2dp line inset 20dp with a 20dp gap after it, and 20dp spacers.
// Unit? for the Java slot lambda, which returns it.

@Composable
private fun ListDivider() {
    Spacer(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(2.dp)
            .background(AppTheme.colors.divider),
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/** A grid row's divider (the grid's items need a LazyGridItemScope). */
@Composable
fun gridItemContent(scope: LazyGridItemScope): Unit? {
    ListDivider()
    return Unit
}

@Composable
fun gridSpacerContent(scope: LazyGridItemScope): Unit? {
    Spacer(modifier = Modifier.height(20.dp))
    return Unit
}

@Composable
fun listItemContent(scope: LazyItemScope): Unit? {
    ListDivider()
    return Unit
}

/** A horizontal list's 20dp gap. */
@Composable
fun listSpacerContent(scope: LazyItemScope): Unit? {
    Spacer(modifier = Modifier.width(20.dp))
    return Unit
}

/** The list screen's area inside the scaffold's [padding] (its own contents are not in the sources). */
@Composable
fun screenContent(padding: PaddingValues): Unit? {
    Box(Modifier.fillMaxSize().padding(padding))
    return Unit
}
