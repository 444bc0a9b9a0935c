package br.com.dormerix.zonaazul.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import activity.ActivityTask
import activity.base.BaseActivity4
import activity.base.MapCallbackDispatcher
import br.com.dormerix.zonaazul.view.SearchMapView
import br.com.jalravo.ssa.R
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import task.TaskRunner
import viewsupport.BookingAvailabilityItems
import java.util.Locale

/**
 * Picks a place on the map: the map centres on the user's location (TaskRunner), a typed address
 * is looked up and the map moves there (EditorActionListener), and each time the camera stops the
 * address under its centre is looked up (MapCallbackDispatcher 0, searchRunnable) and shown in the
 * field. Confirming returns the centre as "SEARCH_LOCATION_EXTRA" (a Location) with RESULT_OK; the
 * "MAP_ZOOM_EXTRA" sets the zoom.
 */
class SearchMapActivity : BaseActivity4(), BookingAvailabilityItems {

    /** Looks addresses up by their text and by their position. */
    class AddressGeocoder(context: Context) {
        private val geocoder = Geocoder(context, Locale("pt", "BR"))

        @Suppress("DEPRECATION")
        fun findAddress(query: String?): Address? =
            if (query.isNullOrBlank()) null else runCatching { geocoder.getFromLocationName(query, 1)?.firstOrNull() }.getOrNull()

        @Suppress("DEPRECATION")
        fun findAddress(latLng: LatLng): Address? =
            runCatching { geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull() }.getOrNull()
    }

    /** The views around the map. */
    class MapLayout(activity: Activity) {
        @JvmField val mapView: MapView = activity.requireViewById(R.id.search_map_view)
        @JvmField val loadingView: View = activity.requireViewById(R.id.search_map_loading)
        @JvmField val controls: View = activity.requireViewById(R.id.search_map_controls)
    }

    /** The search field, its results and the buttons. */
    class Binding(activity: Activity) {
        @JvmField val searchView: SearchMapView = activity.requireViewById(R.id.search_map_search)
        @JvmField val results: TextView = activity.requireViewById(R.id.search_map_results)
        @JvmField val locationButton: Button = activity.requireViewById(R.id.search_map_location)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.search_map_confirm)
    }

    lateinit var binding: Binding
    lateinit var mapLayout: MapLayout
    lateinit var geocoder: AddressGeocoder

    @JvmField var map: GoogleMap? = null

    /** The reason of the camera's last move (GoogleMap.OnCameraMoveStartedListener's). */
    @JvmField var cameraMoveReason = 0

    @JvmField var delayedTask: Handler? = null

    /** Looks up the address under the map's centre. */
    @JvmField val searchRunnable = Runnable { searchCenter() }

    @JvmField var locationReceived = false
    @JvmField var locationAccuracy = 0f

    /** The address typed last. */
    @JvmField var searchQuery: String? = null

    private var searchActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_map)
        binding = Binding(this)
        mapLayout = MapLayout(this)
        geocoder = AddressGeocoder(this)
        binding.searchView.setListener(this)
        binding.confirmButton.setOnClickListener { confirm() }
        binding.locationButton.setOnClickListener { requestLocation() }
        mapLayout.mapView.onCreate(savedInstanceState)
        mapLayout.mapView.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnCameraMoveStartedListener { reason -> cameraMoveReason = reason }
            googleMap.setOnCameraIdleListener(MapCallbackDispatcher(this, 0))
            requestLocation()
        }
    }

    override fun onStart() {
        super.onStart()
        mapLayout.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapLayout.mapView.onResume()
    }

    override fun onPause() {
        mapLayout.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapLayout.mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        delayedTask?.removeCallbacksAndMessages(null)
        mapLayout.mapView.onDestroy()
        super.onDestroy()
    }

    /** Centres the map on the user's last location, when it may be read. */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        if (!hasLocationPermission(true)) return
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener { location: Location? -> if (location != null) runOnUiThread(TaskRunner(29, this, location)) }
    }

    override fun onLocationPermissionGranted() {
        requestLocation()
    }

    private fun searchCenter() {
        val target = map?.cameraPosition?.target ?: return
        Thread {
            val address = geocoder.findAddress(target) ?: return@Thread
            runOnUiThread {
                binding.searchView.updatingText = true
                binding.searchView.inputText.setText(address.getAddressLine(0))
                binding.searchView.updatingText = false
            }
        }.start()
    }

    /** Moves the map to [address]. */
    fun moveToAddress(address: Address) {
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(address.latitude, address.longitude), intent.getFloatExtra("MAP_ZOOM_EXTRA", 17f)),
        )
    }

    /** Leaves the search for the map once the keyboard is gone (ActivityTask 5). */
    fun closeSearch() {
        val input = binding.searchView.inputText
        input.clearFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(input.windowToken, 0)
        Handler(mainLooper).postDelayed(ActivityTask(this, 5), 300L)
    }

    fun setMapVisible(visible: Boolean) {
        mapLayout.controls.visibility = if (visible && map != null) View.VISIBLE else View.GONE
    }

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    fun setResultsVisible(visible: Boolean) {
        val query = searchQuery
        binding.results.text = query ?: ""
        binding.results.visibility = if (visible && !query.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** The field's icon: [search] opens the search, otherwise it goes back to the map. */
    fun onSearchMapClick(search: Boolean) {
        setMapVisible(!search)
        setSearchActive(search)
        setResultsVisible(search)
    }

    private fun confirm() {
        val target = map?.cameraPosition?.target ?: return
        val location = Location("")
        location.latitude = target.latitude
        location.longitude = target.longitude
        setResult(RESULT_OK, Intent().putExtra("SEARCH_LOCATION_EXTRA", location))
        finish()
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (searchActive) {
            onSearchMapClick(false)
            return
        }
        setResult(RESULT_CANCELED)
        finish()
        applyExitAnimation()
    }
}
