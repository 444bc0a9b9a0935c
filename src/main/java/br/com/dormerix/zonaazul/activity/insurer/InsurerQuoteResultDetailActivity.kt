/*
 * Shows one insurance quote from the intent extras in a Compose scaffold with a toolbar, and lets
 * the user select the quote, open the insurer detail or ask for a live chat. onCreate reads the
 * "quote", "callToAction" and "enabledLiveChat" extras into fields before setContent, so the
 * composables read them on the first composition. A chat request stores the request object
 * returned by sendAgentEmail in chatRequestId and shows loading. The two EventBus subscribers then
 * act only on events whose request equals that object: a requested event opens the chat-requested
 * screen, and an error event shows an error dialog.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dispatch.AnalyticsTracker
import app.events.InsuranceChatRequestEvent
import app.events.InsuranceChatRequestedEvent
import app.events.InsuranceChatErrorEvent
import app.insurance.ui.BaseFormActivity
import insurance.QuoteResultDetail
import components.ToolBar
import components.LoadingViewCompose
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

class InsurerQuoteResultDetailActivity : BaseFormActivity(0){

    /**
     * Null when the intent has no "quote" extra; toShowInsurerDetail then opens nothing.
     */
    private var quote: InsuranceQuote? = null
    private var callToAction: FormCallToAction? = null
    /**
     * Passed to QuoteResultDetail as enableLiveChat; false when the extra or the intent is
     * missing.
     */
    private var liveChatEnabled: Boolean = false

    /**
     * The request object from sendAgentEmail; both onEvent handlers compare incoming events
     * against it, so results of other requests are ignored.
     */
    private var chatRequestId: InsuranceChatRequestEvent? = null

    companion object {
        /** The quote detail inside the scaffold's padding (ScreenPaddingLambda kind 26). */
        @JvmStatic
        @Composable
        fun renderBody(activity: InsurerQuoteResultDetailActivity, values: PaddingValues): Unit? {
            activity.renderBody(values)
            return Unit
        }
    }

    @Composable
    private fun renderBody(values: PaddingValues) {
        // The callbacks are method references on this activity, simuleAgain is passed as null, and
        // the insurer-detail lambda ignores both of its arguments.
        QuoteResultDetail(
            modifier = Modifier.padding(values),
            quote = quote,
            callToAction = callToAction,
            selectQuote = ::toSelectQuote,
            simuleAgain = null,
            enableLiveChat = liveChatEnabled,
            startLiveChat = ::toHireAgent,
            showInsurerDetail = { _, _ -> toShowInsurerDetail() },
        )
        // Composed after the detail in the same content lambda, driven by the inherited
        // loadingState that showLoading and hideLoading toggle.
        LoadingViewCompose(loadingState)
    }

    @Composable
    private fun renderToolbar() {
        Column(modifier = Modifier) {
            ToolBar(
                title = stringResource(id = R.string.insurer_quotation_navigation_title),
                onBackClick = ::toBack,
                actionType = "HELP",
                onActionClick = ::toHelp
            )
        }
    }

    @Composable
    private fun renderScreen() {
        Scaffold(
            topBar = @Composable { renderToolbar() },
            backgroundColor = AppTheme.colors.background,
        ) { values -> renderBody(values) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android 13 (TIRAMISU) and later the class-typed getParcelableExtra overload is used;
        // older versions use the untyped one.
        quote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("quote", InsuranceQuote::class.java)
        } else {
            intent?.getParcelableExtra("quote")
        }
        callToAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("callToAction", FormCallToAction::class.java)
        } else {
            intent?.getParcelableExtra("callToAction")
        }
        liveChatEnabled = intent?.getBooleanExtra("enabledLiveChat", false) ?: false
        val screenName = AnalyticsTracker.buildScreenName("quotation_results/item-detail/", R.string.screen_insurance, this)
        // Runs on every onCreate, so a recreated activity tracks the screen again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName, inputs as Map<*, *>?)
        setContent { renderScreen() }
    }

    private fun toBack() {
        onBackPressed()
    }

    private fun toHelp() {
        onHaptic()
        openHelp()
    }

    private fun toSelectQuote() {
        onHaptic()
        val intent = Intent(this, InsurerQuoteHireDriverActivity::class.java)
        // Forwards the same quote, which may be null, under the "quote" key.
        intent.putExtra("quote", quote)
        startActivity(intent)
    }

    private fun toShowInsurerDetail() {
        onHaptic()
        // The haptic still fires when the quote is missing; only the navigation is skipped.
        if (quote == null) return
        val intent = Intent(this, InsurerQuoteInsurerDetailActivity::class.java)
        intent.putExtra("quoteTitleId", quote!!.title)
        // Null when callToAction or its action is missing.
        intent.putExtra("callToActionTitle", callToAction?.action?.title)
        intent.putExtra("useqRequestId", quote!!.requestId)
        startActivity(intent)
    }

    private fun toHireAgent() {
        onHaptic()
        // Loading stays visible until an InsuranceChatRequestedEvent or InsuranceChatErrorEvent
        // carrying this same request arrives.
        chatRequestId = quote!!.sendAgentEmail()
        showLoading()
    }

    @Subscribe
    fun onEvent(ev: InsuranceChatRequestedEvent) {
        // Events for other requests leave the loading indicator as it is.
        if (ev.request == this.chatRequestId) {
            hideLoading()
            val intent = Intent(this, InsurerQuoteChatRequestedActivity::class.java)
            intent.putExtra("chatRequested", ev.chatRequested)
            startActivity(intent)
            applyForwardTransition()
        }
    }

    @Subscribe
    fun onEvent(ev: InsuranceChatErrorEvent) {
        if (ev.request == this.chatRequestId) {
            hideLoading()
            // Uses the inherited screenName, not the local one built in onCreate; chatRequestId
            // stays set after the error.
            DialogHelper.showError(this, ev, 1, screenName)
        }
    }

}
