/*
 * Turns a stored target and argument into a no-argument callback for composables. The constructor
 * keeps a case number, a target and an argument, and invoke casts both to the types that case
 * expects and forwards the argument. Most cases call a nullable lambda, so a null target makes the
 * click do nothing. Other cases write a MutableState or call methods on a help, payment or alert
 * settings activity.
 */
package dashboard.action

import androidx.compose.runtime.MutableState

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity
import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity
import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.InsurerDashboardQuote
import br.com.dormerix.zonaazul.model.MagazineLink
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.UserConfig
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.jalravo.ssa.R

import alerts.ConfigurationSuspendLambda

import tasks.Launcher as CoroutineLauncher

import app.core5.ActivationFeatures

import messages.ScreenType
import messages.ActivationMessage
import analytics.Analytics

import app.dispatch.AnalyticsTracker

/**
 * A click callback used by composables to notify the host of an action; [caseId] selects which
 * action runs.
 */
@Suppress("UNCHECKED_CAST")
class ClickCallback(
    private val caseId : Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit? {

    /**
     * Cases 1, 2 and 8 return the lambda's own result, which is null when the target is null;
     * every other case ends at the final return Unit.
     */
    override fun invoke(): Unit? {
        when (caseId) {
            0 -> (first as ((String?) -> Unit)?)?.invoke(second as String?)
            1 -> return (first as ((SubmenuDashboard?) -> Unit)?)?.invoke(second as SubmenuDashboard?)
            // The lambda receives the literal "select" as its first argument, ahead of the payment
            // method; cases 4 and 5 pass "menu" and "vehicle" in the same slot.
            2 -> return (first as ((String, PaymentMethod?) -> Unit)?)?.invoke(
                "select",
                second as PaymentMethod?
            )
            3 -> (first as ((SubMenu?) -> Unit)?)?.invoke(second as SubMenu?)
            // Only the submenu's id is forwarded, so second must be a non-null SubMenu here.
            4 -> (first as ((String, Int?) -> Unit)?)?.invoke("menu", (second as SubMenu).id)
            5 -> (first as ((String, TagOrderVehicle?) -> Unit)?)?.invoke(
                "vehicle",
                second as TagOrderVehicle?
            )
            // Writes the reason straight into the state instead of calling a lambda, so
            // composables reading that state recompose.
            6 -> (first as MutableState<TagReason?>).value = second as TagReason?
            7 -> (first as ((Insurer?) -> Unit)?)?.invoke(second as Insurer?)
            // Forwards only the quote's id, so second must be a non-null InsurerDashboardQuote.
            8 -> return (first as ((Any?) -> Unit)?)?.invoke((second as InsurerDashboardQuote).id)
            9 ->
                (first as ConfigurationAlertsActivity).apply {
                    // The new config is stored before the coroutine is launched on the activity's
                    // scope, so ConfigurationSuspendLambda, given this activity, starts after the
                    // value is in place.
                    userConfig.value = second as UserConfig?
                    CoroutineLauncher.launch(scope, block = ConfigurationSuspendLambda(this, null, 0))
                }
            10 ->
                (first as SubMenuHelpActivity).apply {
                    // Dispatches on the clicked item's id; any id not listed here does nothing.
                    when ((second as SubMenu).id) {
                        // Opens the category named by the "category" key of the activity's bundle;
                        // a missing bundle or key passes null.
                        R.id.menu_secondary_faq -> openCategory(bundle?.getString("category"), null)
                        R.id.menu_secondary_info -> {
                            // Opens the city-rules page under the configured web view URL, with
                            // the localized About title as the screen, then runs onItemClick.
                            chatBot(
                                screen =
                                ActivationFeatures.getMessage(
                                    this,
                                    ScreenType.HelpSubmenu,
                                    ActivationMessage.AboutTitle
                                ),
                                url = getString(R.string.webview_url) +
                                        "/#/city-rules",
                                title = "General info",
                                origin = "menu lateral",
                                false
                            )
                            onItemClick()
                        }
                        /// Tela "Fale Conosco"
                        R.id.menu_secondary_sac -> {
                            // Records the contact-us screen view and then flushes analytics; the
                            // report item only flushes.
                            AnalyticsTracker.getInstance(this).trackScreen(
                                this,
                                AnalyticsTracker.buildScreenName(null, R.string.screen_contact_us, this)
                            )
                            Analytics.flush()
                        }
                        R.id.menu_secondary_report -> Analytics.flush()
                    }
                }

            11 -> (first as SubMenuPaymentActivity).onSubMenuItemClick(second as SubMenu)
            12 -> (first as ((InsuranceQuote?, Any?) -> Unit)?)?.invoke(second as InsuranceQuote?, null)
            // Passes the link's type and slug; both are null when the magazine entry has no link.
            13 -> (first as ((String?, String?) -> Unit)?)?.invoke(
                (second as MagazineLink).link?.type,
                (second as MagazineLink).link?.slug
            )
            else -> (first as (PaymentOption?) -> Unit).invoke(second as PaymentOption?)
        }
        return Unit
    }
}
