@file:JvmName("ChatScreens")

package app.weldenix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter

// The insurer chat and quote result screens' list items (they return Unit? for the Java slot lambdas).

/** The list's last item (LazyItemComposable 25): room for the bottom bar measured into [barSize]. */
@Composable
fun chatItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
