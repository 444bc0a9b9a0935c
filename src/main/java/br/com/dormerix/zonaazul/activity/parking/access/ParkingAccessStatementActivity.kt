package br.com.dormerix.zonaazul.activity.parking.access

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.events.AccessStatementFailure
import app.events.AccessStatementRequest
import app.events.AccessStatementResult
import app.ui.LoadingViewCompose
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import booking.compose.BookingScreenLambda
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * The statement of one parking access (LOCATION_ID_EXTRA): asks ServiceEventHandlerB for it on
 * start and again when a menu item is picked (SwitchFunction kind 19 sets [selectedItemId] and
 * calls [reload]); back closes it (BackPressHandler).
 */
class ParkingAccessStatementActivity : BaseActivity4() {

    companion object {
        const val LOCATION_ID_EXTRA = "locationId"

        /** Read by ActionDispatcher kind 22 for the statement items; never changed. */
        @JvmField
        val classFlag = 0

        /** The scaffold's content: the statement once it has come, inside the bars' [padding] (Unit? for BookingScreenLambda, which returns it). */
        @JvmStatic
        @Composable
        fun statementScreenContent(activity: ParkingAccessStatementActivity, padding: PaddingValues): Unit? {
            val items = activity.statement.value?.items.orEmpty()
            if (items.isEmpty() && !activity.isLoading.value) {
                Text(
                    stringResource(R.string.s2a_parking_access_statement_empty),
                    modifier = Modifier.padding(padding),
                )
            }
            LazyColumn(Modifier.padding(padding)) {
                items(items) { item -> BookingScreenLambda(item, 21).invoke(this, currentComposer, 0) }
            }
            LoadingViewCompose(activity.isLoading)
            return Unit
        }

        /** A line of the statement as a list item: its title and value (BookingScreenLambda 21). */
        @JvmStatic
        @Composable
        fun statementItemContent(item: ParkingAccessStatementItem, scope: LazyItemScope): Unit? {
            Text(item.title.orEmpty(), modifier = Modifier.padding(16.dp))
            item.value?.let { Text(CurrencyFormatter.formatCurrency(it, false), modifier = Modifier.padding(horizontal = 16.dp)) }
            Divider()
            return Unit
        }
    }

    /** The menu item picked last (null for none); the next [reload] is for it. */
    @JvmField
    var selectedItemId: Int? = null

    @JvmField
    val statement: MutableState<ParkingAccessStatement?> = mutableStateOf(null)

    @JvmField
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /** The request whose answer is awaited; answers to others are ignored. */
    private var statementRequest: AccessStatementRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.zul_parking_access),
                            onBackClick = {
                                finish()
                                applyExitAnimation()
                            },
                        )
                    },
                ) { statementScreenContent(this, it) }
            }
        }
        reload(true)
    }

    /** Asks for the statement again; [showLoading] covers the screen while it comes. */
    fun reload(showLoading: Boolean) {
        if (showLoading) showLoading()
        val locationId = selectedItemId?.toLong()
            ?: if (intent.hasExtra(LOCATION_ID_EXTRA)) intent.getLongExtra(LOCATION_ID_EXTRA, 0L) else null
        val request = AccessStatementRequest(locationId)
        statementRequest = request
        EventBus.getDefault().post(request)
    }

    override fun showLoading() {
        isLoading.value = true
    }

    override fun hideLoading() {
        isLoading.value = false
    }

    @Subscribe
    fun onEvent(event: AccessStatementResult) {
        if (event.request !== statementRequest) return
        hideLoading()
        statement.value = event.parkingAccessStatement
    }

    @Subscribe
    fun onEvent(event: AccessStatementFailure) {
        if (event.request !== statementRequest) return
        hideLoading()
    }
}
