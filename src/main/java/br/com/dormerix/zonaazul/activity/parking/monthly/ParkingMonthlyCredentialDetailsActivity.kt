/*
 * Shows a monthly credential's details, loaded over EventBus. onCreate reads the extras and hands
 * drawing to CredentialDetailsContent. onStart calls loadData, so every return to the screen
 * fetches the data again. Each load posts a fresh InvoicesEvent and keeps it, and only an
 * InvoicesLoaded or FailureEvent carrying that same object is applied. composeContent builds the
 * Scaffold and fills its bars and body through CredentialDetailsContent.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import activity.base.BaseActivity4
import app.events.FailureEvent
import app.events.InvoicesEvent
import app.events.InvoicesLoaded
import app.parking.monthly.CredentialDetailsContent
import app.parking.monthly.CredentialDetailsLambda
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * A monthly credential's details (opened from the monthly dashboard with "credentialId"): its
 * payment history (its invoices, loaded with InvoicesEvent each time the screen starts) and its
 * bottom card, under the plan's tool bar with help. Drawn
 * through CredentialDetailsContent (0 screen, 1 tool bar, 2 body, 3 footer) and
 * CredentialDetailsLambda.
 */
class ParkingMonthlyCredentialDetailsActivity : BaseActivity4() {

    /**
     * Null when the intent has no "credentialId" extra; loadData still posts its request in that
     * case.
     */
    var credentialId: Long? = null
    var idPath: String? = null

    @JvmField
    val details = mutableStateOf<CredentialDetails?>(null)

    private var request: InvoicesEvent? = null

    /** The screen's modal sheet (hidden until one is shown) and the scope that hides it; back hides an open sheet first (ScreenBackCallback kind 5). */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Both fields are set by composeContent during composition. Reading either one before the
     * first composition throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentialId = if (intent.hasExtra("credentialId")) intent.getLongExtra("credentialId", 0L) else null
        idPath = intent.getStringExtra("idPath")
        setContent { CredentialDetailsContent(this, 0).invoke(currentComposer, 0) }
    }

    override fun onStart() {
        super.onStart()
        loadData(true)
    }

    override fun loadData(reload: Boolean) {
        // reload only decides whether loading is shown; the request goes out either way.
        if (reload) showLoading()
        request = InvoicesEvent(credentialId).also { EventBus.getDefault().post(it) }
    }

    @Subscribe
    fun onEvent(event: InvoicesLoaded) {
        // Answers to an earlier load, such as one started by a previous onStart, are ignored.
        if (event.request !== request) return
        hideLoading()
        details.value = event.details
    }

    @Subscribe
    fun onEvent(event: FailureEvent) {
        if (event.request !== request) return
        handleError(event)
    }

    companion object {
        @JvmStatic
        @Composable
        fun composeContent(activity: ParkingMonthlyCredentialDetailsActivity): Unit? {
            // rememberModalBottomSheetState returns the same remembered state across
            // recompositions, so the field keeps pointing at one sheet state.
            activity.modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            activity.scope = rememberCoroutineScope()
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = { CredentialDetailsContent(activity, 1).invoke(currentComposer, 0) },
                    bottomBar = { CredentialDetailsContent(activity, 3).invoke(currentComposer, 0) },
                ) { padding -> credentialDetailsContent(activity, padding) }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun composeToolbar(activity: ParkingMonthlyCredentialDetailsActivity): Unit? {
            // Back goes through onBackPressedDispatcher, so any registered callback gets it before
            // the screen closes. Help opens with "MONTHLY_PARKING" and a null second argument.
            ToolBar(
                title = "Plano e Pagamento",
                modifier = Modifier,
                onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                actionType = "HELP",
                onActionClick = { activity.openHelp("MONTHLY_PARKING", null) },
            )
            return Unit
        }

        @JvmStatic
        @Composable
        fun composeBody(activity: ParkingMonthlyCredentialDetailsActivity): Unit? {
            // details stays null until the first InvoicesLoaded and is passed to the lambdas as
            // null until then.
            val details = activity.details.value
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The body stacks lambda 1 above lambda 0 in one scrolling column. The footer
                // draws lambda 2 from the same details.
                CredentialDetailsLambda(details, 1).invoke(currentComposer, 0)
                CredentialDetailsLambda(details, 0).invoke(currentComposer, 0)
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun composeFooter(activity: ParkingMonthlyCredentialDetailsActivity): Unit? {
            CredentialDetailsLambda(activity.details.value, 2).invoke(currentComposer, 0)
            return Unit
        }

        @JvmStatic
        @Composable
        fun credentialDetailsContent(activity: ParkingMonthlyCredentialDetailsActivity, padding: PaddingValues): Unit? {
            // The Scaffold's padding is applied here, which keeps the body clear of the tool bar
            // and the footer.
            Column(Modifier.padding(padding)) { CredentialDetailsContent(activity, 2).invoke(currentComposer, 0) }
            return Unit
        }
    }
}
