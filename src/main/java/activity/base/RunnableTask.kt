package activity.base

import androidx.core.content.ContextCompat
import br.com.dormerix.zonaazul.activity.HeatMapActivity
import br.com.jalravo.ssa.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions

/**
 * The heat map screen's drawing ([kind] 0): each area of the loaded heat maps is drawn on the map
 * as a filled polygon through its points, and the loader that the request showed goes.
 */
class RunnableTask(private val activity: HeatMapActivity, private val kind: Int) : Runnable {

    override fun run() {
        if (kind != 0) return
        activity.binding.loader.hide()
        val map = activity.map ?: return
        val fill = ContextCompat.getColor(activity, R.color.scr_heat_map_fill)
        val stroke = ContextCompat.getColor(activity, R.color.scr_heat_map_stroke)
        activity.heatMaps.orEmpty().forEach { heatMap ->
            val points = heatMap?.latLngList.orEmpty().mapNotNull { point ->
                val lat = point.lat
                val lng = point.lng
                if (lat != null && lng != null) LatLng(lat, lng) else null
            }
            if (points.size >= 3) {
                map.addPolygon(PolygonOptions().addAll(points).fillColor(fill).strokeColor(stroke).strokeWidth(2f))
            }
        }
    }
}
