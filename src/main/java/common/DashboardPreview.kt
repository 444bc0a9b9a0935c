/*
 * Supplies one sample HomeDashboard to the dashboard previews and formats bubble counts so that
 * anything above 99 reads "99+" (100 gives "99+", 99 gives "99").
 */
package common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import br.com.dormerix.zonaazul.model.ThemeColor
import br.com.dormerix.zonaazul.model.dashboard.Badge
import br.com.dormerix.zonaazul.model.dashboard.Card
import br.com.dormerix.zonaazul.model.dashboard.Hero
import br.com.dormerix.zonaazul.model.dashboard.HomeDashboard
import br.com.dormerix.zonaazul.model.dashboard.Section

/** The sample home screen the dashboard previews draw. */
class DashboardPreviewProvider : PreviewParameterProvider<HomeDashboard> {
    /**
     * A one-element sequence, so each preview that uses this provider draws once. It has a hero
     * whose badge holds two ThemeColor values with the same hex pair swapped, and one section of
     * two cards.
     */
    override val values = sequenceOf(
        HomeDashboard(
            hero = Hero(badge = Badge("NOVO", ThemeColor("#DBEAFE", "#1E3A8A"), ThemeColor("#1E3A8A", "#DBEAFE")), text = "Estacione sem complicação"),
            sections = listOf(
                Section("Para você", "CAROUSEL", "SMALL", listOf(Card(title = "Estacionar", description = "Ative o seu tempo"), Card(title = "Tag", description = "Pedágio e estacionamento")))
            )
        )
    )
}

/** A count for a notification bubble: the number itself, "99+" above 99. */
fun Int.toCountText(): String = if (this > 99) "99+" else toString()
