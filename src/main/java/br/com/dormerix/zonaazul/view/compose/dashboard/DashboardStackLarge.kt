package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import app.dispatch5.SwitchFunction
import br.com.dormerix.zonaazul.model.Dashboard
import coil3.compose.AsyncImage

/**
 * A home dashboard card that pages through the cards of its stack (the card's stack items), each
 * drawn as its picture. A tapped card goes to the home screen through [listener] (SwitchFunction 5),
 * when the screen set one.
 */
class DashboardStackLarge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @JvmField var listener: Any? = null

    @JvmField val state: MutableState<Dashboard?> = mutableStateOf(null)

    fun setListener(listener: Any?) {
        this.listener = listener
    }

    fun setDashboard(dashboard: Dashboard?) {
        state.value = dashboard
    }

    @Composable
    override fun Content() {
        val cards = state.value?.stack?.items.orEmpty()
        if (cards.isEmpty()) return
        val pagerState = rememberPagerState { cards.size }
        HorizontalPager(state = pagerState) { page ->
            val card = cards[page]
            AsyncImage(
                model = card.imageUrl,
                contentDescription = card.title,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth().clickable { SwitchFunction(this@DashboardStackLarge, 5).invoke(card) },
            )
        }
    }
}
