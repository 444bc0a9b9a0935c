/*
 * Shows a list of bookings fetched over the event bus, with a loading overlay and a help shortcut.
 * Each load posts a fresh RequestTag and shows the overlay. The BookingsEvent and
 * NetworkFailureEvent subscribers accept only a reply carrying that tag, hide the overlay, and
 * then either store the bookings or show an error. The Compose state fields they write drive the
 * content, which chooses between the booking list and the no-result screen.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Bundle

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.activity.result.contract.ActivityResultContracts

import app.dispatch.AnalyticsTracker
import app.events.BookingsEvent
import app.events.NetworkFailureEvent
import app.events.RequestTag
import components.LoadingViewCompose
import components.ScreenWithModalBottomSheet
import components.ToolBar

import activity.base.BaseActivity
import booking.compose.BookingUserNoResultScreen
import booking.compose.BookingUserScreen

import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R

import compose.ActivityComposeHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import kotlinx.coroutines.CoroutineScope

class BookingUserActivity : BaseActivity() {

    /**
     * Tag of the latest request; replies with any other tag are dropped, so a late reply to an
     * older request cannot overwrite newer data or hide the overlay.
     */
    private var requestTag: RequestTag? = null
    private val bookings = mutableStateOf<List<Booked>?>(null)
    /**
     * Stays false until the first accepted reply, so before then only the overlay is drawn; it
     * also separates a null result from not-yet-loaded.
     */
    private val loaded = mutableStateOf(false)
    private val loadingState = mutableStateOf(false)
    private var bookedId: Long? = null

    private lateinit var scope: CoroutineScope

    /**
     * Any result from an activity launched through this launcher triggers a reload, whatever the
     * result code.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loadData(true)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_prebooking_user, this)
        bookedId = intent.getLongExtra("BOOKED_ID_EXTRA", -1)
        ActivityComposeHelper.setContent(this) {
            composeScreen()
        }
    }

    override fun showLoading() {
        loadingState.value = true
    }

    override fun hideLoading() {
        loadingState.value = false
    }

    /**
     * Replacing requestTag before posting makes any reply still in flight stale.
     */
    override fun loadData(autoRefresh: Boolean) {
        showLoading()
        requestTag = RequestTag()
        EventBus.getDefault().post(requestTag)
    }

    @Composable
    private fun composeScreen() {
        // rememberCoroutineScope returns the same scope across recompositions and cancels it when
        // this leaves composition.
        scope = rememberCoroutineScope()
        val modalState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        ScreenWithModalBottomSheet(
            sheetState = modalState,
            sheetContent = {},
            topBar = { composeToolbar() }) { paddings ->
            composeContent(paddings)
        }
    }

    @Composable
    private fun composeToolbar() {
        ToolBar(
            title = stringResource(R.string.booking_user_title),
            onBackClick = { onBackPressed() },
            actionType = "HELP",
            onActionClick = { startActivity(Intent(this, BookingUserTutorialActivity::class.java)) }
        )
    }

    companion object {
        /** The bookings inside the scaffold's padding (BookingScreenLambda kind 6). */
        @JvmStatic
        @Composable
        fun composeContent(activity: BookingUserActivity, paddings: PaddingValues): Unit? {
            activity.composeContent(paddings)
            return Unit
        }
    }

    @Composable
    private fun composeContent(paddings: PaddingValues) {
        // The else belongs to the inner if. After a reply, a null list shows the no-result screen,
        // which opens the dashboard and finishes this activity, while an empty list still goes to
        // BookingUserScreen.
        if (loaded.value)
            if (bookings.value != null) BookingUserScreen(
                bookings = bookings.value,
                openTicket = { openTicket(it) },
                onPremium = { _, _ -> startActivity(BookingDashboardActivity.intent(this, "P", null)) }
            )
            else BookingUserNoResultScreen(openBook = {
                startActivity(BookingDashboardActivity.intent(this))
                finish()
            })

        // Drawn after the content so the overlay sits on top; it reads loadingState, which
        // showLoading and hideLoading toggle.
        LoadingViewCompose(loadingState)
    }

    fun openTicket(it: Booked?) {
        // A null booking has a null status, so it goes to BookingTicketActivity with a null id
        // extra.
        val intent = if (it?.status == "CANCELED") Intent(this, BookingTicketCanceledActivity::class.java)
        else Intent(this, BookingTicketActivity::class.java)

        intent.putExtra("BOOKED_ID_EXTRA", it?.id)
        startActivity(intent)
        applyForwardTransition()

        AnalyticsTracker.getInstance(this).logEvent("see_ticket")
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every start refreshes the list after returning from a ticket or the
        // dashboard.
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Subscribe
    public fun onEvent(event: NetworkFailureEvent) {
        if (event.request != requestTag) return
        hideLoading()
        DialogHelper.showError(this, event, 1, screenName)
    }

    @Subscribe
    public fun onEvent(event: BookingsEvent) {
        if (event.tag != requestTag) return
        hideLoading()
        loaded.value = true
        bookings.value = event.bookings
        // Looks up the intent's booking in this first accepted reply and opens its ticket if
        // present; bookedId is cleared either way, so later reloads never reopen it.
        if (bookedId != null) {
            val booked = bookings.value?.firstOrNull { it.id == bookedId }
            if (booked != null) openTicket(booked)
            bookedId = null
        }
    }
}
