/*
 * Fills a LazyColumn for one of several screens, picked by the integer mode fixed at construction.
 * Both constructors store their arguments in the same eight untyped fields. invoke casts each
 * field back to the type its branch expects, so what a field holds depends on mode, not on its
 * name. Each branch adds items top to bottom in a fixed order and wraps each composable body in
 * composableLambdaInstance under its own key. Optional items are skipped when the data they show
 * is null or flagged off.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.i_2
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import app.access.AccessOrderHandler
import app.backpress.BookingHeaderContent
import app.contact.ContactLambda
import app.pager.scroll.FareKeyFactory
import app.parking.monthly.ComposeNotificationFooterLambda
import app.tag.ScreenContentLambda
import app.tolltag.DashboardHandler
import app.ui.input.ComposeListLambda
import app.ui.input.ComposeVehicleLambda
import app.ui.input.ComposeVisibilityLambda
import booking.compose.BookingComposables
import booking.compose.BookingFareListItemLambda
import booking.compose.CalendarContent
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder

// Builds one of three lists depending on mode: 0 toll tag dashboard, 1 booking availability,
// anything else parking access order.
class ScreenContentBuilder : Function1<LazyListScope, Unit> {
    /**
     * The first constructor always sets this to 1. Only the second constructor passes a caller
     * value through, so only it can select the dashboard or access-order branch.
     */
    val mode: Int
    /**
     * All eight fields are typed Any? because each branch reinterprets them. For example,
     * sectionTitle holds the TollTagDashboard in mode 0 but a State wrapping the order in the
     * access-order branch.
     */
    val sectionTitle: Any?
    val sectionSubtitle: Any?
    val linkLabel: Any?
    val branch: Any?
    val submitLabel: Any?
    val onItemLongClick: Any?
    val onItemClick: Any?
    val onSelectionChange: Any?

    constructor(
        sectionTitle: BookingAvailabilityItem?,
        sectionSubtitle: String?,
        linkLabel: String?,
        branch: BookingAvailability?,
        submitLabel: Function0<*>?,
        onItemLongClick: Function2<*, *, *>?,
        onItemClick: Function1<*, *>?,
        onSelectionChange: Function1<*, *>?
    ) {
        // Its argument types match the casts in invoke's mode 1 branch, so a booking list built
        // here cannot fail those casts.
        this.mode = 1
        this.sectionTitle = sectionTitle
        this.sectionSubtitle = sectionSubtitle
        this.linkLabel = linkLabel
        this.branch = branch
        this.submitLabel = submitLabel
        this.onItemLongClick = onItemLongClick
        this.onItemClick = onItemClick
        this.onSelectionChange = onSelectionChange
    }

    /**
     * Shared by the dashboard and access-order lists. Callers must pass values whose types match
     * the casts of the branch that mode selects, or invoke throws ClassCastException.
     */
    constructor(
        sectionTitle: Any?,
        sectionSubtitle: Any?,
        submitLabel: Any?,
        linkLabel: Any?,
        onItemLongClick: Any?,
        context: Context?,
        onItemClick: Any?,
        onSelectionChange: MutableState<*>?,
        mode: Int
    ) {
        this.mode = mode
        this.sectionTitle = sectionTitle
        this.sectionSubtitle = sectionSubtitle
        this.submitLabel = submitLabel
        this.linkLabel = linkLabel
        this.onItemLongClick = onItemLongClick
        // The Context is stored in branch, and both non-booking branches cast it back to Context?.
        this.branch = context
        this.onItemClick = onItemClick
        this.onSelectionChange = onSelectionChange
    }

    override fun invoke(LazyColumn: LazyListScope): Unit {
        when (mode) {
            0 -> {
                // Every cast here allows null except the vehicle list. Mode 0 therefore needs
                // sectionSubtitle to be a non-null ArrayList, or the cast throws.
                val dashboard = sectionTitle as TollTagDashboard?
                val vehicleItems = sectionSubtitle as ArrayList<*>
                val onVehicleClick = submitLabel as Function0<*>?
                val vehicle = linkLabel as Vehicle?
                val onAction = onItemLongClick as Function2<*, *, *>?
                val context = branch as Context?
                val handler = onItemClick as DashboardHandler?
                val footerState = onSelectionChange as MutableState<*>?
                LazyColumn.item(content = itemContent(composableLambdaInstance(391098170, true, ComposeVehicleLambda(onVehicleClick, vehicle, 3))))
                // The rejected-billing banner appears only when that configuration is non-null; a
                // null dashboard also skips it.
                if (dashboard?.rejectedBillingConfiguration != null) {
                    LazyColumn.item(content = itemContent(composableLambdaInstance(2070541525, true, ComposeVisibilityLambda(2, onAction))))
                }
                // Either condition adds the pending banner. For example, a null pendingOrder with
                // tagStatus "PAYMENT_PENDING" still shows it, while a null dashboard makes both
                // checks false.
                if (dashboard?.pendingOrder != null || dashboard?.tagStatus == "PAYMENT_PENDING") {
                    LazyColumn.item(content = itemContent(composableLambdaInstance(1771645580, true, ComposeVisibilityLambda(3, onAction))))
                }
                LazyColumn.item(content = itemContent(composableLambdaInstance(-1560682575, true, ScreenContentLambda(11, dashboard, onAction))))
                LazyColumn.item(content = itemContent(composableLambdaInstance(928781426, true, i_2(onAction, dashboard, context, handler, 9))))
                // Adds one row per vehicleItems entry, with null keys and DashboardItemTypeFactory
                // giving each row's content type; an empty list adds no rows.
                LazyColumn.items(
                    vehicleItems.size,
                    null,
                    DashboardItemTypeFactory(vehicleItems, 0),
                    indexedItemContent(composableLambdaInstance(2039820996, true, DashboardItemContent(vehicleItems, onAction)))
                )
                // The comparison with true treats a null dashboard or a null flag as off.
                if (dashboard?.tagReplacement == true) {
                    LazyColumn.item(content = itemContent(TagComposables.tagReplacementItem))
                }
                // The footer, bound to footerState, is added unconditionally as the last item.
                LazyColumn.item(content = itemContent(composableLambdaInstance(-876721869, true, ComposeNotificationFooterLambda(footerState, 15))))
            }
            1 -> {
                val availabilityItem = sectionTitle as BookingAvailabilityItem?
                val startLabel = sectionSubtitle as String?
                val endLabel = linkLabel as String?
                val availability = branch as BookingAvailability?
                val onHeaderAction = submitLabel as Function0<*>?
                val onAction = onItemLongClick as Function2<*, *, *>?
                val onFareClick = onItemClick as Function1<*, *>?
                val onFareDetails = onSelectionChange as Function1<*, *>?
                LazyColumn.item(content = itemContent(composableLambdaInstance(-1179091550, true, BookingHeaderContent(2, onHeaderAction))))
                // A null availabilityItem gives a null calendarType, which falls into the first
                // case below.
                val calendarType = availabilityItem?.calendarType
                // Any type other than these two always gets calendar variant 1. The two date-time
                // types get variant 0 only when both labels are non-empty, so "DATETIME" with
                // endLabel "" adds no calendar item.
                if (calendarType != "DATETIME" && calendarType != "TIME_INTERVAL_DATE") {
                    LazyColumn.item(content = itemContent(composableLambdaInstance(-1030446621, true, CalendarContent(availabilityItem, startLabel, endLabel, 1))))
                } else if (!startLabel.isNullOrEmpty() && !endLabel.isNullOrEmpty()) {
                    LazyColumn.item(content = itemContent(composableLambdaInstance(339135029, true, CalendarContent(availabilityItem, startLabel, endLabel, 0))))
                }
                if (availability != null) {
                    val fares = availability.fares
                    // The fares header and its rows are added together, only for non-null fares.
                    // An empty list still shows the header, with zero rows.
                    if (fares != null) {
                        LazyColumn.item(content = itemContent(composableLambdaInstance(1057952710, true, ScreenContentLambda(24, availability, onAction))))
                        LazyColumn.items(
                            fares.size,
                            null,
                            FareKeyFactory(fares, 8),
                            indexedItemContent(composableLambdaInstance(2039820996, true, BookingFareListItemLambda(fares, onFareClick, onFareDetails, fares)))
                        )
                    }
                }
                // The information list is added only when availability, its item and that item's
                // information are all present and information is not empty.
                if (availability != null) {
                    val item = availability.item
                    if (item != null) {
                        val information = item.information
                        if (!information.isNullOrEmpty()) {
                            LazyColumn.item(content = itemContent(composableLambdaInstance(362215628, true, ComposeListLambda(information, 8))))
                        }
                    }
                }
                // The static booking footer is always the last item, whatever the availability
                // data.
                LazyColumn.item(content = itemContent(BookingComposables.footerItem))
            }
            else -> {
                val accessOrderState = sectionTitle as State<*>?
                val onOrderAction = sectionSubtitle as Function1<*, *>?
                val focusManager = submitLabel as FocusManager?
                val formState = linkLabel as State<*>?
                val handler = onItemLongClick as AccessOrderHandler?
                val context = branch as Context?
                val secondState = onItemClick as State<*>?
                val contactState = onSelectionChange as MutableState<*>?
                if (accessOrderState != null) {
                    // The state's current value is read and cast. A null value skips the order
                    // item, and a value that is not a ParkingAccessOrder throws.
                    val order = accessOrderState.value as ParkingAccessOrder?
                    if (order != null) {
                        LazyColumn.item(content = itemContent(composableLambdaInstance(-882286991, true, a_2(onOrderAction, order, 15, focusManager))))
                    }
                }
                // These three items are always added after the optional order item, sharing
                // handler, context and focusManager.
                LazyColumn.item(content = itemContent(composableLambdaInstance(1086001904, true, a_2(formState, handler, 16, focusManager))))
                LazyColumn.item(content = itemContent(composableLambdaInstance(447709223, true, i_2(handler, context, focusManager, secondState, 16))))
                LazyColumn.item(content = itemContent(composableLambdaInstance(1545027112, true, ContactLambda(contactState, 0))))
            }
        }
    }
}
