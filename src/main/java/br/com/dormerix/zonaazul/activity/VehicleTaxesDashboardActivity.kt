/*
 * Shows the tax and debt services for one vehicle: the vehicle comes from the VEHICLE_EXTRA intent
 * extra or the session, and a TicketsRequest for it is posted on the EventBus. Matching
 * TicketsResult, TicketFailure, VehicleLoadedEvent and VehicleRequestError events come back to the
 * @Subscribe methods, which compare each event's request with the one held in a field, so answers
 * to older requests are dropped. A result fills the list, with any TOTAL_DEBTS entry placed first
 * as a header. Only on the first result, a route intent extra may then open a service screen
 * through Navigator. The header above the list is built from remote config.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.SectionItem
import app.dispatch.AnalyticsTracker
import app.events.TicketFailure
import app.events.TicketsRequest
import app.events.TicketsResult
import app.events.VehicleLoadedEvent
import app.events.VehicleLookupResult
import app.events.VehicleRequestError
import app.core5.UserSession
import app.text.DispatchHandler
import app.text.StringUtils
import app.ui.adapter.BindingItemAdapter
import app.ui.callback.ScreenCallbackAdapter
import app.ui.press.LinkBuilder
import app.ui2.RegisterVehicleSheet
import activity.base.BaseActivity4
import activity.base.ButtonClickListener
import activity.base.HeaderClickListener
import activity.base.RefreshListener
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ExternalLinkOpener
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import decoration.SpacingItemDecoration
import navigation.Navigator
import org.json.JSONException
import org.json.JSONObject
import routing.AppLinkRouter
import databinding.VehicleTaxesBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class VehicleTaxesDashboardActivity : BaseActivity4() {
    /**
     * Filled from UserSession in onCreate when still null; its id goes into LinkBuilder URLs and
     * the user itself into the analytics user property.
     */
    var user: User? = null
    lateinit var binding: VehicleTaxesBinding
    var adapter: BindingItemAdapter? = null
    var vehicleSheet: SelectVehicleBottomSheet? = null
    var vehicleWidget: RegisterVehicleSheet? = null
    /**
     * Holds the last request posted; loadData and loadDashboard replace it, so a late answer to an
     * earlier request fails the equality check in onEvent.
     */
    var ticketsRequest: TicketsRequest? = null
    /**
     * Vehicle lookup events are acted on only when their request equals this value.
     */
    var pendingLookup: VehicleLookupResult? = null
    var vehicle: Vehicle? = null
    /**
     * route, path and externalwebvalidation come from the launching intent; route chooses the
     * screen opened after the first result, and the other two are forwarded in that screen's
     * extras.
     */
    var route: String? = null
    var path: String? = null
    var externalWebValidation: String? = null
    /**
     * Ensures the vehicle-less dashboard is requested only once, on the first loadData that finds
     * no vehicle.
     */
    var firstLoad = true
    /**
     * Set on the first matching result so that the route is acted on at most once per activity
     * instance.
     */
    var routeHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_menu_vehicle_taxes)
        val statusBarHeight = ViewUtils.getStatusBarHeight()
        // Bottom padding equal to the status bar height is added to the content.
        binding.content.setPadding(0, 0, 0, statusBarHeight)
        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.header.titleView.text = getString(R.string.vehicle_debit_title)
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_taxes, this)
        if (user == null) user = UserSession.getUser()
        AnalyticsTracker.setUserProperty("TAXES", user)
        route = intent.getStringExtra("route")
        path = intent.getStringExtra("path")
        externalWebValidation = intent.getStringExtra("externalwebvalidation")
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        // A vehicle passed in the intent wins; the session's selected vehicle is the fallback.
        if (vehicle == null) vehicle = UserSession.getSelectedVehicle(this)
        binding.vehicle = vehicle
        var disclaimer = ViewUtils.getRemoteString("disclaimer_taxes_dashboard")
        // An empty or missing disclaimer leaves the binding's disclaimer unset.
        if (disclaimer != null && disclaimer.isNotEmpty())
            binding.disclaimer = disclaimer
        // The remote-config service answers "" for a string it doesn't hold.
        val headerLayout = ViewUtils.getRemoteString("taxes_header_layout") ?: ""
        var headerText: String? = null
        // Header text is fetched only for the TEXT and IMAGE layouts; for BANNER or any other
        // value headerText stays null.
        if (headerLayout != null && headerLayout == "TEXT" || headerLayout != null && headerLayout == "IMAGE") headerText = ViewUtils.getRemoteString("taxes_header_text")
        val headerImageJson = ViewUtils.getConfigJson("taxes_header_image")
        val headerAspectRatio = ViewUtils.remoteFloat("taxes_header_aspect_ratio")
        val headerAction = ViewUtils.getConfigJson("taxes_header_action")
        // An image URL is looked up only for IMAGE or BANNER layouts, and only when the image JSON
        // exists.
        if (headerLayout == "IMAGE" || headerLayout == "BANNER") {
            if (headerImageJson != null) {
                var headerImageUrl: String? = null
                try {
                    // Picks the image key matching the screen density, clamped to 1..3
                    val density = Math.min(3, Math.max(1, Math.round(Resources.getSystem().displayMetrics.density)))
                    // A JSON null under the chosen key leaves headerImageUrl null.
                    if (!headerImageJson.isNull(ViewUtils.densityKeys[density - 1])) headerImageUrl = headerImageJson[ViewUtils.densityKeys[density - 1]] as String
                } catch (e: JSONException) {
                    // On a JSONException, onCreate returns here, so the listeners, sheets and list
                    // below are not set up.
                    DispatchHandler.throwRuntime(e)
                    return
                }
                binding.headerImage = headerImageUrl
                val lp = binding.headerImageView.layoutParams as ConstraintLayout.LayoutParams?
                if (lp != null) lp.dimensionRatio = "h,1:$headerAspectRatio"
            }
        }
        binding.headerText = headerText
        binding.headerLayout = headerLayout
        // headerLayout falls back to "" above, so this is false only when no layout is configured;
        // then the three header views get no click listeners.
        if (headerLayout!!.isNotEmpty()) {
            binding.headerTextView.setOnClickListener(HeaderClickListener(this, headerAction, 0))
            binding.headerImageView.setOnClickListener(HeaderClickListener(this, headerAction, 1))
            binding.headerButton.setOnClickListener(HeaderClickListener(this, headerAction, 2))
        }
        binding.header.helpButton.setOnClickListener(ButtonClickListener(this, 0))
        // The vehicle sheet is taken from the layout, while the registration widget is created
        // here and given the current vehicle.
        vehicleSheet = binding.vehicleSheet
        vehicleSheet?.setActivity(this)
        vehicleSheet?.setEventListener(SwitchDelegate(this, 22))
        vehicleWidget = RegisterVehicleSheet(this)
        vehicleWidget?.vehicle = vehicle
        vehicleWidget?.setEventListener(ScreenCallbackAdapter(this, 23))
        binding.addVehicleButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.footer.button.setOnClickListener(ButtonClickListener(this, 2))
        binding.refresh.setColorSchemeColors(getColor(R.color.colorAccent))
        binding.refresh.setOnRefreshListener(RefreshListener(this))
        adapter = BindingItemAdapter(this)
        val decoration = SpacingItemDecoration(0, 0, 0, ViewUtils.dpToPx(7f).toInt(), true)
        binding.list.addItemDecoration(decoration)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.list.isNestedScrollingEnabled = false
        adapter?.itemClickListener = RefreshListener(this)
    }

    override fun onStart() {
        super.onStart()
        if (!intent.hasExtra("VEHICLE_EXTRA")) vehicle = UserSession.getSelectedVehicle(this)
        // Runs after onCreate on every start; the session vehicle is reread only when no
        // VEHICLE_EXTRA was passed, so a passed vehicle is kept.
        loadData(true)
    }

    /**
     * With a vehicle, its plate, renavam, owner document and state are sent as a new
     * TicketsRequest and the loader stays visible until onEvent hides it. Without one, the loader
     * is hidden, the generic dashboard is requested the first time only, and later calls post
     * nothing.
     */
    override fun loadData(showLoader: Boolean) {
        binding.vehicle = vehicle
        if (showLoader) binding.loader.show()
        val current = vehicle
        if (current == null) {
            binding.loader.hide()
            if (firstLoad) {
                loadDashboard()
                firstLoad = false
            }
            return
        }
        val plate = current.registrationPlate
        val renavam = vehicle?.renavam
        val document = vehicle?.ownersDocument
        val state = vehicle?.state
        // The last three body fields are always null here.
        val body = TicketsRequestBody(plate, renavam, document, state, null, null, null)
        ticketsRequest = TicketsRequest(body)
        EventBus.getDefault().post(ticketsRequest)
    }

    /** Without a vehicle the dashboard lists the services of no particular vehicle. */
    fun loadDashboard() {
        binding.loader.show()
        // An all-null body asks for the dashboard without tying it to a vehicle.
        ticketsRequest = TicketsRequest(TicketsRequestBody(null, null, null, null, null, null, null))
        EventBus.getDefault().post(ticketsRequest)
    }

    /** Opens the header banner's target the way a submenu entry of the same type opens. */
    fun openDashboard(dashboard: Dashboard) {
        // Without a URL nothing opens; a type other than the three below also opens nothing.
        val url = dashboard.url ?: return
        when (dashboard.type) {
            "EXTERNAL" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            "IN_APP_BROWSER" -> AppLinkRouter.instance().openUri(this, Uri.parse(url))
            "WEBVIEW" -> openWebView(null, url, screenName, null, false)
        }
    }

    /** The vehicle picked in the vehicle sheet becomes the selected one and its debts load. */
    fun selectVehicleById(vehicleId: Long?) {
        // An id that the session cannot resolve leaves the current vehicle unchanged and loads
        // nothing.
        val selected = UserSession.getVehicleById(vehicleId, "id") ?: return
        vehicle = selected
        // The chosen id is stored under the session's selected-vehicle key before its data loads.
        ViewUtils.savePreference(this, UserSession.SELECTED_VEHICLE_KEY, selected.id)
        loadData(true)
    }

    /** Adding a vehicle opens its registration; the new vehicle comes back as result 205. */
    fun openAddVehicle() {
        // Request code 205 is handled in onActivityResult, which reads the new vehicle from the
        // result.
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), 205)
        applyForwardTransition()
    }

    fun showTicketFailure(event: TicketFailure) {
        DialogHelper.showError(this, event, 1, screenName)
    }

    /**
     * The banner action's id, type and url are read from JSON, the url is expanded with the
     * vehicle and user id, and the target opens through openDashboard. The click event is logged
     * with the plate as parameter 2, even when openDashboard opens nothing because url is null. A
     * null action does nothing.
     */
    fun handleHeaderBanner(headerAction: JSONObject?) {
        if (headerAction != null) {
            var id: String?
            var type: String?
            var url: String?
            try {
                id = if (!headerAction.isNull("id")) headerAction["id"] as String else null
                type = if (!headerAction.isNull("type")) headerAction["type"] as String else null
                url = if (!headerAction.isNull("url")) headerAction["url"] as String else null
            } catch (e: JSONException) {
                DispatchHandler.throwRuntime(e)
                return
            }
            val finalUrl = if (url != null) LinkBuilder.build(url, vehicle, user?.id) else null
            openDashboard(Dashboard(id = id, type = type, url = finalUrl))
            val extras = Bundle()
            extras.putString("event_parameter_1", "")
            extras.putString("event_parameter_2", vehicle?.registrationPlate)
            extras.putString("event_parameter_3", "")
            AnalyticsTracker.getInstance(this).logEvent(extras, "click_banner_hero_taxes")
        }
    }

    @Subscribe
    fun onEvent(event: TicketsResult) {
        // Results for any other request, including ones made before a reload, are ignored.
        if (event.request == ticketsRequest) {
            binding.refresh.isRefreshing = false
            val tickets = event.tickets
            // tickets and each of its entries must be non-null, or the !! operators throw.
            val total = tickets!!.firstOrNull { it!!.id == "TOTAL_DEBTS" }
            val dashboards: List<SubmenuDashboard?> = tickets.filter { it!!.id != "TOTAL_DEBTS" }
            adapter?.clear()
            // The TOTAL_DEBTS entry becomes the first item, laid out as the header widget; the
            // remaining entries follow in their received order.
            if (total != null) adapter?.addItem(SectionItem(total, 2, R.layout.header_widget_vehicle_taxes, 48))
            adapter?.addItems(dashboards)
            // Route handling is skipped when relaunched from history or already done
            if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0 || routeHandled) {
                binding.loader.hide()
                return
            }
            // Set before the route is examined, so refreshes and vehicle changes only refill the
            // list.
            routeHandled = true
            if (route != null) {
                // The route's dashes become underscores and are compared with entry ids ignoring
                // case; for example, "ipva-calculator" becomes "ipva_calculator", matches an
                // IPVA_CALCULATOR entry, and gives the key "ipva_calculator".
                var dash = tickets.firstOrNull { StringUtils.equals(it!!.id, route?.let { r -> StringUtils.replace(r, "-", "_", false) }, true) }
                var key = if (dash?.id != null) dash.id!!.lowercase(Locale.ROOT) else null
                // Two routes override the matched key when a specific entry exists:
                // "vehicle-consultation" with a CHECKPRICE entry, and "total-debits" with a
                // LICENSING entry; the latter also sets the TOTAL_DEBTS extra to true.
                val checkPrice = tickets.firstOrNull { it!!.id == "CHECKPRICE" && route == "vehicle-consultation" }
                if (checkPrice != null) key = "vehicle-consultation"
                val totalDebits = tickets.firstOrNull { it!!.id == "LICENSING" && route == "total-debits" }
                if (totalDebits != null) key = "licensing"
                // Continuing the example, "ipva_calculator" equals IPVA_CALCULATOR ignoring case
                // and becomes "ipva-calculator".
                if (key != null && key.equals("IPVA_CALCULATOR", true)) key = "ipva-calculator"
                when {
                    key != null -> {
                        val args = Bundle()
                        args.putString("path", path)
                        args.putString("externalwebvalidation", externalWebValidation)
                        args.putBoolean("TOTAL_DEBTS", totalDebits != null)
                        // The navigating branches return right after starting the screen, so the
                        // loader.hide() at the end is not reached for them; a key matching no
                        // branch just falls through to it.
                        when (key) {
                            "crlv" -> {
                                val navigator = Navigator(this, "CRLV_DASHBOARD")
                                navigator.extras = args
                                navigator.start(0)
                                return
                            }
                            "ipva" -> {
                                val navigator = Navigator(this, "IPVA")
                                navigator.extras = args
                                navigator.start(0)
                                return
                            }
                            "fines" -> {
                                val navigator = Navigator(this, "FINES")
                                navigator.extras = args
                                // FINES is the only target started with 201 instead of 0, here and
                                // in openSubmenu.
                                navigator.start(201)
                                return
                            }
                            "licensing" -> {
                                val navigator = Navigator(this, "LICENSING")
                                navigator.extras = args
                                navigator.start(0)
                                return
                            }
                            "ipva-calculator" -> if (dash != null) openSubmenu(dash)
                            "vehicle-consultation" -> {
                                val navigator = Navigator(this, "CHECKPRICE")
                                navigator.extras = args
                                navigator.start(0)
                                return
                            }
                        }
                    }
                    // Only when route is "taxes" and no key was found: if path is "renavam" and
                    // the vehicle has no renavam, the registration widget is reset.
                    StringUtils.equals(route, "taxes", true) -> if (path != null) if (vehicle?.renavam == null && path == "renavam") vehicleWidget?.reset()
                }
            }
            binding.loader.hide()
        }
    }

    @Subscribe
    fun onEvent(event: TicketFailure) {
        if (event.request == ticketsRequest) {
            binding.loader.hide()
            binding.refresh.isRefreshing = false
            showTicketFailure(event)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleLoadedEvent) {
        // A successful lookup builds a vehicle from the lookup's plate, renavam and state and
        // requests its debts.
        if (event.request == pendingLookup) {
            binding.loader.hide()
            val request = event.request as VehicleLookupResult
            vehicle = UserSession.buildVehicle(request.body.registrationPlate, request.body.renavam, request.body.state)
            loadData(true)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleRequestError) {
        if (event.request == pendingLookup) {
            binding.loader.hide()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    fun openSubmenu(dashboard: SubmenuDashboard) {
        // LinkBuilder fills the URL with the current vehicle and user id.
        val url = dashboard.url?.let { LinkBuilder.build(it, vehicle, user?.id) }
        // The hub's own services (type TAXES) come without a url: they open through the hub's
        // routes, as a route extra opens them.
        if (url == null && dashboard.type == "TAXES") {
            // CRLV maps to the CRLV_DASHBOARD route, and other ids are used as routes unchanged; a
            // null id returns without opening anything.
            val navigator = Navigator(this, if (dashboard.id == "CRLV") "CRLV_DASHBOARD" else dashboard.id ?: return)
            navigator.extras = Bundle()
            navigator.start(if (dashboard.id == "FINES") 201 else 0)
            return
        }
        if (url != null) {
            if (dashboard.type != null) when (dashboard.type) {
                "EXTERNAL" -> if (StringUtils.contains(url, "zul-digital", false)) ExternalLinkOpener.open(this, Uri.parse(url), false, user != null, false) else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                "IN_APP_BROWSER" -> AppLinkRouter.instance().openUri(this, Uri.parse(url))
                "WEBVIEW" -> openWebView(null, url, screenName, null, false)
            }
            // The analytics event is named after the lowercased id, e.g. "IPVA" logs "ipva"; it is
            // logged only when a URL was built.
            if (dashboard.id != null) AnalyticsTracker.getInstance(this).logEvent(dashboard.id!!.lowercase(Locale.ROOT))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result codes 7 and 5 are checked first, whatever the request code: 7 passes this
        // activity's own intent back and 5 passes the child's data, and both finish this screen.
        when {
            resultCode == 7 -> {
                setResult(7, intent)
                finish()
            }
            resultCode == 5 -> {
                setResult(5, data)
                finish()
            }
            requestCode == 205 && resultCode == Activity.RESULT_OK -> {
                // A result with no VEHICLE_EXTRA sets vehicle to null, so loadData takes the
                // no-vehicle path.
                vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
                loadData(true)
            }
            requestCode == 206 && resultCode == Activity.RESULT_OK -> {
                vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
                loadData(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        when {
            // An open vehicle sheet or registration widget is closed first; only when neither is
            // open does back leave the screen.
            vehicleSheet != null && vehicleSheet!!.open -> vehicleSheet?.close()
            vehicleWidget != null && vehicleWidget!!.open -> vehicleWidget!!.close()
            else -> {
                finish()
                applyExitAnimation()
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only on the first launch.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
