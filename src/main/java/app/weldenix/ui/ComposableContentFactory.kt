package app.weldenix.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.labs.ConfigurationsSingletons
import app.labs.LabsConfigurationsActivity
import app.labs.PaymentActivity
import app.ui.compose2.ParkingPlacesComposables
import app.ui.lambda.callComposable

/**
 * The compiled content lambdas that name it by [kind]: 13 the parking places list's spacer item,
 * 15 the labs configurations' installed-app row, 17 to 22 the labs configurations' rows (debug
 * screen, Chucker notifications, notification button, Play Store button, message toasts, payment
 * warnings), drawn by the LabsConfigurationsActivity the composition runs in, and 25 the labs
 * payment screen's body. Invoked with the item scope (or the scaffold's padding), the composer and
 * the changed flags.
 */
class ComposableContentFactory(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val flags = changed as Int
        return when (kind) {
            13 -> ParkingPlacesComposables.lazyItemContent(scope as LazyItemScope, c, flags)
            15 -> ConfigurationsSingletons.drawInstalledInfo(scope as LazyItemScope, c, flags)
            25 -> PaymentActivity.paddingContent(scope as PaddingValues, c, flags)
            else -> callComposable(c, flags) { labsConfigurationRow(scope as LazyItemScope, kind) }
        }
    }
}

/** Row [kind] of the labs configurations list; outside that screen there is none to draw. */
@Composable
private fun labsConfigurationRow(scope: LazyItemScope, kind: Int) {
    val activity = LocalContext.current as? LabsConfigurationsActivity ?: return
    when (kind) {
        17 -> activity.renderDebugScreen(scope)
        18 -> activity.renderChuckerNotificationSection(scope)
        19 -> activity.renderNotificationButton(scope)
        20 -> activity.renderPlayStoreButton(scope)
        21 -> activity.renderMessageToasts(scope)
        22 -> activity.renderPaymentWarnings(scope)
    }
}
