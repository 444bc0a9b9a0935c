/*
 * Shows a toll tag statement as a paged list grouped by month, with a balance header, a vehicle
 * filter, and a receipt screen that opens when an entry is tapped. Loading is event-driven:
 * loadData posts a GetStatementEvent on the EventBus carrying the page, a page size of 20 and the
 * filtered plate. The DashboardLoadedEvent and ErrorEvent subscribers accept only answers whose
 * request equals requestSent. A loaded page gets month separator entries and display labels, then
 * either replaces the dashboard in balanceState (first page) or is appended to it. Scrolling to
 * the list's end raises balanceState.page and asks for the next page, and a failed load rolls that
 * page back.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.clicks.SectionItem
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.TollTagDashboardItem
import br.com.dormerix.zonaazul.model.TollTagStatementBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import components.LoadingCircularCompose
import components.LoadingViewCompose
import components.ToolBar
import app.events.DashboardLoadedEvent
import common.ErrorEvent
import app.events.ReceiptErrorEvent
import app.events.ReceiptSentEvent
import app.events.SendStatementEmailEvent
import app.events.GetStatementEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.Overlays
import app.core5.UserSession
import statement.HeaderBalance
import statement.HeaderFilter
import statement.StickyHeaderItem
import statement.TagStatementItem
import app.tag.TollTagStatementHandler
import theme.AppTheme
import app.checkout.BalanceHeader
import app.ui2.ComboSelectorView

/**
 * Statement screen whose fields page, lastItem and monthShown carry paging and month-grouping
 * state from one answer to the next, so each page is grouped against the entries of the page
 * before it.
 */
class TollTagStatementActivity : BaseActivity() {

    /** The signed-in session, read once and handed to the analytics user property. */
    private var session: UserSession? = null

    /**
     * The last statement request posted; answers are compared with it using ==, so once a filter
     * change or a scroll posts a newer request, answers to older ones are dropped.
     */
    private var requestSent: GetStatementEvent? = null
    /** The monthly statement e-mail asked last (TollTagStatementHandler sends it); answers to others are ignored. */
    @JvmField
    var tagRequest: SendStatementEmailEvent? = null

    companion object {
        /**
         * A page equal to this value replaces the list and restarts month grouping; any other page
         * is appended.
         */
        const val INITIAL_INDEX = 0

        /** The scaffold's content: the statement list once the first answer came, and the loading overlay (ComposeScreenContent kind 5). */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: TollTagStatementActivity, padding: PaddingValues): Unit? {
            // The list is composed only once refreshingState turns true, which happens on the
            // first answer or error; until then only the loading overlay shows. A month request
            // stores the page and loads without the full overlay, and a tap on an entry opens its
            // receipt by item, with no id.
            with(activity) {
                if (refreshingState.value) {
                    LabsStickyHeader(
                        state = balanceState,
                        onMonthClick = { nextPage ->
                            page = nextPage
                            loadData(false)
                        },
                        onItemClick = { item -> openReceipt(null, item) },
                        onRetry = { item -> openReceipt(null, item) }
                    )
                }
                LoadingViewCompose(loadingState)
            }
            return Unit
        }

        /** The list's last row: a spinner while the next page loads (ComposeScreenContent kind 6). */
        @JvmStatic
        @Composable
        fun statementItem(state: BalanceHeader, scope: LazyItemScope): Unit? {
            // Composed as the list's last row every time, but it draws the 60dp spinner box only
            // while balanceState reports that another page is loading; otherwise the row is empty.
            if (state.isLoadingMore) {
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth()
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingCircularCompose(Modifier.size(30.dp), 3.dp, contentDescription = null)
                }
            }
            return Unit
        }

        /** One entry of the statement, [showDivider] below it; a tap hands the entry to [onClick] (ComposeDashboardLambda). */
        @JvmStatic
        @Composable
        fun renderDashboardItem(item: TollTagDashboardItem, showDivider: Boolean, onClick: Function1<*, *>, scope: LazyItemScope): Unit? {
            // onClick arrives with erased types, so it is cast back to a function taking an entry
            // before the tapped item is passed to it.
            @Suppress("UNCHECKED_CAST")
            TagStatementItem(item, showDivider) { (onClick as (TollTagDashboardItem) -> Any?).invoke(item) }
            return Unit
        }
    }

    // State Management
    private var page = INITIAL_INDEX
    /**
     * Last entry handled in earlier answers; the first entry of the next page is compared with its
     * month, so a page that continues the same month gets no second separator.
     */
    private var lastItem: TollTagDashboardItem? = null
    /**
     * While false, the next entry always gets a separator, even when there is no earlier entry to
     * compare it with; it is reset only when a first page arrives.
     */
    private var monthShown = false
    /** The vehicle the statement is filtered by (null for all); the monthly statement e-mail is asked for its plate. */
    @JvmField
    var vehicle: Vehicle? = null
    /**
     * Vehicle picker, assigned near the end of onCreate after setContent; the filter header's tap
     * handler reads it.
     */
    lateinit var comboSelectorView: ComboSelectorView
    /**
     * Taken from the launching intent; when true it hides the help action, the balance header and
     * the filter, and it is forwarded to the receipt screen as reportProblem.
     */
    private var improperBilling = false
    /** Set once the receipt asked for by the launching intent has been opened. */
    private var deepLinkHandled = false

    // UI State
    private val balanceState: BalanceHeader by viewModels()
    /**
     * Drives LoadingViewCompose, the full-screen overlay, as opposed to the spinner row used while
     * paging.
     */
    private val loadingState = mutableStateOf(false)
    /**
     * False until the first statement answer or error arrives; it gates both the list and the
     * header rows under the toolbar.
     */
    private val refreshingState = mutableStateOf(false)
    /**
     * Label of the filter header, rebuilt by onChangeFilterSelected.
     */
    private val filterState = mutableStateOf<String?>(null)

    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity is started, as the Activity Result API requires; receipt results go to a
     * TollTagStatementHandler.
     */
    private val receiptLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        // The handler implements the raw callback type; it reads the ActivityResult itself.
        @Suppress("UNCHECKED_CAST")
        (TollTagStatementHandler(this) as ActivityResultCallback<ActivityResult>)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        session = UserSession.get()

        // A missing extra, or a null intent, leaves the flag false.
        improperBilling = intent?.getBooleanExtra("improperBilling", false) ?: false

        // Open the receipt requested by the launching intent only once, and not when relaunched from history
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) <= 0 && !deepLinkHandled && savedInstanceState == null) {
            deepLinkHandled = true
            // An absent id or 0 opens nothing; a positive id opens that receipt by id, before the
            // content is set and before the first statement load is posted.
            val autoId = intent.getLongExtra("id", 0L)
            if (autoId > 0L) {
                openReceipt(autoId, null)
            }
        }

        setContent {
            Scaffold(
                contentWindowInsets = WindowInsets.navigationBars,
                topBar = {
                    Column {
                        val context = LocalContext.current
                        ToolBar(
                            title = stringResource(R.string.zul_toll_statement),
                            onBackClick = { finish() },
                            actionType = "HELP",
                            onActionClick = if (!improperBilling) {
                                { openHelp() }
                            } else {
                                null
                            }
                        )
                        // The balance and filter rows appear only after the first answer, together
                        // with the list below them.
                        if (refreshingState.value) {
                            if (!improperBilling) {
                                HeaderBalance(balanceState) { openReceipt(null, it) }
                                Spacer(modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp))
                                // A tap shows the vehicle picker, whose item and header listeners
                                // are TollTagStatementHandler instances bound to this activity.
                                HeaderFilter(filterState.value) { comboSelectorView.showIn(this@TollTagStatementActivity, null) }
                            }
                            Spacer(modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp))
                        }
                    }
                },
                backgroundColor = Color.Transparent
            ) { padding -> scaffoldContent(this@TollTagStatementActivity, padding) }
            // Always enabled, so back closes the screen the same way as the toolbar's back button.
            BackHandler(true) { finish() }
        }

        comboSelectorView = ComboSelectorView(this).apply {
            val items = UserSession.getVehicles(null)
            showList(getString(R.string.history_filter_title), R.layout.item_vehicle_version, 252, items)
            attachSelectionListener(SectionItem("Todos os veículos", 1, R.layout.header_filter, 126), true)
            setItemEventListener(TollTagStatementHandler(this@TollTagStatementActivity))
            setHeaderEventListener(TollTagStatementHandler(this@TollTagStatementActivity))
        }

        // Starts at the first page with no vehicle filter, which posts the first statement request
        // with the full overlay shown.
        page = INITIAL_INDEX
        onChangeFilterSelected(null)
    }

    @Composable
    private fun LabsStickyHeader(
        state: BalanceHeader,
        onMonthClick: ((Int) -> Unit)? = null, // receives the next page to load
        onItemClick: ((TollTagDashboardItem) -> Unit)? = null,
        onRetry: ((TollTagDashboardItem) -> Unit)? = null
    ) {
        // The list state is remembered across recompositions and keys the pagination effect below,
        // so that effect is not restarted each time the dashboard changes.
        val listState = rememberLazyListState()
        val dashboard by state.dashboard.collectAsState()
        val indexedItem = remember { mutableIntStateOf(0) }
        val items = dashboard?.items

        // With null or no entries, the empty state is drawn instead of the list; the list state
        // then has no visible rows, so the pagination effect never asks for another page.
        if (items.isNullOrEmpty()) {
            // Empty State
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))

                Box(
                    modifier = Modifier
                        .size(130.dp)
                        .background(AppTheme.colors.surface, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_history_no_results),
                        contentDescription = "",
                        modifier = Modifier.wrapContentSize()
                    )
                }

                Text(
                    text = stringResource(id = R.string.history_no_results_title),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 15.dp, bottom = 40.dp)
                )

                Spacer(modifier = Modifier.weight(1f))
            }
        } else {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // index counts separators as well as entries; every row but the last gets a
                // divider. For example, with 5 entries lastIndex is 4, so indexes 0 to 3 get one.
                items.forEachIndexed { index, entry ->
                    if (entry.month != null) {
                        // Month separator rows stay pinned while their month is scrolled; a
                        // separator holds only a date, so tapping it opens no receipt
                        stickyHeader {
                            StickyHeaderItem(entry.month) { }
                        }
                    } else {
                        item {
                            TagStatementItem(entry, index < items.lastIndex) { onRetry?.invoke(entry) }
                        }
                    }
                }

                // Pagination loading indicator
                item { statementItem(state, this) }
            }
        }

        // Runs for as long as this composable stays composed and reacts to each change in the last
        // visible row. The spinner row counts in totalItemsCount: with 20 rows plus the spinner
        // the total is 21, so the next page is asked for once index 20 becomes visible. A list
        // shorter than the screen asks at once.
        LaunchedEffect(listState) {
            // Request the next page once the last row becomes visible
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collect { lastVisibleIndex ->
                    val totalCount = listState.layoutInfo.totalItemsCount
                    if (lastVisibleIndex != null && lastVisibleIndex >= totalCount - 1 && !state.isLoadingMore) {
                        // The flag is raised before the request, so further scroll emissions
                        // cannot ask for the same page again until an answer or error clears it.
                        state.isLoadingMore = true
                        // The page is advanced here and copied into the activity's page by
                        // onMonthClick; the error handler undoes it.
                        state.page += 1
                        onMonthClick?.invoke(state.page)
                    }
                }
        }
    }

    /**
     * isLoadMore true shows the full overlay; the filter change passes true, while scrolling
     * passes false and relies on the spinner row. The body asks for the current page with 20
     * entries and the selected plate, or null for all vehicles.
     */
    override fun loadData(isLoadMore: Boolean) {
        if (isLoadMore) showLoading()
        val body = TollTagStatementBody(page, 20, null, null, vehicle?.registrationPlate)
        requestSent = GetStatementEvent().apply { this.value = body }
        EventBus.getDefault().post(requestSent)
    }

    override fun showLoading() {
        loadingState.value = true
    }

    override fun hideLoading() {
        loadingState.value = false
    }

    fun onChangeFilterSelected(vehicle: Vehicle?) {
        this.vehicle = vehicle
        this.page = INITIAL_INDEX

        // Fills the filter title format with the chosen plate, or with the "all" title when no
        // vehicle is given.
        val filterText = String.format(
            getString(R.string.history_filter_button_title),
            vehicle?.let { it.registrationPlate } ?: getString(R.string.history_filter_all_title)
        )
        filterState.value = filterText

        // page was reset above, so the answer replaces the list; month grouping is reset when that
        // answer arrives.
        loadData(true)
    }

    /**
     * Opens a receipt either by id, as for the launching intent, or by item, as for a tapped
     * entry; each extra is added only when given, and reportProblem is always set.
     */
    fun openReceipt(id: Long?, item: TollTagDashboardItem?) {
        val intent = Intent(this, TollTagStatementReceiptActivity::class.java)
        id?.let { intent.putExtra("id", it) }
        item?.let { intent.putExtra("tollTagDashboardItem", it) }
        intent.putExtra("reportProblem", improperBilling)
        receiptLauncher.launch(intent)
        applyForwardTransition()
    }

    @Subscribe
    fun onEvent(event: DashboardLoadedEvent) {
        val dashboard = event.dashboard
        // Answers to any request other than the latest are ignored.
        if (event.request == requestSent) {
            // Shows the list and headers from now on, even when this page is empty.
            refreshingState.value = true
            hideLoading()

            // A fresh first page starts its month grouping anew
            if (page == INITIAL_INDEX) {
                monthShown = false
                lastItem = null
            }

            val items = dashboard.items
            val itemsWithMonths = ArrayList<TollTagDashboardItem>()

            if (items != null) {
                for (item in items) {
                    // An unparseable or missing date becomes -1 and is compared as that instant.
                    val time = CurrencyFormatter.parseDate(item.createdAt)?.time ?: -1L
                    // With no earlier entry this falls back to the item's own time, so the months
                    // match and only monthShown decides whether a separator is added.
                    val lastItemTime = CurrencyFormatter.parseDate(lastItem?.createdAt)?.time ?: time

                    // Both calendars below are built in this one zone, so year and month are
                    // compared on the same basis.
                    val timeZoneId = SimpleDateFormat("ZZZZ", Locale.getDefault())
                        .format(System.currentTimeMillis())
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))

                    // Cloned before either time is set, so the two calendars hold separate
                    // instants.
                    val lastCalendar = calendar.clone() as Calendar
                    calendar.time = Date(time)
                    lastCalendar.time = Date(lastItemTime)

                    // Example: entries dated 30 Mar, 2 Mar and 28 Feb give a separator, 30 Mar, 2
                    // Mar, a separator, then 28 Feb. If the next page starts on 27 Feb, lastItem
                    // is 28 Feb, so no separator is added. The year check keeps the same month of
                    // two different years apart.
                    if (lastCalendar[Calendar.YEAR] != calendar[Calendar.YEAR] || lastCalendar[Calendar.MONTH] != calendar[Calendar.MONTH] || !monthShown) {
                        // The separator entry is built from the item's createdAt; entries with a
                        // month render as pinned headers in the list.
                        itemsWithMonths.add(TollTagDashboardItem(item.createdAt))
                        monthShown = true
                    }

                    item.formattedDate = CurrencyFormatter.formatDate(this, item.createdAt)

                    // Known types get fixed Portuguese labels. BALANCE wraps the formatted day in
                    // highlight tags for the row to style, and any other type shows the merchant
                    // name.
                    val descriptionLabel = when (item.type) {
                        "REFUND" -> "Estorno"
                        "TAG_ACTIVATED" -> "Ativação de tag"
                        "TAG_REQUESTED" -> "Solicitação de tag"
                        "FEE" -> "Taxa de recarga"
                        "BALANCE" -> "Saldo no dia <highlight>" + CurrencyFormatter.formatDay(item.createdAt) + "</highlight>"
                        "CREDIT" -> "Recarga de crédito"
                        else -> item.merchantName
                    }

                    item.formattedLabel = descriptionLabel

                    itemsWithMonths.add(item)
                    lastItem = item
                }
            }

            // The dashboard's items are replaced by the grouped list before it is shown or merged.
            dashboard.items = itemsWithMonths

            // A first page replaces the whole dashboard and resets the scroll page counter and
            // loading flag.
            if (page == INITIAL_INDEX) {
                val viewModel = balanceState
                viewModel.isLoadingMore = false
                viewModel.page = 0
                viewModel.dashboardState.value = dashboard
                return
            }

            val viewModel = balanceState
            val currentDashboard = viewModel.dashboardState.value
            // A later page keeps every field of the dashboard already shown, including balance and
            // totalPages, and only concatenates the items, old ones first.
            if (currentDashboard != null) {
                val oldItems = currentDashboard.items ?: emptyList()
                val newItems = dashboard.items ?: emptyList()
                val total = oldItems + newItems
                viewModel.dashboardState.value = TollTagDashboard(
                    balance = currentDashboard.balance,
                    tagStatus = currentDashboard.tagStatus,
                    tagSerialNumber = currentDashboard.tagSerialNumber,
                    pendingOrder = currentDashboard.pendingOrder,
                    rejectedBillingConfiguration = currentDashboard.rejectedBillingConfiguration,
                    hasTransactions = currentDashboard.hasTransactions,
                    termsUrl = currentDashboard.termsUrl,
                    totalPages = currentDashboard.totalPages,
                    items = total,
                    billingInfo = currentDashboard.billingInfo,
                    tagOrder = currentDashboard.tagOrder
                )
            } else {
                // With nothing shown yet, the page is taken as a fresh dashboard.
                viewModel.isLoadingMore = false
                viewModel.page = 0
                viewModel.dashboardState.value = dashboard
            }
            viewModel.isLoadingMore = false
        }
    }

    @Subscribe
    fun onEvent(event: ErrorEvent) {
        // Errors for any request other than the latest are ignored.
        if (event.request == requestSent) {
            refreshingState.value = true
            // Undoes the page advanced by scrolling. For example, if page 3 fails, both counters
            // go back to 2, and the next time the end is reached, page 3 is asked for again.
            if (balanceState.isLoadingMore) {
                balanceState.isLoadingMore = false
                balanceState.page -= 1
                page = balanceState.page
            }
            handleError(event)
            hideLoading()
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ReceiptSentEvent) {
        // Sticky, so an answer posted before this subscriber registered is still delivered. Only
        // the answer to the current e-mail request is handled, and it is removed so it is not
        // delivered again on a later registration.
        if (event.request == tagRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            hideLoading()
            Overlays.show(this, null).showMessage(
                getString(R.string.history_detail_receipt_confirmation_title),
                getString(R.string.send_receipt_confirmation_message),
                300L,
                null
            )
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ReceiptErrorEvent) {
        // Same matching and sticky removal as the success case, but an error dialog is shown
        // instead of the confirmation.
        if (event.request == tagRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }
}
