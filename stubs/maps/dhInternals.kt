// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package maps

import com.google.android.gms.maps.model.LatLng
import descriptors.BitmapDescriptorWrapper

/**
 * A marker of a map: its [getPosition], and the look that the map composables set on it
 * (ComposeLambdaDispatcher 24 to 29): size, anchor, visibility, whether it takes drags, icon and
 * the info window's offset.
 */
open class MapMarker(private var position: LatLng) {
    fun getPosition(): LatLng = position

    var size = 1f
        private set
    var anchorX = 0.5f
        private set
    var anchorY = 1f
        private set
    var visible = true
        private set
    var enabled = false
        private set
    var icon: BitmapDescriptorWrapper? = null
        private set
    var offsetX = 0.5f
        private set
    var offsetY = 0f
        private set

    fun updateSize(size: Float) {
        this.size = size
    }

    fun updatePosition(x: Float, y: Float) {
        anchorX = x
        anchorY = y
    }

    fun updateVisible(visible: Boolean) {
        this.visible = visible
    }

    fun updateEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun updateIcon(icon: BitmapDescriptorWrapper?) {
        this.icon = icon
    }

    fun updateOffset(x: Float, y: Float) {
        offsetX = x
        offsetY = y
    }
}
