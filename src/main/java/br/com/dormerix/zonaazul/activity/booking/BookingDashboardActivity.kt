/*
 * Shows the booking dashboard in Compose and routes from it to the user's bookings, the feature
 * list, the place search and the date screen. onCreate turns the loading flag on, then posts an
 * EventSubscriber on the default EventBus. A DataLoadedEvent for that subscriber fills
 * bookingsState, which makes showBookingContent draw the dashboard. A ResultEvent2 for the same
 * subscriber shows an error instead. The subscriber instance is the token both handlers compare
 * against, and a routeNotification bundle read on a fresh start is used once, when the items
 * arrive, to open the screen its paths name.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import app.events.DataLoadedEvent
import app.events.EventSubscriber
import app.events.ResultEvent2
import app.text.StringUtils
import theme.AppTheme
import components.LoadingViewCompose
import components.ToolBar
import app.ui2.VehicleSelectSheet

import activity.base.BaseActivity
import booking.compose.BookingButtonComponents

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BookingDashboardActivity : BaseActivity() {

    /** The signed-in session, read once and handed to the analytics user property. */
    private var session: UserSession? = null

    /**
     * Identity token for this screen's request: both onEvent handlers drop any event whose source
     * or request is not this exact instance.
     */
    private lateinit var subscriber: EventSubscriber
    private lateinit var eventView: VehicleSelectSheet

    /**
     * Pending deep-link route, set only on a fresh start and cleared by the first DataLoadedEvent,
     * so it is followed at most once.
     */
    private var routeBundle: Bundle? = null

    /**
     * Null means the items have not arrived yet; while null, only the loading view is drawn.
     */
    private val bookingsState = mutableStateOf<List<BookingAvailabilityItem>?>(null)
    /**
     * Drives LoadingViewCompose; showLoading and hideLoading are the only writers.
     */
    private val loading = mutableStateOf(false)

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Opens the booking dashboard. [type] ("P" for a premium booking) goes as the "TYPE" extra,
         * [route] as the "routeNotification" bundle the dashboard routes by once its items load.
         */
        @JvmStatic
        @JvmOverloads
        fun intent(context: Context, type: String? = null, route: Bundle? = null): Intent =
            Intent(context, BookingDashboardActivity::class.java)
                .putExtra("TYPE", type)
                .putExtra("routeNotification", route)

        /** The scaffold's content of [activity] inside [padding] (the screen's content lambda draws it). */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: BookingDashboardActivity, padding: PaddingValues): Unit? {
            activity.showBookingContent(padding)
            return Unit
        }

        /** The whole screen (BookingDashboardLambda 0). */
        @JvmStatic
        @Composable
        fun renderMainContent(activity: BookingDashboardActivity): Unit? {
            activity.showScaffold()
            return Unit
        }

        /** The tool bar (BookingDashboardLambda 1). */
        @JvmStatic
        @Composable
        fun renderSecondaryContent(activity: BookingDashboardActivity): Unit? {
            activity.showToolbar()
            return Unit
        }
    }

    @Composable
    private fun showScaffold() {
        val bg = AppTheme.colors.background

        Scaffold(
            topBar = { showToolbar() },
            backgroundColor = bg,
            content = { innerPadding -> showBookingContent(innerPadding) }
        )
    }

    @Composable
    private fun showToolbar() {

        val title = stringResource(R.string.booking_title)
        ToolBar(
            title = title,
            onBackClick = { onBackPressed() },
            actionType = "HELP",
            onActionClick =::showHelpDialog)
    }

    @Composable
    private fun showBookingContent(innerPadding: PaddingValues) {
        // Reading the state here subscribes this composable to it, so assigning bookingsState
        // later recomposes the screen with the dashboard.
        val items = bookingsState.value

        if (items != null) {
            val contentModifier = Modifier.padding(innerPadding)

            BookingButtonComponents.BookingDashboardScreen(
                modifier = contentModifier,
                items = items,
                onMyBookings = ::goToUserBooking ,
                onAllBookings = ::goToAllBooking,
                onFeatureClick = ::onFeatureClick,
                onSearch = ::search
            )
        }

        // Drawn after the dashboard in both cases, so it overlays whatever is shown while the flag
        // is true.
        LoadingViewCompose(loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept in screenName for onResume's screen tracking and for the error dialog.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_prebooking, this)

        if (session == null) {
            session = UserSession.get()
        }

        AnalyticsTracker.setUserProperty("PREBOOKING", session)

        // Skipped when restoring from saved state, so a recreated activity does not follow the
        // same route a second time.
        routeBundle = if (savedInstanceState == null) intent.getBundleExtra("routeNotification") else null

        // Compose direto
        setContent {
            showScaffold()
        }

        eventView = VehicleSelectSheet(this)
        // With no place, the title is the item's title formatted into the booking_from_plan
        // string; otherwise it is the item's own title. The item is dereferenced in both branches,
        // so the sheet must always pass one.
        eventView.setEventListener { item: BookingAvailabilityItem?, place ->
            val title = if (place == null) {
                getString(R.string.booking_from_plan, item!!.title)
            } else {
                item!!.title
            }
            val plate = item.plate
            go(place, item.id, plate, title, getString(R.string.occurrency_kind_booking))
        }

        // Loading goes on before the subscriber is posted, so the reply's hideLoading can only
        // turn it off afterwards.
        fetchData()

        subscriber = EventSubscriber()
        EventBus.getDefault().post(subscriber)
    }

    @Subscribe
    fun onEvent(event: DataLoadedEvent) {
        if (event.source != subscriber) return

        hideLoading()

        // Set before routing, so the "local" and "feature" branch can look the title up in the
        // fresh list.
        bookingsState.value = event.items

        val bundle = routeBundle
        if (bundle != null) {
            // Cleared before dispatching so that a later DataLoadedEvent for the same subscriber
            // shows the list without routing again.
            routeBundle = null
            val paths = bundle.getStringArrayList("paths")
            val param1 = paths?.getOrNull(0)
            val param2 = paths?.getOrNull(1)
            val query = bundle.getString("query")

            // The second path segment picks the screen and the first carries the id. For example,
            // paths ["42", "my-bookings"] opens BookingUserActivity with BOOKED_ID_EXTRA 42L. A
            // missing or unknown segment matches no branch, and the dashboard simply stays shown.
            when (param2) {
                "my-bookings" -> {
                    val intent = Intent(this, BookingUserActivity::class.java)
                    intent.putExtra("BOOKED_ID_EXTRA", param1?.toLong())
                    startActivity(intent)
                    applyForwardTransition()
                    AnalyticsTracker.getInstance(this).logEvent("view_my_bookings")
                }
                "local", "feature" -> {
                    // The title is that of the first loaded item whose id, as text, equals the
                    // first segment. With paths ["7", "local"] it is the title of item 7, and it
                    // stays null when no item matches.
                    val title = bookingsState.value
                        ?.firstOrNull { it.id?.toString() == param1 }
                        ?.title

                    val feature = Intent(this, BookingFeatureActivity::class.java)
                    feature.putExtra("TITLE", title)
                    // The whole bundle is forwarded so that the feature screen can follow the rest
                    // of the route itself.
                    feature.putExtra("routeNotification", bundle)
                    startActivity(feature)
                    applyForwardTransition()
                }
                "search" -> {
                    val codePlace = query?.let { StringUtils.formatQuery(it, "=", it) }

                    // The search opens 300 ms after the items load instead of at once.
                    DelayUtils.runDelayed(
                        this,
                        { search(codePlace) },
                        300,
                        false
                    )
                }
            }
        }
    }

    /** The help centre at the booking topics. */
    private fun showHelpDialog() {
        openHelp("BOOKING", null)
    }

    /** The user's bookings. */
    private fun goToUserBooking() {
        startActivity(Intent(this, BookingUserActivity::class.java))
        applyForwardTransition()
        AnalyticsTracker.getInstance(this).logEvent("view_my_bookings")
    }

    /** Every place that takes bookings (the feature screen with no feature chosen). */
    private fun goToAllBooking() {
        val intent = Intent(this, BookingFeatureActivity::class.java)
        intent.putExtra("TITLE", getString(R.string.booking_title))
        startActivity(intent)
        applyForwardTransition()
    }

    /** The places of the feature [item]. */
    private fun onFeatureClick(item: BookingAvailabilityItem) {
        val intent = Intent(this, BookingFeatureActivity::class.java)
        intent.putExtra("TITLE", item.title)
        // TYPE is added only when the item has an id, so a feature without one opens like
        // goToAllBooking but under its own title.
        item.id?.let { intent.putExtra("TYPE", it) }
        startActivity(intent)
        applyForwardTransition()
    }

    /** The search of a place (a place picked there opens its dates); [codePlace] is searched at once when a route gave one. */
    private fun search(codePlace: String?) {
        val intent = Intent(this, BookingSearchLocalActivity::class.java)
        intent.putExtra("NAVIGATION", true)
        intent.putExtra("QUERY", codePlace)
        startActivity(intent)
        applyForwardTransition()
    }

    /**
     * The dates of the availability [id] picked on the sheet, for the vehicle [plate]: [title]
     * names it, [kind] is the kind of occurrence it books; [place] is not used by the dates.
     */
    private fun go(place: Any?, id: Long?, plate: String?, title: String?, kind: String) {
        val intent = Intent(this, BookingDateActivity::class.java)
        // A new item is built from the sheet's pick plus the vehicle plate and the occurrence
        // kind, and it is the only data BookingDateActivity receives.
        intent.putExtra("FEATURE", BookingAvailabilityItem(id = id, title = title, plate = plate, type = kind))
        startActivity(intent)
        applyForwardTransition()
    }

    /** The dashboard's items are asked for (EventSubscriber); the loading shows until they come. */
    private fun fetchData() {
        // Only the indicator is switched on here. The request itself is the subscriber posted at
        // the end of onCreate.
        showLoading()
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    override fun onResume() {
        super.onResume()
        // Uses the name built in onCreate, so it is tracked again each time the screen returns to
        // the foreground.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Subscribe
    fun onEvent(event: ResultEvent2) {
        if (event.request != subscriber) return
        // A failed request also ends the loading state. bookingsState stays null, so only the
        // error dialog appears over an empty screen.
        hideLoading()
        DialogHelper.showError(this, event, 1, screenName)
    }
}
