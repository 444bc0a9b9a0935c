@file:JvmName("ReferralCodeView")

package activity.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter

// The referral code screen's list items (they return Unit? for the Java slot lambdas).

/** The list's last item (LazyItemComposable 22): room for the bottom bar measured into [barSize]. */
@Composable
fun referralCodeItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
