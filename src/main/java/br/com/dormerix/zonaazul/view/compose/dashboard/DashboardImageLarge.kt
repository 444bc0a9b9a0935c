package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.ActionRunner
import br.com.dormerix.zonaazul.model.Dashboard
import coil3.compose.AsyncImage

/**
 * A home dashboard card drawn as one large picture (the card's imageUrl). A tap hands the card to
 * the home screen (ActionRunner's last kind), when the screen set a [listener].
 */
class DashboardImageLarge @JvmOverloads constructor(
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
        val dashboard = state.value ?: return
        AsyncImage(
            model = dashboard.imageUrl,
            contentDescription = dashboard.title,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth().clickable { ActionRunner(this, -1).invoke() },
        )
    }
}
