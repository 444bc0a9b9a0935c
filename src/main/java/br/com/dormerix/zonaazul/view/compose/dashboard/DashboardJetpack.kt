package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Dashboard
import coil3.compose.AsyncImage
import theme.AppTheme

/**
 * A home dashboard card drawn in Compose: the card's picture (imageUrl), then its title and
 * subtitle. Its click handlers (FieldValidationLambda 24, IndexedInvoker 17) take the card and do
 * nothing.
 */
class DashboardJetpack @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @JvmField val state: MutableState<Dashboard?> = mutableStateOf(null)

    fun setDashboard(dashboard: Dashboard?) {
        state.value = dashboard
    }

    @Composable
    override fun Content() {
        val dashboard = state.value ?: return
        Column(Modifier.fillMaxWidth()) {
            dashboard.imageUrl?.let {
                AsyncImage(model = it, contentDescription = dashboard.title, contentScale = ContentScale.FillWidth, modifier = Modifier.fillMaxWidth())
            }
            dashboard.title?.let {
                Text(it, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            dashboard.subtitle?.let {
                Text(it, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}
