/*
 * Drives the home screen: a one-column list of dashboard cards for the selected vehicle, under a
 * header with that vehicle and the cached city. Data moves through EventBus: requestVehicleDebit
 * posts a request, and its ListEventC reply brings card entries. These are merged with
 * remote-config content, saved to Realm, read back through UserSession.getDashboards and adjusted
 * per card id in updateDashboards before reaching the adapter. After each reply the stored
 * CITY_UPDATE_INTERVAL decides whether a city update is requested. Replies are matched against the
 * key objects posted last, and a handler timer refreshes the parking card each second while an
 * activation lasts.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.realm.VehicleDeleteTransaction
import persistence.SaveDashboardsTransaction
import config.TrafficRestrictionData
import app.core5.ActivationFeatures
import app.core5.CityResolver
import br.com.dormerix.zonaazul.model.City
import app.tag.ViewActionHandler
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import app.dispatch4.ActionHandler
import app.events.ActivationDismissedEvent
import app.events.CityUpdateRequestEvent
import app.events.CityUpdatedEvent
import app.events.ErrorEvent4
import app.events.ListEventC
import app.events.UserResult
import app.events.VehicleDebitData
import app.events.VehicleDebitResultEvent
import app.events.VehicleListEvent
import app.events.VehicleListHost
import app.ui2.VehicleSelectSheet
import app.ui2.VehicleEventListener
import app.dispatch2.ActionDispatcher
import app.launch.FeatureLauncher
import routing.AppLinkRouter
import activity.base.ActivityClickListener
import activity.base.BaseActivity
import activity.base.DashboardAdapter
import activity.base.DashboardScrollListener
import br.com.dormerix.zonaazul.gson.DashboardTypeAdapterFactory
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardVehicle
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.TrafficRestrictionUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.AppBarView
import br.com.jalravo.ssa.R
import com.google.gson.GsonBuilder
import io.realm.Realm
import io.realm.RealmList
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import databinding.MainPlusBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.clicks.ClickListenerWrapper
import decoration.SpacingItemDecoration

/**
 * Most handlers act only when the event's request equals (==) the key object this activity posted
 * last, so replies to other or older requests pass through untouched; UserResult is the exception
 * and is taken whenever it arrives.
 */
class MainPlusActivity : BaseActivity() {
    /**
     * The last city update request posted; CityUpdatedEvent and ErrorEvent4 are handled only when
     * their request equals it.
     */
    var cityUpdateEventKey: CityUpdateRequestEvent? = null

    /**
     * Assigned in onCreate before anything reads it; touching it earlier throws, as with any
     * lateinit property.
     */
    lateinit var binding: MainPlusBinding
    /**
     * Replaced on every requestVehicleDebit call, so a ListEventC or VehicleDebitResultEvent for
     * an earlier request no longer matches once a newer one is posted.
     */
    var debitEventKey: VehicleDebitData? = null
    /**
     * Null until onCreate builds it, which is why every use goes through a safe call or a null
     * check.
     */
    var dashboardAdapter: DashboardAdapter? = null
    var appBar: AppBarView? = null
    /**
     * Given this activity in onCreate; the summary view shows it when a vehicle is selected.
     */
    var vehicleSheet: VehicleSelectSheet? = null
    /** The request for the user's vehicles, asked once when the store holds none (a fresh log-in). */
    var vehicleListKey: VehicleListHost? = null

    override val gpsRequiredMessageRes: Int
        get() = R.string.gps_search_address_message

    /**
     * Skipped while the activity is finishing, so a screen being closed records no view.
     */
    override fun trackScreenView() {
        if (!isFinishing) {
            AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
        }
    }

    override fun handleVehicleLoad(): Boolean {
        // With no vehicle, updateDashboards(null) falls back to the stored cards under id -1
        // before the base class takes over.
        if (vehicle == null) updateDashboards(null)

        return super.handleVehicleLoad()
    }

    override fun clearDashboards() {
        // A null list empties the adapter rather than keeping its previous cards.
        dashboardAdapter?.setItems(null)

        // On API level 27 and lower the list's scroll offset is also put back to the top.
        if (Build.VERSION.SDK_INT <= 27) {
            recyclerView?.scrollY = 0
        }
    }

    override fun onUserLoaded(user: User?) {
        // A signed-in user with no vehicle in the store (a fresh log-in): the backend's are asked for.
        if (user != null && vehicleListKey == null && UserSession.getVehicles(null).isEmpty()) {
            // The key is kept afterwards, so later calls never post a second request; only the
            // VehicleListEvent carrying this same key is accepted.
            vehicleListKey = VehicleListHost()
            EventBus.getDefault().post(vehicleListKey)
        }
        // Nothing happens until a city is cached, including the debit request and the base class
        // handling: the city search opens instead.
        if (CityResolver.getCachedCity() == null) {
            // Feeds the last known location to the city sheet; onCitySelected later saves the
            // choice and calls this method again.
            binding.citySheet.onLocationReceived(lastLocation)
            return
        }

        // Only fills an empty vehicle field here; for a signed-in user it is read again a few
        // lines below.
        if (vehicle == null) vehicle = UserSession.getSelectedVehicle(this)
        // Posts a fresh debit request; its ListEventC reply carries the card entries for this
        // vehicle.
        requestVehicleDebit(false)

        // The base class runs after the request is posted and before the binding gets the user and
        // vehicle.
        super.onUserLoaded(user)

        binding.setUser(user)
        // The header title shows the cached city's name, which the early return above guarantees
        // is present.
        titleView?.text = CityResolver.getCachedCity()?.city
        if (user != null) {
            // The qualified name stores into the activity's own user field, not the parameter.
            this@MainPlusActivity.user = user
            // The signed-in user's balance is a tap away.
            binding.actionButton.visibility = View.VISIBLE

            vehicle = UserSession.getSelectedVehicle(this)
            binding.setVehicle(vehicle)

            // Starts the one-second refresh timer if the vehicle now has a running activation.
            refreshDashboardState()
        }
    }

    /** A city picked in the city search: it is kept, and the home loads again for it. */
    override fun onCitySelected(city: City?) {
        super.onCitySelected(city)
        CityResolver.saveCity(city)
        // The city is now cached, so onUserLoaded passes its early return and requests the cards
        // for the new city.
        onUserLoaded(user)
    }

    /** A vehicle picked in the sheet: its stored cards show at once while its fresh ones load. */
    override fun refreshVehicle() {
        super.refreshVehicle()
        // Shows the stored cards for the selected vehicle at once, in placeholder form, until the
        // debit reply replaces them.
        resetDashboardDatabase()
    }

    /**
     * Reschedules itself: any pending refreshRunnable is removed first, so repeated calls leave at
     * most one queued, and a new one is posted one second later only while an unexpired activation
     * or a pending order with known funds remains. Only cards with id ZONA_AZUL get the current
     * user and vehicle and are redrawn.
     */
    override fun refreshDashboardState() {
        handler.removeCallbacks(refreshRunnable)

        // Both parts are needed: funds with lastKnownCads and a pending order on the vehicle's
        // activation.
        val hasPendingFunds = user?.funds?.lastKnownCads != null && vehicle?.activation?.pendingOrder != null
        // An activation counts only while ViewUtils.isActivationExpired reports it as still
        // running.
        val hasActivation = vehicle?.activation != null && !ViewUtils.isActivationExpired(vehicle)

        if (hasActivation || hasPendingFunds) {
            handler.postDelayed(refreshRunnable!!, 1000)
        }

        if (hasActivation && dashboardAdapter != null) {
            val dashboards = dashboardAdapter!!.dashboards

            if (dashboards != null && dashboards.isNotEmpty() && vehicle?.activation != null) {
                for (i in dashboards.indices) {
                    val id = dashboards[i].id

                    when (id) {
                        "ZONA_AZUL" -> {
                            val dashboard = dashboards[i]
                            dashboard.user = user
                            dashboard.vehicle = vehicle

                            // The dashboard is passed as a payload, so only that item is rebound,
                            // not the whole list.
                            dashboardAdapter!!.notifyItemChanged(i, dashboard)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, which the binding call below
        // performs.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Uses the Material container transform for shared elements when leaving this screen for
        // another.
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        // Shared elements are drawn in the view hierarchy during transitions instead of the window
        // overlay.
        window.setSharedElementsUseOverlay(false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_plus)
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_home, this)

        // These views are handed to the base class's fields before super.onCreate, so they are set
        // by the time it runs.
        appBar = binding.appBar
        headerView = binding.headerView
        summaryView = binding.summaryView
        recyclerView = binding.recyclerView
        footerView = binding.footerView
        vehicleSheet = binding.vehicleSheet
        vehicleSheet?.setActivity(this)
        binding.citySheet.setEventListener(ViewActionHandler(this, 0))
        headerContainer = binding.headerContainer
        fabContainer = binding.fabContainer
        balanceContainer = binding.balanceContainer
        titleView = binding.titleView
        super.onCreate(savedInstanceState)

        // This preference is reset to false on every creation of the home.
        ViewUtils.savePreference(this, "ZUL_PARK_OPTION", false)

        initViews()

        // INVISIBLE keeps the help button's space in the app bar while hiding it.
        appBar?.getHelpButton()?.visibility = View.INVISIBLE

        // Stays hidden until onUserLoaded finds a signed-in user.
        binding.actionButton.visibility = View.GONE
        binding.actionButton.setOnClickListener(ClickListenerWrapper(ActivityClickListener(this, 8)))

        // The plate opens the vehicle sheet (pick a vehicle or add one: ActionDispatcher 17), the
        // city's name the city search.
        vehicleSheet?.setEventListener(ActionDispatcher(this, 17) as VehicleEventListener)
        summaryView?.setOnClickListener { if (vehicle != null) vehicleSheet?.show() else addVehicle() }
        titleView?.setOnClickListener { binding.citySheet.onLocationReceived(lastLocation) }

        dashboardAdapter = DashboardAdapter(this)
        recyclerView?.adapter = dashboardAdapter

        // A staggered grid with a single span lays the cards out in one vertical column.
        val gridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerView?.layoutManager = gridLayoutManager

        // Spacing values are given in dp and converted to pixels for the screen's density.
        val decoration: RecyclerView.ItemDecoration =
            SpacingItemDecoration(
                ViewUtils.dpToPx(8f).toInt(),
                ViewUtils.dpToPx(8f).toInt(),
                0,
                ViewUtils.dpToPx(15f).toInt(),
                true
            )
        recyclerView?.addItemDecoration(decoration)

        dashboardAdapter?.actionHandler = ActionHandler(this, 25)

        // These are the declared layout heights, not measured ones, since no layout pass has
        // happened yet in onCreate; a missing header height counts as 0.
        val headerViewHeight = headerContainer?.layoutParams?.height ?: 0
        val headerFabContainerHeight = binding.actionButton.layoutParams.height

        recyclerView?.viewTreeObserver?.addOnScrollChangedListener(
            DashboardScrollListener(
                this,
                headerViewHeight,
                headerFabContainerHeight
            )
        )

        // On recreation, such as after rotation, savedInstanceState is non-null and the link is
        // not opened a second time.
        if (savedInstanceState == null) routeLink(intent)
    }

    /**
     * Handles the card entries answering the current debit request: each entry with a contentKey
     * is merged with the remote config content stored under that key, and so is each item of its
     * stack. The result is saved to Realm, read back and shown. Then a city update is requested
     * when one is due, or the home is marked ready.
     */
    @Subscribe
    fun onEvent(event: ListEventC) {
        if (event.request == debitEventKey) {
            // Copied into a new list so entries can be replaced without altering the event's own
            // list.
            val entries: MutableList<Dashboard?>? =
                if (event.entries != null) ArrayList<Dashboard?>(event.entries) else null

            if (entries != null) {
                for (i in entries.indices) {
                    var dashboard = entries[i]

                    if (dashboard != null) {
                        val contentKey = dashboard.contentKey
                        if (contentKey != null) {
                            // The remote config JSON for this key; with no JSON the entry keeps
                            // only its own values.
                            val contentJson = ViewUtils.getConfigJson(contentKey)
                            var content: Dashboard? = null

                            if (contentJson != null) {
                                // The type adapter factory is registered so the JSON is read as
                                // Dashboard.
                                val gson =
                                    GsonBuilder().registerTypeAdapterFactory(DashboardTypeAdapterFactory(Dashboard::class.java, 0))
                                        .create()
                                content = gson.fromJson<Dashboard>(contentJson.toString(), Dashboard::class.java)
                                // The key is set again on the parsed content, since it is the
                                // lookup key rather than a value the JSON has to carry.
                                content!!.contentKey = contentKey
                            }

                            // Values already set on the dashboard take precedence over its content
                            if (content != null) {
                                // For example, an entry with a null title and url "a", merged with
                                // content titled "Fuel" with url "b", keeps url "a" and takes the
                                // title "Fuel".
                                dashboard = Dashboard(
                                    dashboard.id ?: content.id,
                                    dashboard.title ?: content.title,
                                    dashboard.subtitle ?: content.subtitle,
                                    dashboard.badgeText ?: content.badgeText,
                                    dashboard.badgeStyle ?: content.badgeStyle,
                                    dashboard.imageUrl ?: content.imageUrl,
                                    dashboard.imageRenderingMode ?: content.imageRenderingMode,
                                    dashboard.status ?: content.status,
                                    dashboard.statusText ?: content.statusText,
                                    dashboard.statusColor ?: content.statusColor,
                                    dashboard.backgroundColor ?: content.backgroundColor,
                                    dashboard.theme ?: content.theme,
                                    dashboard.style ?: content.style,
                                    dashboard.type ?: content.type,
                                    dashboard.url ?: content.url,
                                    dashboard.profileDataRequirement ?: content.profileDataRequirement,
                                    dashboard.contentLayout ?: content.contentLayout,
                                    dashboard.interfaceStyleImage ?: content.interfaceStyleImage,
                                    dashboard.aspectRatio ?: content.aspectRatio,
                                    dashboard.aspectRatioKey ?: content.aspectRatioKey,
                                    dashboard.imageKey ?: content.imageKey,
                                    dashboard.imageScaleType ?: content.imageScaleType,
                                    dashboard.contentKey ?: content.contentKey,
                                    dashboard.inboxId ?: content.inboxId,
                                    dashboard.stack ?: content.stack
                                )
                            }
                        }

                        if (dashboard.stack != null) {
                            // Stack items get the same merge, but only over eight fields: id,
                            // image url and rendering mode, type, url, interface style image,
                            // contentKey and inboxId.
                            val items = dashboard.stack!!.items

                            if (items != null) {
                                val contentItems: MutableList<Dashboard> = ArrayList<Dashboard>(items.size)
                                for (item in items) {
                                    // An item with no key, or whose key has no config JSON, is
                                    // added unchanged below.
                                    val itemContentKey = item!!.contentKey
                                    if (itemContentKey != null) {
                                        val contentItemJson = ViewUtils.getConfigJson(itemContentKey)
                                        var contentItem: Dashboard? = null

                                        if (contentItemJson != null) {
                                            val gson =
                                                GsonBuilder().registerTypeAdapterFactory(DashboardTypeAdapterFactory(Dashboard::class.java, 0))
                                                    .create()
                                            contentItem =
                                                gson.fromJson<Dashboard>(contentItemJson.toString(), Dashboard::class.java)
                                            contentItem!!.contentKey = itemContentKey
                                        }

                                        if (contentItem != null) {
                                            contentItems.add(
                                                Dashboard(
                                                    id = item.id ?: contentItem.id,
                                                    imageUrl = item.imageUrl ?: contentItem.imageUrl,
                                                    imageRenderingMode = item.imageRenderingMode ?: contentItem.imageRenderingMode,
                                                    type = item.type ?: contentItem.type,
                                                    url = item.url ?: contentItem.url,
                                                    interfaceStyleImage = item.interfaceStyleImage ?: contentItem.interfaceStyleImage,
                                                    contentKey = item.contentKey ?: contentItem.contentKey,
                                                    inboxId = item.inboxId ?: contentItem.inboxId
                                                )
                                            )
                                            // A merged item replaces the original, so the plain
                                            // add below is skipped for it.
                                            continue
                                        }
                                    }
                                    contentItems.add(item)
                                }

                                if (dashboard.stack != null) {
                                    // The stack holds its items in a RealmList, so the merged list
                                    // is copied into a new one and set on the stack.
                                    val realmItems = RealmList<Dashboard>()
                                    realmItems.addAll(contentItems)
                                    dashboard.stack!!.items = realmItems
                                }
                            }
                        }
                        // The merged or unchanged entry goes back into the same position, keeping
                        // the server's order.
                        entries[i] = dashboard
                    }
                }
            }

            // A request that is null gives a timestamp of -1 to the save below.
            val keyData = event.request as VehicleDebitData?

            val time = if (keyData != null) keyData.timestamp else -1L
            // Saves the entries in a single write transaction; use closes the Realm instance even
            // if the transaction throws.
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction(
                    SaveDashboardsTransaction(
                        realm,
                        time,
                        entries
                    )
                )
            }

            // Reads the just-saved cards back through UserSession for the current vehicle and
            // shows them.
            updateDashboards(null)

            // The default of 100 is positive, so when no city check is due, only a pending
            // on-login update can request one.
            var time_to_update = 100L
            var cityUpdatedOnLogin = true

            if (ViewUtils.shouldCheckCityUpdate()) {
                var interval = ViewUtils.getLong(this, "CITY_UPDATE_INTERVAL")

                if (user != null) {
                    val prefs = ViewUtils.getPreferences(this, "PREFS_UTILS")
                    // Only a signed-in user reads this flag; it defaults to false, so the first
                    // check after sign-in requests an update, and it is then saved as true.
                    cityUpdatedOnLogin = prefs.getBoolean("CITY_UPDATE_ON_LOGIN", false)
                }

                // A negative stored time starts a new cycle: the remote interval in hours is added
                // to now and saved, so a 24-hour setting puts the next check 86,400,000 ms ahead.
                if (interval!! < 0) {
                    val refresh =
                        ViewUtils.getRemoteLong("city_update_interval")

                    val now = System.currentTimeMillis()

                    interval = now + TimeUnit.HOURS.toMillis(refresh)

                    ViewUtils.savePreference(this, "CITY_UPDATE_INTERVAL", interval)
                }

                // Milliseconds left until the stored check time; it turns negative once that time
                // has passed, which triggers the update below.
                time_to_update = interval - Calendar.getInstance().timeInMillis
            }

            if (time_to_update < 0 || !cityUpdatedOnLogin) {
                // With no current city both the id and code are sent as null.
                val city_id = if (currentCity != null) currentCity!!.id else null
                val city_code = if (currentCity != null) currentCity!!.cityCode else null

                cityUpdateEventKey = CityUpdateRequestEvent(city_id, city_code)
                EventBus.getDefault().post(cityUpdateEventKey)

                // Marks the on-login update as done so later replies do not request another for
                // that reason.
                ViewUtils.savePreference(this, "CITY_UPDATE_ON_LOGIN", true)
            } else {
                // With no update requested, the loading indicator is hidden here; otherwise the
                // city reply or error handler hides it.
                onCityReady()
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onStart() {
        // Reloads the selected vehicle on each start, since another screen may have changed the
        // selection.
        vehicle = UserSession.getSelectedVehicle(this)
        binding.setVehicle(vehicle)

        val activation = vehicle?.activation
        if (activation != null) {
            val now = Date().time

            // A missing start date counts as 0, which makes diff the whole current epoch time.
            val diff = now - (activation.startDate?.time ?: 0L)

            if (diff > 0) {
                // totalTime is in seconds; multiplied by 1000 it matches the millisecond diff.
                val totalTime = activation.totalTime * 1000

                // For example, a 3600-second activation started 80 minutes ago gives 4,800,000 -
                // 3,600,000 = 1,200,000 ms, that is 20 minutes, which is over 15.
                val thereMoreThan15MinutesAfterEndTime = diff - totalTime > TimeUnit.MINUTES.toMillis(15)

                if (thereMoreThan15MinutesAfterEndTime) {
                    val vehicle_ID = (if (vehicle != null) vehicle!!.id else null)

                    if (vehicle_ID != null) {
                        // The stored record of the vehicle whose activation ended over 15 minutes
                        // ago is removed from Realm.
                        Realm.getDefaultInstance().use { realm ->
                            val toRemove =
                                realm.where(Vehicle::class.java).equalTo("id", vehicle_ID).findFirst()

                            if (toRemove != null) {
                                realm.executeTransaction(VehicleDeleteTransaction(toRemove, 1))
                            }
                        }
                    }
                }
            }
        }

        // Marked active before the base class's onStart runs.
        setActive(true)

        super.onStart()
        // The signed-in user is read again: its order waiting for payment flags the parking card.
        if (UserSession.getUser() != null) EventBus.getDefault().post(ActivationDismissedEvent())

        val preferences = ViewUtils.getPreferences(this, "PREFS_UTILS")
        val isChargeback = preferences.getBoolean("ROLE_CHARGEBACK", false)
        // With the chargeback role set, start stops here: no loading indicator, card update or
        // refresh timer.
        if (isChargeback) return

        val vehicleId = vehicle?.id ?: -1L
        var dashboards = UserSession.getDashboards(vehicleId)

        // The loading indicator shows only when nothing is stored yet for this vehicle (-1 if
        // none); a debit or city reply hides it later.
        if (dashboards == null || dashboards.isEmpty()) {
            showLoading()
        }

        updateDashboards(null)

        // Starts the one-second refresh if an activation is running.
        refreshDashboardState()
    }

    /**
     * Shows the cards last stored for the vehicle id in the selected-vehicle preference, stripped
     * of live values. The badge, image, status, widget and stack are cleared; titles and
     * descriptions come from local strings, so the list shows placeholders until fresh data
     * arrives. If nothing is stored, updateDashboards falls back to UserSession.
     */
    override fun resetDashboardDatabase() {
        refreshDashboardState()
        binding.setVehicle(vehicle)
        var realmDashboards: List<Dashboard>? = null

        val realm = Realm.getDefaultInstance()

        val lastVehicleId = ViewUtils.getLong(this, UserSession.SELECTED_VEHICLE_KEY)
        // Looked up by the saved preference id, not by the vehicle field.
        val dashboard =
            realm.where(DashboardVehicle::class.java).equalTo("id", lastVehicleId).findFirst()

        if (dashboard != null) {
            // copyFromRealm returns unmanaged copies, so the edits below need no write transaction
            // and the copies stay usable after realm.close.
            realmDashboards = realm.copyFromRealm(dashboard.dashboards)

            if (realmDashboards != null) {
                for (d in realmDashboards) {
                    d!!.badgeText = null
                    d.badgeStyle = null
                    d.imageUrl = null
                    d.status = null
                    d.statusColor = null
                    d.statusText = null
                    d.widget = null
                    d.stack = null

                    var title: Int? = null
                    var description: Int? = null

                    var dashboardTitle: String? = null
                    // Cards with no description string keep "..."; unknown ids also keep a null
                    // title.
                    var dashboardDescription: String? = "..."

                    when (d.id) {
                        "ZONA_AZUL" -> dashboardTitle = ActivationFeatures.getParkingTitle()

                        "INSURANCE" -> {
                            title = R.string.zul_insurance
                            description = R.string.zul_insurance_description
                        }

                        "INSURER" -> {
                            title = R.string.zul_insurer
                            description = R.string.zul_insurer_description
                        }

                        "MAINTENANCE" -> {
                            title = R.string.zul_maintenance
                            description = R.string.zul_maintenance_description
                        }

                        "TAG" -> {
                            title = R.string.zul_tag
                            // TAG is the only card whose description comes from remote config; it
                            // is also shown in the large style with status MISSING.
                            dashboardDescription = ViewUtils.getRemoteString("tag_request_tagline")

                            d.style = "LARGE_TAG"
                            d.status = "MISSING"
                        }

                        "FUEL" -> {
                            title = R.string.zul_fueling
                            description = R.string.zul_fueling_description}

                        "TOLL" -> {
                            title = R.string.zul_toll
                            description = R.string.zul_toll_description}

                        "ESTAPAR", "FIND_PARKING" -> {
                            title = R.string.zul_garage
                            description = R.string.zul_garage_description}

                        "TAXES" -> {
                            title = R.string.zul_vehicle_taxes
                            description = R.string.zul_vehicle_taxes_description
                        }

                        "TRAFFIC_RESTRICTION" -> {
                            title = R.string.zul_traffic_restrictions
                            description = R.string.zul_traffic_restrictions_description
                        }

                        "BATTERY" -> {
                            title = R.string.zul_battery
                            description = R.string.zul_battery_description
                        }

                        "DEALERSHIPS" -> {
                            title = R.string.zul_dealerships
                            description = R.string.dealerships_navigation_title
                        }

                        "CAR_VALUATION" -> {
                            title = R.string.zul_car_valuation
                            description = R.string.zul_car_valuation_description
                        }
                    }

                    if (title != null) {
                        dashboardTitle = getString(title)
                        // Titles from string resources are uppercased with the default locale; for
                        // example an INSURANCE card shows its zul_insurance text in capitals.
                        dashboardTitle = dashboardTitle.uppercase(Locale.getDefault())
                    }

                    if (description != null) {
                        dashboardDescription = getString(description)
                    }

                    // WEBVIEW cards keep their stored title and subtitle, overriding anything
                    // chosen above.
                    if (d.type != null && "WEBVIEW" == d.type) {
                        dashboardTitle = d.title
                        dashboardDescription = d.subtitle
                    }

                    d.title = dashboardTitle
                    d.subtitle = dashboardDescription
                }
            }
        }

        // Closed after copying; the copies above do not depend on this instance.
        realm.close()

        Log.i("DASHBOARD>>", "resetDashboardDatabase: " + realmDashboards)
        updateDashboards(realmDashboards)

        // With no vehicle selected, this shows the stored cards under id -1 again before the base
        // class's handling.
        handleVehicleLoad()
    }

    /**
     * Shows a list of cards, or when given null, the stored cards for the current vehicle (id -1
     * when none). Each card gets the vehicle, and its id may add live values: the parking card's
     * user and pending-order badge, the TAG style, and the traffic restriction's status and
     * subtitle. A null result leaves the adapter's items as they were.
     */
    fun updateDashboards(dashboards: List<Dashboard>?) {
        val vehicle_ID = vehicle?.id ?: -1L

        var dashboardList = dashboards
        if (dashboardList == null) {
            dashboardList = UserSession.getDashboards(vehicle_ID)
        }

        if (dashboardList != null) {
            for (dashboard in dashboardList) {
                if (vehicle == null) {
                    // Loaded lazily on the first card, so a list with no cards leaves the vehicle
                    // field unchanged.
                    vehicle = UserSession.getSelectedVehicle(this)
                }
                dashboard!!.vehicle = vehicle

                val card_ID = dashboard.id

                if (card_ID != null) {
                    when (card_ID) {
                        "ZONA_AZUL" -> {
                            dashboard.user = user

                            // Flag the card while an order is still pending
                            if (user?.pendingOrder != null || vehicle?.activation?.pendingOrder != null) {
                                dashboard.badgeStyle = "WARNING"
                                dashboard.badgeText = "1"
                            }
                        }

                        "TAG" -> dashboard.style = "LARGE_TAG"

                        "TRAFFIC_RESTRICTION" -> {
                            val status = TrafficRestrictionUtils.getStatus(this, vehicle)
                            val hasExtraRole = ViewUtils.getPreferences(this, "PREFS_UTILS")
                                .getBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", false)

                            // The default subtitle; statuses not matched below keep it.
                            var subtitle = if (hasExtraRole && vehicle != null) {
                                getString(R.string.home_traffic_restriction_inactive_subtitle)
                            } else {
                                "de ve\u00edculos"
                            }

                            if (hasExtraRole) {
                                when (status) {
                                    "TODAY", "TODAY_EARLY" -> {}

                                    "TODAY_ACTIVE", "TODAY_ACTIVE_EARLY" -> {
                                        // Even/odd plate rotation follows the day of the week
                                        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so
                                        // Monday (2) takes the even text and Tuesday (3) the odd
                                        // one, which then fills the subtitle format.
                                        subtitle = String.format(
                                            getString(R.string.home_traffic_restriction_subtitle),
                                            getString(
                                                if (dayOfWeek % 2 == 0) R.string.home_traffic_restriction_even_subtitle
                                                else R.string.home_traffic_restriction_odd_subtitle
                                            )
                                        )
                                    }

                                    "SUSPENDED" -> subtitle = getString(R.string.home_traffic_restriction_suspended_subtitle)
                                }
                            } else {
                                when (status) {
                                    "TODAY", "TODAY_EARLY" -> {
                                        val format = getString(R.string.home_traffic_restriction_subtitle)
                                        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                                        // The index is dayOfWeek minus 2, so Monday (2) reads
                                        // entry 0 and Friday (6) entry 4; a null entry leaves the
                                        // plate text empty.
                                        val weekDay = TrafficRestrictionData.weekDays[dayOfWeek - 2]
                                        subtitle = String.format(format, weekDay?.finalPlate ?: "")
                                    }

                                    "TODAY_ACTIVE" -> {
                                        // The active and active-early statuses read different
                                        // entries of the restriction hours into the same subtitle
                                        // format.
                                        val hour = TrafficRestrictionUtils.getRestrictionHours()[3]
                                        subtitle = String.format(
                                            getString(R.string.home_traffic_restriction_active_subtitle),
                                            hour
                                        )
                                    }

                                    "SUSPENDED" -> subtitle = getString(R.string.home_traffic_restriction_suspended_subtitle)

                                    "TODAY_ACTIVE_EARLY" -> {
                                        val hour = TrafficRestrictionUtils.getRestrictionHours()[1]
                                        subtitle = String.format(
                                            getString(R.string.home_traffic_restriction_active_subtitle),
                                            hour
                                        )
                                    }
                                }
                            }

                            dashboard.subtitle = subtitle
                            // The status is stored on the card next to the subtitle chosen for it.
                            dashboard.status = status
                        }

                        else -> {}
                    }
                }
            }

            // Only a non-null list reaches the adapter.
            dashboardAdapter?.setItems(dashboardList)
        }

        if (Build.VERSION.SDK_INT <= 27) {
            recyclerView?.scrollY = 0
        }

        Log.i("DASHBOARD>>", "update: $dashboardList")
    }

    /**
     * A tapped dashboard card: EXTERNAL and WEBVIEW cards open their url; any other card opens its
     * feature's screen ([routeFeature]), else its link; a card with neither opens nothing.
     */
    fun onDashboardClick(dashboard: Dashboard) {
        val url = dashboard.url
        when {
            url != null && dashboard.type == "EXTERNAL" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            url != null && dashboard.type == "WEBVIEW" -> openWebView(dashboard.title, url, screenName, null, false)
            // routeFeature runs only for a card with an id; `== true` covers a null id, and a
            // false result falls through to the url branch.
            dashboard.id?.let { routeFeature(it, null) } == true -> {}
            url != null -> AppLinkRouter.instance().openUri(this, Uri.parse(url))
        }
    }

    /**
     * Opens the first screen of the feature [id] (a card's id, a link's host: FeatureLauncher) for
     * the selected vehicle, with the link's [route] bundle as the feature screens read it (flat, as
     * "routeNotification", and as the fuel hub's SCHEME_LAUNCHER_FUEL; the host as the taxes hub's
     * "route"). A parked vehicle's ZONA_AZUL opens its activation. False when the app has no screen.
     */
    fun routeFeature(id: String, route: Bundle?): Boolean {
        // The local vehicle shadows the field; when the field is null the session's selection is
        // used.
        val vehicle = vehicle ?: UserSession.getSelectedVehicle(this)
        val activation = vehicle?.activation
        if (id == "ZONA_AZUL" && activation != null && !ViewUtils.isActivationExpired(vehicle)) {
            startActivity(Intent(this, ActivationDetailActivity::class.java).putExtra("activationId", activation.id))
            return true
        }
        // The route is copied, so the extras added below never change the caller's bundle.
        val extras = Bundle(route ?: Bundle())
        extras.putParcelable("VEHICLE_EXTRA", vehicle)
        extras.putString("registrationPlate", vehicle?.registrationPlate)
        // Without a route the "route" extra is null and the fuel entry holds null.
        extras.putString("route", route?.getString("host"))
        extras.putBundle("SCHEME_LAUNCHER_FUEL", route)
        // Returns whatever the launcher reports, which is what lets onDashboardClick fall back to
        // the card's link.
        return FeatureLauncher(this, id).apply { this.extras = extras }.launch(-1)
    }

    /**
     * The home's link: the "routeNotification" bundle a screen hands over (SubMenuProductActivity:
     * host and path), or one of the app's own links (zul-digital://host/path/deepPath/idPath?query,
     * through the manifest) read into such a bundle, with its segments as "paths". It opens the
     * feature its host names ([routeFeature]).
     */
    fun routeLink(intent: Intent) {
        // A handed-over "routeNotification" bundle takes precedence over the intent's link data.
        val route = intent.getBundleExtra("routeNotification") ?: intent.data?.let { link ->
            val segments = link.pathSegments
            Bundle().apply {
                putString("host", link.host)
                // For example, a link with path /a/b gives path "a", deepPath "b", idPath null and
                // paths [a, b].
                putString("path", segments.getOrNull(0))
                putString("deepPath", segments.getOrNull(1))
                putString("idPath", segments.getOrNull(2))
                putStringArrayList("paths", ArrayList(segments))
                putString("query", link.query)
            }
        }
        // A route with no host opens nothing.
        route?.getString("host")?.let { routeFeature(it, route) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored as the current intent, so later reads of intent return this one instead of the
        // launch intent.
        setIntent(intent)
        // A running activity is not recreated for a new intent, so each one is routed here.
        routeLink(intent)
    }

    /**
     * The user's vehicles on the backend: they are stored, and the home (once it has a city) shows
     * the selected one, else the first, with its cards.
     */
    @Subscribe
    fun onEvent(event: VehicleListEvent) {
        if (event.request != vehicleListKey) return
        // Each vehicle is stored under its own id; a duplicate id overwrites the earlier one.
        for (v in event.vehicles.orEmpty()) UserSession.putVehicle((v as Vehicle).id, v)
        // Without a cached city nothing more happens here; the city choice later reruns
        // onUserLoaded, which then finds these vehicles.
        if (CityResolver.getCachedCity() != null) onUserLoaded(UserSession.getUser())
    }

    /** The user read again on start (its order waiting for payment now stored): the cards show it. */
    @Subscribe
    fun onEvent(event: UserResult) {
        // No key is checked, so any UserResult refreshes the user and the cards.
        user = UserSession.getUser()
        updateDashboards(null)
    }

    @Subscribe
    fun onEvent(event: VehicleDebitResultEvent) {
        if (event.request != debitEventKey) {
            return
        }

        // Any matching reply ends the loading indicator, whichever branch follows.
        hideLoading()

        val vehicle_ID = vehicle?.id ?: -1L

        val dashboards = UserSession.getDashboards(vehicle_ID)

        val isWaitingForActivationConfirmation = ViewUtils.isWaitingForActivationConfirmation(this)

        // While an activation confirmation is awaited, the reply is treated as an error rather
        // than refreshing the cards.
        if (isWaitingForActivationConfirmation) {
            handleError(event)
        } else if (dashboards != null) {
            // Without stored cards for this vehicle the list is left as it is.
            updateDashboards(dashboards)
        }
    }

    /**
     * A matching city update saves the city, refreshes the activation features and sets the next
     * check time.
     */
    @Subscribe
    @Throws(IOException::class)
    fun onEvent(event: CityUpdatedEvent) {
        if (event.request == cityUpdateEventKey) {
            hideLoading()

            currentCity = event.city
            // Drops the cached city value held by ViewUtils once the new city arrives.
            ViewUtils.cityCache = null

            CityResolver.saveCity(event.city)

            ActivationFeatures.refresh(this)

            val refresh =
                ViewUtils.getRemoteLong("city_update_interval")

            val now = System.currentTimeMillis()

            // Same formula as when a cycle starts: a 12-hour setting puts the next check
            // 43,200,000 ms ahead.
            val refreshAt = now + TimeUnit.HOURS.toMillis(refresh)

            ViewUtils.savePreference(this, "CITY_UPDATE_INTERVAL", refreshAt)
        }
    }

    /**
     * Only errors answering the current city update request are shown here, after the loading
     * indicator is hidden.
     */
    @Subscribe
    fun onEvent(event: ErrorEvent4) {
        if (event.request == cityUpdateEventKey) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    override fun requestVehicleDebit(async: Boolean) {
        // With no vehicle, the id is -1 and every field of the request body is null.
        val vehicleID = vehicle?.id?.toLong() ?: -1

        val body = VehicleDebitRequest(
            vehicle?.registrationPlate,
            vehicle?.renavam,
            vehicle?.ownersDocument,
            vehicle?.state
        )

        // A new key object on each call, so the ListEventC and VehicleDebitResultEvent handlers
        // accept only replies to this latest request.
        debitEventKey = VehicleDebitData(body, vehicleID)
        EventBus.getDefault().post(debitEventKey)
    }
}
