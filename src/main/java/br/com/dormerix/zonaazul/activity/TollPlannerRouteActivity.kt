/*
 * Loads the routes through the planner's points and fills a list with them. Each category change
 * cancels the running request and launches a new coroutine against tollTagApi().planRoutes. At the
 * same time, a toll tag dashboard request goes out over EventBus for the selected vehicle's plate.
 * Its reply is matched to the request by identity and kept in tollTagDashboard. A result coming
 * back from request 101 is passed on unchanged to this screen's caller.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity4
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core5.UserSession
import app.events.GetTollTagDashboardEvent
import app.events.TollTagDashboardLoaded
import app.ui.adapter.BindingItemAdapter
import app.ui.listeners.ViewClickDispatcher
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.RoutePoint
import br.com.dormerix.zonaazul.model.TollPlannerBody
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The routes through the planner's points ("addressList") with their tolls, asked from the
 * backend for the vehicle category chosen (selectCategory). The selected vehicle's toll tag
 * dashboard is loaded too, so that a route's detail (SwitchDelegate.onItemClick, request 101) can
 * tell whether the tag's balance pays for it.
 */
class TollPlannerRouteActivity : BaseActivity4() {

    /**
     * The points are sent as they are in every TollPlannerBody. Each request uses this same list.
     */
    @JvmField var addressList: ArrayList<RoutePoint> = ArrayList()
    @JvmField var tollTagDashboard: TollTagDashboard? = null
    /**
     * The first request uses this default. selectCategory replaces it before each later request.
     */
    @JvmField var category: String = "TOLL"
    lateinit var adapter: BindingItemAdapter
    lateinit var emptyView: TextView
    lateinit var loadingView: View
    /**
     * Kept so that onEvent accepts only the dashboard answering this screen's own post.
     */
    private var dashboardRequest: GetTollTagDashboardEvent? = null
    /**
     * Holds the one route request in flight. A new category cancels the previous one.
     */
    private var routesJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toll_planner_route)
        screenName = getString(R.string.screen_toll_routes)
        // A missing extra, or one of another type, gives an empty list. The request is still sent,
        // with no points.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        addressList = (intent.getSerializableExtra("addressList") as? ArrayList<RoutePoint>) ?: ArrayList()
        adapter = BindingItemAdapter(this, this)
        adapter.itemClickListener = SwitchDelegate(this, 0)
        requireViewById<RecyclerView>(R.id.toll_planner_route_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        emptyView = requireViewById(R.id.toll_planner_route_empty)
        loadingView = requireViewById(R.id.toll_planner_route_loading)
        requireViewById<View>(R.id.toll_planner_route_category).setOnClickListener(ViewClickDispatcher(this, 7))
        // Registering before the post ensures a TollTagDashboardLoaded reply finds this
        // subscriber.
        EventBus.getDefault().register(this)
        // Without a selected vehicle or plate, nothing is posted and tollTagDashboard stays null.
        UserSession.getSelectedVehicle(this)?.registrationPlate?.let {
            dashboardRequest = GetTollTagDashboardEvent(it)
            EventBus.getDefault().post(dashboardRequest)
        }
        // The first route load uses the default category and keeps the current title.
        selectCategory(category, null)
    }

    override fun onDestroy() {
        // This balances the register in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Asks for the routes again with the toll fares of [category]; [label] titles the list when given. */
    fun selectCategory(category: String, label: String?) {
        this.category = category
        if (label != null) title = label
        loadingView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        // Cancelling stops an older reply from overwriting the list for a newer category.
        routesJob?.cancel()
        routesJob = lifecycleScope.launch {
            // runCatching turns a thrown call into a failed result, which ends in the generic
            // error below.
            val reply = runCatching { (application as App).component.tollTagApi().planRoutes(TollPlannerBody(addressList, category)) }
            // The job is cancelled when another category is chosen or when lifecycleScope ends
            // with the activity. A cancelled job stops here, before touching the views.
            if (!isActive) return@launch
            loadingView.visibility = View.GONE
            // This is null if the call threw, the response was not successful, or the body was
            // null. For example, a 500 reply gives null and shows the generic error.
            val routes = reply.getOrNull()?.takeIf { it.isSuccessful }?.body()
            if (routes == null) {
                DialogHelper.showGenericError(this@TollPlannerRouteActivity, screenName)
                return@launch
            }
            adapter.setItems(routes)
            // A successful but empty list hides nothing else; only the empty view is shown.
            emptyView.visibility = if (routes.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TollTagDashboardLoaded) {
        // The identity check ignores dashboards loaded for any other request.
        if (event.tag === dashboardRequest) tollTagDashboard = event.dashboard
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A route accepted in its detail screen comes back as request 101 and is handed to
        // TollPlannerActivity as this screen's result.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
