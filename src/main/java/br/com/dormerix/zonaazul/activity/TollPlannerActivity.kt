package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity4
import analytics.EntryView
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemClickListener
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.RoutePoint
import br.com.jalravo.ssa.R
import location.LocationClient

/**
 * The trip planner ("TYPE", e.g. "TOLL"): the origin (where the device is) and the destination,
 * plus any stops, each picked in the address search (request 360, SEARCH_LOCATION_EXTRA). With
 * every point set, the routes between them open (TollPlannerRouteActivity, request 101); a route
 * picked there comes back to the caller as this screen's result.
 */
class TollPlannerActivity : BaseActivity4() {

    @JvmField var type: String? = null
    /** The trip's points in order; null until the user picks it. */
    @JvmField val routePoints = ArrayList<RoutePoint?>()
    /** The point the address search answers for (the destination unless a row was tapped). */
    @JvmField var searchPosition = 1
    lateinit var adapter: BindingItemAdapter
    lateinit var routesButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toll_planner)
        screenName = getString(R.string.screen_toll_planner)
        type = intent.getStringExtra("TYPE")
        val here = LocationClient.getInstance(this).lastLocation
        routePoints.add(here?.let { RoutePoint(it.latitude, it.longitude, getString(R.string.toll_planner_current_location)) })
        routePoints.add(null)
        adapter = BindingItemAdapter(this, this, null)
        adapter.itemClickListener = ItemClickListener { _, _, position -> searchPoint(position) }
        requireViewById<RecyclerView>(R.id.toll_planner_points).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        requireViewById<Button>(R.id.toll_planner_add_stop).setOnClickListener {
            routePoints.add(null)
            searchPoint(routePoints.size - 1)
        }
        routesButton = requireViewById(R.id.toll_planner_routes)
        routesButton.setOnClickListener { openRoutes() }
        updateRoute()
        // The destination is asked for as the planner opens.
        if (savedInstanceState == null) Handler(Looper.getMainLooper()).postDelayed(EntryView(this, 13), 300L)
    }

    /** Asks the address search for the point at [position]. */
    fun searchPoint(position: Int) {
        searchPosition = position
        val intent = Intent(this, SearchAddressActivity::class.java)
        intent.putExtra("SEARCH_FROM_EXTRA", type ?: "TOLL")
        intent.putExtra("ROUTE_POSITION_EXTRA", position)
        startActivityForResult(intent, 360)
    }

    /** Shows the points and lets the routes open once every one is set. */
    fun updateRoute() {
        adapter.setItems(routePoints.map { it?.name ?: it?.let { p -> getString(R.string.toll_planner_point, p.latitude, p.longitude) } ?: getString(R.string.toll_planner_pick_point) })
        routesButton.isEnabled = routePoints.size >= 2 && routePoints.all { it != null }
    }

    fun openRoutes() {
        if (!routesButton.isEnabled) return
        val intent = Intent(this, TollPlannerRouteActivity::class.java)
        intent.putExtra("addressList", ArrayList(routePoints.filterNotNull()))
        startActivityForResult(intent, 101)
        applyForwardTransition()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 360 && resultCode == RESULT_OK) {
            val location = data?.getParcelableExtra<Location>("SEARCH_LOCATION_EXTRA") ?: return
            if (searchPosition in routePoints.indices) routePoints[searchPosition] = RoutePoint(location.latitude, location.longitude, null)
            searchPosition = 1
            updateRoute()
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
