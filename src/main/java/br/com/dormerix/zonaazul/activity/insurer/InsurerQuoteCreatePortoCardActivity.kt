/*
 * Shows a card form for an insurance quote. onCreate shows the loading view and posts a
 * QuoteRequest built from the vehicle plate and requestId to EventBus. Only a FormPortoResult or
 * SyncFailureEvent whose request equals the stored one is acted on: it hides the loading and then
 * either fills the form state and tracks the screen, or shows an error dialog. Paying opens a
 * confirmation sheet. Dismissing the sheet launches InsurerRequestQuoteActivity, and any answer
 * from it closes this screen with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.insurer

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.activity.result.contract.ActivityResultContracts
import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import app.events.FormPortoResult
import app.events.SyncFailureEvent
import app.events.QuoteRequest
import app.insurance.ui.BaseFormActivity
import insurance.InsuranceQuoteCreatePortoCard
import app.sheets.InsurerConfirmationSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

class InsurerQuoteCreatePortoCardActivity : BaseFormActivity(0) {

    /**
     * Null until a matching FormPortoResult arrives, so the form composable first receives null.
     */
    private val formState = mutableStateOf<FormPorto?>(null)

    /**
     * The result code and data are ignored, so any return from the launched screen finishes this
     * one with RESULT_OK and its own intent (REQUEST_CODE 205), which the quote screen tells apart.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(RESULT_OK, intent)
        finish()
    }

    lateinit var confirmationBottomSheet: InsurerConfirmationSheet

    /**
     * Kept so replies can be matched with ==, which uses QuoteRequest's equals. Replies for any
     * other request are ignored.
     */
    private var quoteRequest: QuoteRequest? = null

    // --- COMPOSE ---

    @Composable
    private fun rootContent() {
        Scaffold(
            backgroundColor = AppTheme.colors.background,
            topBar = { toolbarContent() },
            content = { bodyContent(it) }
        )
    }

    @Composable
    private fun toolbarContent() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Back goes through onBackPressed, so an open confirmation sheet closes before the
            // screen does. The action finishes the screen with no result.
            ToolBar(
                title = stringResource(id = R.string.insurer_quotation_porto_bank_navigation_title),
                onBackClick = { onBackPressed() },
                onActionClick = { cancelClickEvent() }
            )
        }

    }

    companion object {
        /** The card form inside the scaffold's padding (ScreenPaddingLambda kind 21). */
        @JvmStatic
        @Composable
        fun bodyContent(activity: InsurerQuoteCreatePortoCardActivity, paddingValues: PaddingValues): Unit? {
            activity.bodyContent(paddingValues)
            return Unit
        }
    }

    @Composable
    private fun bodyContent(paddingValues: PaddingValues) {
        InsuranceQuoteCreatePortoCard(
            modifier = Modifier.padding(paddingValues),
            formPorto = formState.value,
            onBackClick = { onBackPressed() },
            onPayClick = { onSubmitButtonClick() }
        )

        // Emitted after the form inside the same content and driven by loadingState, which
        // showLoading and hideLoading change.
        LoadingViewCompose(isLoading = loadingState)

    }

    // --- LIFE CYCLE ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            rootContent()
        }
        // Must be assigned in onCreate because onBackPressed reads this lateinit field. Confirming
        // the sheet opens the card's application form, whose answer comes to resultLauncher.
        confirmationBottomSheet = InsurerConfirmationSheet(this).apply {
            setDismissEventListener { resultLauncher.launch(Intent(this@InsurerQuoteCreatePortoCardActivity, InsurerRequestQuoteActivity::class.java)) }
        }
        // The loading is shown before the request is posted, so it is already visible when a reply
        // could come back.
        createPortalCardRxPrice()

        // A null vehicle gives a null plate in the request.
        quoteRequest = QuoteRequest(vehicle?.registrationPlate, requestId)
        EventBus.getDefault().post(quoteRequest)
    }

    override fun onBackPressed() {
        // While the sheet is open, back only closes the sheet and the screen stays.
        if (confirmationBottomSheet.open) {
            confirmationBottomSheet.close()
            return
        }
        super.onBackPressed()
    }

    // --- PRIVATE METHODS ---

    private fun onSubmitButtonClick() {
        // The sheet receives status 2 and this screen's requestId. Its dismissal then launches the
        // application form.
        val confirmationStatus = ConfirmationStatus()
        confirmationStatus.status = 2
        confirmationStatus.requestId = requestId
        confirmationBottomSheet.show(confirmationStatus, null)
    }

    @Subscribe
    fun onEvent(event: FormPortoResult) {
        // A reply for another request leaves the loading view on screen.
        if (event.request == quoteRequest) {
            hideLoading()
            formState.value = event.form
            // A null form clears the state and skips tracking.
            formState.value?.let {
                // The screen name combines the normalized form title with the quote screen string.
                val screen = AnalyticsTracker.buildScreenName(
                    CurrencyFormatter.normalize(it.title, false),
                    R.string.screen_insurance_quote,
                    this
                )
                AnalyticsTracker.getInstance(this).trackScreen(this, screen, analyticsProperties)
            }
        }
    }

    @Subscribe
    fun onEvent(event: SyncFailureEvent) {
        if (event.request == quoteRequest) {
            // The loading is hidden before the error dialog, so the spinner does not stay behind
            // the dialog.
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    // The form of the card's price is asked for right after; the loading shows until it comes.
    private fun createPortalCardRxPrice() {
        showLoading()
    }

    private fun cancelClickEvent() {
        // No result is set here, so the caller receives the default RESULT_CANCELED.
        finish()
    }
}
