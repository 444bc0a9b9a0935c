/*
 * Shows an introduction as a horizontal pager of title-and-text pages, with a bottom row to skip,
 * go forward or finish. Each page is drawn by onboardingPage. Both ways out report the page
 * reached to onFinish.
 */
@file:JvmName("OnboardingComponents")

package app.parking.monthly

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.RoundButton
import kotlinx.coroutines.launch

/** One page of the monthly-parking introduction. */
data class OnboardingPage(val title: String, val text: String)

/** Page [page] of [items]. */
@Composable
fun onboardingPage(items: List<OnboardingPage>, pagerState: PagerState, scope: PagerScope, page: Int): Unit? {
    /**
     * A page index outside items draws nothing.
     */
    val item = items.getOrNull(page) ?: return Unit
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MonthlyTitle(item.title)
        MonthlyText(item.text)
    }
    return Unit
}

/**
 * The introduction's pages; "Pular" and, on the last page, "Começar" end it, handing [onFinish]
 * the page it ended on.
 */
@Composable
fun ParkingMonthlyOnboarding(modifier: Modifier = Modifier, items: List<OnboardingPage>, onFinish: (Int) -> Unit) {
    // The page count is read through a lambda, so the pager follows the current size of items.
    val pagerState = rememberPagerState { items.size }
    // animateScrollToPage suspends, so the button's step forward runs in this composition-bound
    // scope.
    val scope = rememberCoroutineScope()
    Column(modifier.fillMaxSize()) {
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            onboardingPage(items, pagerState, this, page)
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // "Pular" ends the introduction at once, on whatever page is showing.
            MonthlyText("Pular", Modifier.weight(1f).clickable { onFinish(pagerState.currentPage) })
            // This is true on the final page, and also when items is empty, because size - 1 is
            // then -1. With three items, only page 2 counts as last.
            val last = pagerState.currentPage >= items.size - 1
            // "Próximo" animates to the next page. On the last page the button becomes "Começar"
            // and calls onFinish instead.
            RoundButton(
                text = if (last) "Começar" else "Próximo",
                onClick = {
                    if (last) onFinish(pagerState.currentPage)
                    else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                },
            )
        }
    }
}
