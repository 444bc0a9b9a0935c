package activity.base

import br.com.dormerix.zonaazul.model.TollTagDashboard

/** What the toll tag dashboard shows: the last dashboard loaded for the vehicle. */
data class TagDashboardState(val dashboard: TollTagDashboard? = null)
