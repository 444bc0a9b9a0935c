/*
 * Reads the planner, the route points and the tag's dashboard from the launching intent once, in
 * onCreate, and nothing is reloaded afterwards. The planner itself becomes the list's header and
 * its tolls become the rows. The sum of the toll fares drives two texts: the route's total, and a
 * balance line chosen by comparing the dashboard's balance with that total.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity4
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.SectionItem
import app.ui.adapter.BindingItemAdapter
import app.ui2.DeferredAction
import br.com.dormerix.zonaazul.model.RoutePoint
import br.com.dormerix.zonaazul.model.TollPlanner
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R

/**
 * One route of the planner ("tollPlanner"): its tolls in order under the road it goes by, their
 * total against the toll tag's balance ("bundleExtra" holds the "tollTagDashboard"), and the way
 * to the tag dashboard of the vehicle (DeferredAction 18) to recharge it.
 */
class TollPlannerRouteDetailActivity : BaseActivity4() {

    @JvmField var tollPlanner: TollPlanner? = null
    /**
     * Falls back to an empty list when the "addressList" extra is missing or is not an ArrayList.
     */
    @JvmField var addressList: ArrayList<RoutePoint> = ArrayList()
    @JvmField var tollTagDashboard: TollTagDashboard? = null
    lateinit var adapter: BindingItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toll_planner_route_detail)
        screenName = getString(R.string.screen_toll_route_detail)
        @Suppress("DEPRECATION")
        tollPlanner = intent.getParcelableExtra("tollPlanner")
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        addressList = (intent.getSerializableExtra("addressList") as? ArrayList<RoutePoint>) ?: ArrayList()
        val bundle = intent.getBundleExtra("bundleExtra")
        // The nested bundle needs the model's class loader before getParcelable, or unparcelling
        // TollTagDashboard can fail to find the class; a missing bundle leaves the dashboard null.
        bundle?.classLoader = TollTagDashboard::class.java.classLoader
        @Suppress("DEPRECATION")
        tollTagDashboard = bundle?.getParcelable("tollTagDashboard")

        adapter = BindingItemAdapter(this, tollPlanner)
        adapter.setHeader(SectionItem(tollPlanner, SectionItem.HEADER, R.layout.item_step_route, 236))
        // With no planner the adapter gets an empty list, so only the header shows.
        adapter.setItems(tollPlanner?.tolls ?: emptyList<TollPlanner.Toll>())
        requireViewById<RecyclerView>(R.id.toll_route_detail_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Adds the fares as floats from 0, so fares 4.50 and 7.20 give 11.70; no planner, or no
        // tolls, gives 0.
        val total = tollPlanner?.tolls?.fold(0f) { sum, toll -> sum + toll.fare } ?: 0f
        requireViewById<TextView>(R.id.toll_route_detail_total).text =
            getString(R.string.toll_route_detail_total, CurrencyFormatter.formatCurrency(total, false))
        val balance = tollTagDashboard?.balance
        // A null balance means no dashboard came in. A balance equal to the total counts as
        // enough: against 11.70, a balance of 11.70 gets the "ok" text and 10.00 gets the "low"
        // one.
        requireViewById<TextView>(R.id.toll_route_detail_balance).text = when {
            balance == null -> getString(R.string.toll_route_detail_no_tag)
            balance >= total -> getString(R.string.toll_route_detail_balance_ok, CurrencyFormatter.formatCurrency(balance, false))
            else -> getString(R.string.toll_route_detail_balance_low, CurrencyFormatter.formatCurrency(balance, false))
        }
        requireViewById<Button>(R.id.toll_route_detail_tag).setOnClickListener { DeferredAction(this, 18).run() }
    }
}
