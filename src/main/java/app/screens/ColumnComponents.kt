@file:JvmName("ColumnComponents")

package app.screens

import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.checkout.TagOrderViewModel
import app.core5.LoadState
import checkout.TagOrderState
import components.LoadingCircularCompose
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

// Text lines of the toll tag order screens, as lazy list items (each returns Unit? so Java slot
// lambdas can return it).

/** A title [label]. */
@Composable
@JvmName("titleItem")
fun orderTitleItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    return Unit
}

/** A line of text [label]. */
@Composable
@JvmName("textItem")
fun orderTextItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    return Unit
}

/**
 * The tag order's delivery summary: the name, address and plates of its form; a tap on it shows or
 * hides the complement and the delivery instructions ([expanded]).
 */
@Composable
fun orderContent(viewModel: TagOrderViewModel, expanded: MutableState<Boolean>, scope: ColumnScope): Unit? {
    val form = viewModel.state.collectAsState().value.formState
    Column(Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value }.padding(horizontal = 24.dp, vertical = 8.dp)) {
        Text(form.name, color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text("${form.street}, ${form.number} - ${form.district}", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        Text("${form.city}/${form.uf} ${form.zipcode}", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        if (expanded.value) {
            if (form.complement.isNotEmpty()) Text(form.complement, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            if (form.instructions.isNotEmpty()) Text(form.instructions, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
        form.registrationPlates.forEach { Text(it, color = AppTheme.colors.titleText, fontSize = 14.sp) }
    }
    return Unit
}

/** A spinner row while the order's data loads ([state] not idle) or [isLoading] is set; nothing otherwise. */
@Composable
fun statusItem(state: State<TagOrderState>, isLoading: MutableState<Boolean>, scope: LazyItemScope): Unit? {
    if (isLoading.value || state.value.status != LoadState.Idle) {
        Box(Modifier.fillMaxWidth().height(60.dp).padding(10.dp), contentAlignment = Alignment.Center) {
            LoadingCircularCompose(Modifier.size(30.dp), 3.dp, contentDescription = null)
        }
    }
    return Unit
}

/** The list's last item (LazyItemComposable 14): room for the bottom bar measured into [barSize]. */
@Composable
fun columnItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
