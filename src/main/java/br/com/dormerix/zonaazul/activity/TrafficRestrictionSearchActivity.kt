/*
 * Typed text reaches search through the SearchTextView listener. search geocodes on a plain thread
 * and posts up to five results back to the UI thread, where showSuggestions replaces the list.
 * searchCount acts as a generation counter shared by both: each lookup takes a new number, and
 * showing or clearing a list takes one too. A lookup whose number is no longer current is dropped.
 * The map arrives asynchronously into map, the MapView is driven by the activity's lifecycle
 * callbacks, and currentStatus and trafficRestrictionToday come only from the intent.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BackPressClickListener
import activity.base.BaseActivity4
import activity.base.SwitchListener
import app.dispatch.AnalyticsTracker
import app.ui2.SearchListener
import br.com.dormerix.zonaazul.model.AddressSearchResult
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay
import br.com.dormerix.zonaazul.view.SearchTextView
import br.com.jalravo.ssa.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.PolyUtil
import config.TrafficRestrictionData
import java.util.Locale

/**
 * Looks an address up against the traffic restriction (TrafficRestrictionActivity's search, with
 * its "currentStatus" and "trafficRestrictionToday"): the typed text is geocoded into suggestions;
 * the one picked (SwitchListener 5) is located, shown on the map (TargetRunnable 1) and told to lie
 * in or out of the restricted area (TargetRunnable 2), with today's restriction when inside.
 */
class TrafficRestrictionSearchActivity : BaseActivity4() {

    /** The result panel: the picked address's place in the restriction. */
    class ResultsView(private val text: TextView) {
        /**
         * Shows the panel as well as setting the text, since hide leaves it GONE.
         */
        fun show(message: CharSequence) {
            text.text = message
            text.visibility = View.VISIBLE
        }

        fun hide() {
            text.visibility = View.GONE
        }
    }

    /** The views the screen and its listeners reach. */
    class Binding(activity: Activity) {
        /**
         * Kept private; callers reach it through getRoot.
         */
        private val rootView: View = activity.requireViewById(android.R.id.content)
        @JvmField val backButton: View = activity.requireViewById(R.id.traffic_search_back)
        @JvmField val mapView: MapView = activity.requireViewById(R.id.traffic_search_map)
        @JvmField val searchInput: SearchTextView = activity.requireViewById(R.id.traffic_search_input)
        @JvmField val suggestionsLayout: View = activity.requireViewById(R.id.traffic_search_suggestions)
        @JvmField val suggestions: RecyclerView = activity.requireViewById(R.id.traffic_search_list)
        @JvmField val resultsView = ResultsView(activity.requireViewById(R.id.traffic_search_result))

        fun getRoot(): View = rootView
    }

    /** Looks addresses up by their text. */
    class AddressGeocoder(activity: Activity) {
        /**
         * The geocoder is pinned to Brazilian Portuguese, so addresses come back in that form
         * whatever the device's language.
         */
        private val geocoder = Geocoder(activity, Locale("pt", "BR"))

        /**
         * A null or blank query returns empty without calling the geocoder. Any exception, or a
         * null answer, also yields an empty list. The call blocks on I/O, so it must run off the
         * main thread, as search does.
         */
        @Suppress("DEPRECATION")
        fun findAddresses(query: String?, max: Int): List<android.location.Address> =
            if (query.isNullOrBlank()) emptyList() else runCatching { geocoder.getFromLocationName(query, max) }.getOrNull().orEmpty()

        /**
         * Asks for at most one match; an empty result gives null.
         */
        fun findAddress(query: String?): android.location.Address? = findAddresses(query, 1).firstOrNull()
    }

    lateinit var binding: Binding
    lateinit var geocoder: AddressGeocoder

    /** The picked address's position (SwitchListener 5 stores it before TargetRunnable 1 and 2 run). */
    var location: Location? = null

    /** TrafficRestrictionUtils' status of the user's vehicle now, as the restriction screen had it. */
    var currentStatus: String? = null

    /** Today's restriction (null on weekends). */
    var trafficRestrictionToday: TrafficRestrictionWeekDay? = null

    /**
     * Null until getMapAsync delivers the map; showLocation does nothing before then.
     */
    private var map: GoogleMap? = null
    /**
     * The suggestion adapter reads this list directly, so replacing it needs the notify that
     * showSuggestions does.
     */
    private var results: List<AddressSearchResult> = emptyList()
    /**
     * Only touched on the UI thread: the increment in search and the comparison in runOnUiThread
     * both run there.
     */
    private var searchCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_restriction_search)
        binding = Binding(this)
        geocoder = AddressGeocoder(this)
        screenName = "traffic-restriction/search"
        currentStatus = intent.getStringExtra("currentStatus")
        // A missing extra gives null, read as no restriction today; an extra of another type would
        // throw on the cast.
        @Suppress("DEPRECATION")
        trafficRestrictionToday = intent.getSerializableExtra("trafficRestrictionToday") as TrafficRestrictionWeekDay?
        binding.backButton.setOnClickListener(BackPressClickListener(this, 0))
        binding.searchInput.setHint(getString(R.string.msa_traffic_search_hint))
        // One listener for every row; each row hands it its own result and position.
        val click = SwitchListener(this, 5)
        binding.suggestions.layoutManager = LinearLayoutManager(this)
        binding.suggestions.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun getItemCount() = results.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val result = results[position]
                (holder.itemView as TextView).text = result.fullAddress
                // Rebinding sets the listener again, so a recycled row always reports the result
                // it now shows.
                holder.itemView.setOnClickListener { click.onItemClick(it, result, position) }
            }
        }
        listenToSearch()
        // Picking an address stops listening (SwitchListener 5); tapping the field again searches anew.
        binding.searchInput.getInputText().setOnClickListener { if (binding.searchInput.listener == null) listenToSearch() }
        // The MapView must get onCreate with the saved state before the map is requested.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync { map = it }
    }

    /** The typed text is looked up once the typing pauses (SearchTextView hands it to showError). */
    private fun listenToSearch() {
        // Clearing the field, or clearing the results, shows an empty list. That also advances
        // searchCount, so a lookup still under way is discarded.
        binding.searchInput.setListener(object : SearchListener {
            override fun showHint(message: String?) {}
            override fun onSearchCleared() = showSuggestions(emptyList())
            override fun showError(message: String?) = search(message)
            override fun onTagSelected(flow: String?) {}
            override fun clearResults() = showSuggestions(emptyList())
        })
    }

    fun search(query: String?) {
        // If "Av Pa" takes number 1 and "Av Paulista" then takes 2, a late answer for 1 fails 1 ==
        // 2 and is dropped. Showing the answer for 2 moves the count on to 3.
        val id = ++searchCount
        // The geocoder blocks, so it runs on its own thread; only the UI update goes back through
        // runOnUiThread.
        Thread {
            val found = geocoder.findAddresses(query, 5).map { address ->
                val street = address.thoroughfare ?: address.featureName
                AddressSearchResult(
                    null, address.getAddressLine(0) ?: street, street, address.subLocality,
                    address.subThoroughfare, address.locality ?: address.subAdminArea, address.adminArea
                )
            }
            // Besides dropping stale lookups, this skips results that arrive after the activity is
            // destroyed, so no views are touched then.
            runOnUiThread { if (id == searchCount && !isDestroyed) showSuggestions(found) }
        }.start()
    }

    private fun showSuggestions(found: List<AddressSearchResult>) {
        // What shows now (found or cleared) makes a lookup still under way stale.
        searchCount++
        results = found
        binding.suggestions.adapter?.notifyDataSetChanged()
        // Clearing the suggestions leaves the last result panel as it was; only new suggestions
        // hide it.
        binding.suggestionsLayout.visibility = if (found.isEmpty()) View.GONE else View.VISIBLE
        if (found.isNotEmpty()) binding.resultsView.hide()
    }

    /** Moves the map to [location] and marks it. */
    fun showLocation() {
        // Without a picked location nothing moves.
        val current = location ?: return
        val position = LatLng(current.latitude, current.longitude)
        // If the map is not ready yet the location is not shown, and nothing shows it later when
        // the map arrives.
        map?.let {
            // Clearing first keeps a single marker on the map, the latest pick.
            it.clear()
            it.addMarker(MarkerOptions().position(position))
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        }
    }

    /** Tells whether [location] lies in the restricted area and, inside it, today's restriction. */
    fun showRestrictionInfo() {
        val current = location ?: return
        // Tests the point against the restriction polygon with geodesic edges, so each side
        // follows the shortest path on the globe rather than a straight line on the flat map.
        val inside = PolyUtil.containsLocation(LatLng(current.latitude, current.longitude), TrafficRestrictionData.area, true)
        val today = trafficRestrictionToday
        // The cases are checked in order. Outside always wins. Inside, the vehicle's active status
        // gives the active text; else today's weekday and final plate when it is a weekday; else,
        // on weekends, the plain inside text. The status is the vehicle's, not the address's.
        val message = when {
            !inside -> getString(R.string.msa_traffic_search_outside)
            currentStatus == "TODAY_ACTIVE" || currentStatus == "TODAY_ACTIVE_EARLY" -> getString(R.string.msa_traffic_search_inside_active)
            today != null -> getString(R.string.msa_traffic_search_inside_today, today.weekDay, today.finalPlate)
            else -> getString(R.string.msa_traffic_search_inside)
        }
        binding.resultsView.show(message)
        // Logs each check with only whether the point lay inside or outside.
        AnalyticsTracker.getInstance(this).logEvent(screenName, "", "search", if (inside) "inside" else "outside", null, false)
    }

    override fun onStart() {
        super.onStart()
        // The MapView follows the activity: it starts and resumes after super, and pauses, stops
        // and is destroyed before super.
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Goes back first, then plays the exit animation.
        super.onBackPressed()
        applyExitAnimation()
    }
}
