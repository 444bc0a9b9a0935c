/*
 * Renders one Dashboard as a vertical Compose column of an optional image, title and subtitle.
 * setDashboard writes Compose state, so each call recomposes Content with the new entry, and null
 * clears it. Each part is drawn only when its field is non-null, so an entry with none of them set
 * draws an empty column.
 */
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

/** A home dashboard card drawn in Compose from its [Dashboard] ([setDashboard]): the picture, title and subtitle. */
class DashboardJetpack @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @JvmField val state: MutableState<Dashboard?> = mutableStateOf(null)

    fun setDashboard(dashboard: Dashboard?) {
        state.value = dashboard
    }

    @Composable
    override fun Content() {
        // Null state returns before the column, so nothing at all is drawn.
        val dashboard = state.value ?: return
        Column(Modifier.fillMaxWidth()) {
            // AsyncImage loads the URL in the background. FillWidth scales the image to the column
            // width and lets its height follow the picture's aspect ratio.
            if (dashboard.imageUrl != null) {
                AsyncImage(
                    model = dashboard.imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            dashboard.title?.let {
                // The top padding sets the title off from the image, and it still applies when
                // there is no image.
                Text(it, Modifier.padding(top = 8.dp), color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            // The subtitle uses the secondary text colour and a smaller size. With no title, it
            // sits directly under the image.
            dashboard.subtitle?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
        }
    }

    companion object {
        /** The Compose stability of this class that the merged lambdas read (0: stable). */
        const val stability = 0
    }
}
