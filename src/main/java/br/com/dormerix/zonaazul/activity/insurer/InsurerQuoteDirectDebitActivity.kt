/*
 * Runs an insurer quote screen paid by direct debit. onCreate shows loading and posts a
 * QuoteRequest on the EventBus, and the matching QuotesLoadedEvent fills the quotes state that the
 * Compose form reads, using only the first quote. Submitting opens DirectDebitActivity. A
 * successful result there is turned into an InsurerFormAnswersEvent and posted. Bus replies are
 * matched by request equality: a checkout answer stores its body on the intent and finishes with
 * RESULT_OK, while a quote or checkout failure hides loading and shows an error dialog.
 */
package br.com.dormerix.zonaazul.activity.insurer

import br.com.dormerix.zonaazul.activity.WebViewActivity as WebActivity
import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.activity.result.contract.ActivityResultContracts
import app.events.ActionAnswerEvent as DirectDebitCheckoutEvent
import app.events.InsurerFormAnswersEvent
import app.events.InsurerFormAnswersEvent2
import app.events.QuoteErrorEvent
import app.events.QuoteRequest
import app.events.QuotesLoadedEvent
import app.events.ActionFailureEvent as CheckoutErrorEvent
import app.forms.FormFieldModel
import app.insurance.ui.BaseFormActivity
import app.insurance.ui.DirectDebitSubmitAction
import br.com.dormerix.zonaazul.model.PreferredBank
import insurance.InsurerQuoteDirectDebit
import theme.AppTheme
import components.LoadingViewCompose
import components.ToolBar
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InsurerQuoteDirectDebitActivity : BaseFormActivity(0) {
    /**
     * Stays null until onCreate, and QuoteErrorEvent and QuotesLoadedEvent replies are handled
     * only when their request equals it.
     */
    private var quoteRequest: QuoteRequest? = null
    /**
     * Set by sendCheckout, and compared alongside answersEvent by both checkout handlers.
     */
    private var checkoutRequest: InsurerFormAnswersEvent? = null
    // Set and posted by DirectDebitSubmitAction; bus replies are matched against it.
    var answersEvent: InsurerFormAnswersEvent2? = null

    /**
     * The form reads only its current value through invokeContent.
     */
    val formState = mutableStateOf(FormFieldModel())
    /**
     * Stays null until quotes arrive, and a quote error leaves it null; every reader takes only
     * firstOrNull().
     */
    private val quotes = mutableStateOf<List<FormQuote>?>(null)
    /**
     * The state holder itself is passed to the composable, not its value, so the form can read and
     * replace it.
     */
    private val directDebitState = mutableStateOf<DirectDebit?>(null)

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        when (activityResult.resultCode) {
            // The DirectDebit from the child screen is copied onto this screen's own intent, so
            // the caller receives it together with RESULT_OK once the checkout is answered.
            DirectDebitActivity.DIRECT_DEBIT_SUCCESS -> {
                // A missing extra gives null, and sendCheckout still posts, with all three account
                // fields null.
                val debit = activityResult.data?.getSerializableExtraCompat<DirectDebit?>(Manager.Debit)
                intent.putExtra(Manager.Debit, debit)
                sendCheckout(debit)
            }

            // Only the result is set and the screen stays open; any other result code is ignored.
            DirectDebitActivity.DIRECT_DEBIT_ERROR,
            DirectDebitActivity.DIRECT_DEBIT_CANCELED,
            -> setResult(Activity.RESULT_CANCELED)
        }
    }

    /** The bank picked in the bank search, which the account form starts with. */
    var bank: PreferredBank? = null

    // DirectDebitSubmitAction launches the bank search; the bank picked comes back as SEARCH_EXTRA.
    val searchBankLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The bank is replaced only on RESULT_OK, so a cancelled search keeps the earlier
            // pick.
            bank = result.data?.getParcelableExtra("SEARCH_EXTRA")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Scaffold(
                topBar = {
                    Column {
                        val title = stringResource(id = R.string.insurer_quotation_navigation_title)

                        ToolBar(
                            title = title,
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            onActionClick = ::directDebitCancel,
                        )
                    }
                },
                backgroundColor = AppTheme.colors.systemBackground,
            ) { paddingValues -> invokeContent(this, paddingValues) }
        }

        // The overlay stays up until a matching QuotesLoadedEvent or QuoteErrorEvent hides it.
        showLoading()

        quoteRequest = QuoteRequest(vehicle?.registrationPlate, selectVehicleSheet)
        EventBus.getDefault().post(quoteRequest)
    }

    private fun directDebitMore() {
        // Before quotes load, partner is null, so the title falls back to insurer_title and pdfUrl
        // is null.
        val partner = quotes.value
            ?.firstOrNull()
            ?.partner
        val pdfUrl = partner?.metadata?.directDebitTermConditionPdf

        WebActivity.open(
            this,
            getString(
                R.string.parkingForm_directDebit_apply,
                partner?.name ?: getString(R.string.insurer_title),
            ),
            pdfUrl,
        )
    }

    private fun directDebitSubmit() {
        val partner = quotes.value
            ?.firstOrNull()
            ?.partner

        // Passes a null bank name when nothing was picked in the bank search.
        DirectDebitActivity.open(this, resultLauncher, partner, bank?.name)
    }

    /** Sends the pre-checkout to be paid by direct debit from [debit]'s account; its answer closes the screen. */
    private fun sendCheckout(debit: DirectDebit?) {
        showLoading()
        // For example, a debit with bank b, agency g and account c is sent as the body map
        // {Manager.Debit: {bank: b, agency: g, account: c}}.
        val account = mapOf("bank" to debit?.bank, "agency" to debit?.agency, "account" to debit?.account)
        checkoutRequest = InsurerFormAnswersEvent(
            InsurerFormAnswersBody(vehicle?.registrationPlate, null, mapOf(Manager.Debit to account), selectVehicleSheet as Int?),
        )
        EventBus.getDefault().post(checkoutRequest)
    }

    private fun directDebitCancel() {
        // Finishes at once, even while a request is in flight; later replies then find no screen
        // to update.
        setResult(Activity.RESULT_CANCELED)

        finish()
    }

    @Subscribe
    fun onEvent(event: DirectDebitCheckoutEvent) {
        // Bus events are delivered to every subscriber, so only replies to this screen's
        // answersEvent or checkoutRequest are handled.
        if (event.request == answersEvent || event.request == checkoutRequest) {
            hideLoading()

            val directDebitCheckout = event.body as java.io.Serializable?
            intent.putExtra("directDebitCheckout", directDebitCheckout)
            setResult(Activity.RESULT_OK, intent)

            finish()
            // Runs after finish() so the transition animation applies to this screen closing.
            applyExitAnimation()
        }
    }

    @Subscribe
    fun onEvent(event: QuoteErrorEvent) {
        // Only the quote request's failure is handled here; quotes stays null, so the form keeps a
        // null quote.
        if (event.request == quoteRequest) {
            hideLoading()

            DialogHelper.showError(
                this,
                event,
                1,
                screenName,
            )
        }
    }

    @Subscribe
    fun onEvent(event: QuotesLoadedEvent) {
        if (event.request == quoteRequest) {
            hideLoading()

            // Replacing the state recomposes the form with the new first quote.
            quotes.value = event.response
        }
    }

    @Subscribe
    fun onEvent(event: CheckoutErrorEvent) {
        // On a checkout failure the screen stays open so the user can submit again; a Debit extra
        // already put on the intent stays there.
        if (event.request == answersEvent || event.request == checkoutRequest) {
            hideLoading()

            DialogHelper.showError(
                this,
                event,
                1,
                screenName,
            )
        }
    }

    companion object {
        const val REQUEST_CODE = 0

        /** The scaffold's content: the direct debit form of the first quote and the loading overlay (ScreenPaddingLambda kind 23). */
        @JvmStatic
        @Composable
        fun invokeContent(activity: InsurerQuoteDirectDebitActivity, paddingValues: PaddingValues): Unit? {
            // The companion can reach the activity's private formState, quotes and methods because
            // it is declared inside the class.
            with(activity) {
                InsurerQuoteDirectDebit(
                    modifier = Modifier.padding(paddingValues),
                    formState = formState.value,
                    quote = quotes.value?.firstOrNull(),
                    onClickMore = activity::directDebitMore,
                    onClickSubmit = activity::directDebitSubmit,
                    directDebitState = directDebitState,
                    onClickBank = { DirectDebitSubmitAction(activity, 3).invoke() },
                )
                // Drawn after the form in the same scope, so when loading is visible it shows over
                // the form.
                LoadingViewCompose(loadingState)
            }
            // The declared type is Unit?, but the function returns Unit every time.
            return Unit
        }
    }
}
