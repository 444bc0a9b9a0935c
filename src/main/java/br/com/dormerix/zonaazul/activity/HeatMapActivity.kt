/*
 * Shows heat-map areas on a map centered on the user's location. loadData posts a
 * HeatMapRequestEvent; HeatMapLoadedEvent for that exact object parses each area's coordinates,
 * and HeatMapFailureEvent shows an error. The map arrives later in onMapReady, so the areas and
 * the map can come in either order, and each side queues RunnableTask only when the other is
 * already present. The location comes from LocationClient's last location or from the center of
 * its bounds and is handed to TaskRunner on the UI thread, while addMarker keeps a single pin.
 */
package br.com.dormerix.zonaazul.activity

import android.location.Location
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.model.MarkerOptions

import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MapStyleOptions

import br.com.dormerix.zonaazul.model.CustomLatLng
import br.com.dormerix.zonaazul.model.HeatMap
import br.com.dormerix.zonaazul.utils.ConnectionUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.CustomMapFragment
import br.com.jalravo.ssa.R

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import app.events.HeatMapFailureEvent
import app.events.HeatMapLoadedEvent
import app.events.HeatMapRequestEvent

import task.TaskRunner

import activity.base.BaseActivity4
import activity.base.RunnableTask

import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates

import databinding.HeatMapBinding

import com.google.android.gms.maps.model.BitmapDescriptorFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.core5.CityResolver

import app.dispatch.AnalyticsTracker

import location.LocationClient

import com.google.android.gms.maps.GoogleMap as MapHandle
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback

class HeatMapActivity : BaseActivity4(), MapReadyCallback {

    lateinit var binding: HeatMapBinding
    /**
     * The latest request; answers are matched with ===, so answers to an earlier request are
     * ignored after a reload.
     */
    var heatMapRequest: HeatMapRequestEvent? = null
    var map: MapHandle? = null
    /**
     * The only pin on the map; addMarker removes it before adding the next.
     */
    var currentMarker: MapMarker? = null
    var lastLocation: Location? = null
    var locationClient: LocationClient? = null
    /**
     * Read from preferences in onCreate and false when never stored; permission grants show the
     * map only when it is true.
     */
    var hasPlayServices = false
    /**
     * Null until HeatMapLoadedEvent arrives; onMapReady uses it to tell whether areas are waiting.
     */
    var heatMaps: List<HeatMap?>? = null

    override fun loadData(refresh: Boolean) {
        binding.loader.show()
        binding.loader.show()
        heatMapRequest = HeatMapRequestEvent()
        EventBus.getDefault().post(heatMapRequest)
    }

    /**
     * anchor(0.5, 0.8) ties the position to the horizontal middle of the pin image, 80% of the way
     * down.
     */
    fun addMarker(latLng: LatLng) {
        currentMarker?.remove()
        val options = MarkerOptions()
            .position(latLng)
            .anchor(0.5f, 0.8f)
            .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.toBitmap(getDrawable(R.drawable.ic_map_pin_marker))!!))
        currentMarker = map?.addMarker(options)
    }

    fun fetchLastLocation() {
        // Acts only when the client has bounds. Their center becomes lastLocation and is passed to
        // TaskRunner, with 0.0 for each coordinate whose center is missing.
        if (locationClient?.bounds() != null) {
            val location = Location("").apply {
                latitude = locationClient?.bounds()?.center?.latitude ?: 0.0
                longitude = locationClient?.bounds()?.center?.longitude ?: 0.0
            }
            lastLocation = location
            runOnUiThread(TaskRunner(27, this, location))
        }
    }

    override fun onMapReady(mapHandle: MapHandle) {
        map = mapHandle

        if (CityResolver.isDarkMode(this)) {
            map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json))
        }

        map?.setTrafficEnabled(false)
        // The zoom cannot go below 13; a known location opens at 17, closer in.
        map?.setMinZoomPreference(13f)
        map?.uiSettings?.isMapToolbarEnabled = false
        map?.uiSettings?.isMyLocationButtonEnabled = false
        map?.uiSettings?.isCompassEnabled = false

        // A location known before the map was ready is shown at once with its pin.
        lastLocation?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            map?.moveCamera(CameraUpdates.newLatLngZoom(latLng, 17f))
            addMarker(latLng)
        }

        // Offline, the map is shown and the bounds center is used. Online, the client's last
        // location is taken if none is held and passed to TaskRunner, with the bounds center as
        // the fallback when there is still none.
        if (!ConnectionUtils.isConnected(this)) {
            if (map != null) {
                binding.noLocationView.visibility = View.GONE
                binding.mapContainer.visibility = View.VISIBLE
                fetchLastLocation()
            }
        } else {
            if (lastLocation == null) {
                lastLocation = LocationClient.getInstance(this)?.lastLocation
            }

            lastLocation?.let {
                lastLocation = it
                runOnUiThread(TaskRunner(27, this, it))
            } ?: fetchLastLocation()
        }

        // Areas that arrived before the map was ready are drawn now.
        if (heatMaps != null) {
            runOnUiThread(RunnableTask(this, 0))
        }
    }

    override fun onLocationPermissionGranted() {
        // Acts only when play services are marked up to date. It shows the map and, when online,
        // passes the last known location to TaskRunner; without a location only the views change.
        if (hasPlayServices) {
            binding.noLocationView.visibility = View.GONE
            binding.mapContainer.visibility = View.VISIBLE
            if (ConnectionUtils.isConnected(this)) {
                if (lastLocation == null) {
                    lastLocation = LocationClient.getInstance(this)?.lastLocation
                }

                val location = lastLocation
                if (location != null) {
                    lastLocation = location
                    runOnUiThread(TaskRunner(27, this, location))
                }
            }
        }
    }

    override fun onLocationPermissionDenied() {
        binding.noLocationView.visibility = View.VISIBLE
        binding.mapContainer.visibility = View.GONE
        binding.messageView.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_heat_map)

        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        binding.header.setTitle(R.string.heat_map_button)
        binding.noLocationView.visibility = View.GONE

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as CustomMapFragment?
        mapFragment?.getMapAsync(this)

        locationClient = LocationClient.getInstance(this)
        // A missing preference reads as false, which keeps the no-location message visible.
        hasPlayServices = ViewUtils.getPreferences(this, "PREFS_UTILS").getBoolean("HAS_GOOGLE_SERVICES_UP_DATE", false)
        // The message and no-location views are shown when play services are not marked up to date
        // or the map is not set yet; onMapReady and onLocationPermissionGranted can hide
        // noLocationView later.
        if (!hasPlayServices || map == null) {
            binding.messageView.visibility = View.VISIBLE
            binding.noLocationView.visibility = View.VISIBLE
        }

        if (map == null) {
            binding.messageView.visibility = View.VISIBLE
            binding.noLocationView.visibility = View.VISIBLE
        }

        // Areas are requested straight away, while the map is still loading.
        loadData(true)
    }

    @Subscribe
    fun onEvent(event: HeatMapLoadedEvent) {
        if (event.request === heatMapRequest) {
            binding.legend.visibility = View.VISIBLE
            heatMaps = event.heatMaps
            // Each area's coordinatesFormat is a JSON array parsed into CustomLatLng, so a
            // two-element array gives a two-entry latLngList; null areas are skipped.
            heatMaps?.forEach { heatMap ->
                val array = Gson().fromJson(heatMap?.coordinatesFormat, Array<CustomLatLng>::class.java)
                if (heatMap != null) {
                    heatMap.latLngList = array?.toList()
                }
            }

            // Without a map, the areas wait in heatMaps until onMapReady.
            if (map != null) {
                runOnUiThread(RunnableTask(this, 0))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    override fun onStart() {
        super.onStart()
        // A fresh location is requested only when online.
        if (ConnectionUtils.isConnected(this)) {
            val client = LocationClient.getInstance(this)
            client?.requestLocation(null, false)
        }
    }

    @Subscribe
    fun onEvent(event: HeatMapFailureEvent) {
        // A failure for the current request hides the loader and shows the error.
        if (event.request === heatMapRequest) {
            binding.loader.hide()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

}
