package targets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ui2.ClusterMarkerRenderer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.squareup.picasso.Target

/**
 * Kind 2: a map pin's brand image. A loaded image goes into the renderer's shared pin view and the
 * marker gets the pin drawn again; a failed load leaves the plain pin.
 */
class ImageLoadTarget(private val kind: Int, private val renderer: ClusterMarkerRenderer, private val marker: Marker) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Any?) {
        renderer.binding.icon.setImageBitmap(bitmap)
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(renderer.iconGenerator.makeIcon("")))
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        renderer.binding.icon.setImageBitmap(null)
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(renderer.iconGenerator.makeIcon("")))
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
