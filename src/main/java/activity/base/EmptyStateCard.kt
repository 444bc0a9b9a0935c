/*
 * Composable pieces of an empty list's card, each drawn as one lazy list item. In order they are a
 * bold centred title, a secondary message, an info icon, a back button and a fixed spacer. All
 * take their colours from AppTheme. Each returns Unit as a nullable value so Java slot lambdas can
 * call it directly.
 */
package activity.base

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.ssa.R

import theme.AppTheme

// The lines of an empty list's card, as list items (ComposableSlotFunction 12 to 16).

@Composable
fun titleItem(scope: LazyItemScope): Unit? {
    // Uses the same 24 dp side padding as the message, so the title and the message wrap at the
    // same width.
    Text(
        stringResource(R.string.history_no_results_title),
        Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        color = AppTheme.colors.titleText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
    return Unit
}

@Composable
fun messageItem(scope: LazyItemScope): Unit? {
    Text(
        stringResource(R.string.msd_item_list_empty),
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
    return Unit
}

@Composable
fun imageItem(scope: LazyItemScope): Unit? {
    // fillMaxWidth followed by wrapContentWidth centres the 64 dp icon within the full row.
    Icon(
        Icons.Outlined.Info,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().wrapContentWidth().size(64.dp),
        tint = AppTheme.colors.iconTint,
    )
    return Unit
}

/** "Voltar": leaves the screen through the activity's back dispatcher. */
@Composable
fun buttonItem(scope: LazyItemScope): Unit? {
    // The dispatcher is read during composition. With no owner in scope it is null, and the button
    // then does nothing when tapped.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TextButton(onClick = { dispatcher?.onBackPressed() }, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.msd_back), color = AppTheme.colors.accent, fontWeight = FontWeight.Bold)
    }
    return Unit
}

@Composable
fun spacerItem(scope: LazyItemScope): Unit? {
    // Adds a fixed 24 dp vertical gap wherever the list places this item.
    Spacer(Modifier.height(24.dp))
    return Unit
}
