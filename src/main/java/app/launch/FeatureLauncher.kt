package app.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core5.UserSession
import br.com.dormerix.zonaazul.utils.ViewUtils
import java.util.Locale

/**
 * Opens the screen of a feature named by its dashboard id. [flags] and [extras] go on the intent
 * ([extras] also as the "routeNotification" bundle the feature screens route by);
 * a feature this app holds no screen for opens nothing. The home opens its cards and links here.
 */
class FeatureLauncher(private val activity: Activity, val featureId: String) {
    var flags: Int = 0
    var extras: Bundle? = null

    /** The feature's id as the cards name it (a link's "monthly-parking" is MONTHLY_PARKING). */
    private val cardId = featureId.uppercase(Locale.ROOT).replace('-', '_')

    /** The screen of the feature; monthly parking shows its onboarding until the user has seen it. */
    fun screen(): String? = when {
        cardId.endsWith("MONTHLY_PARKING") -> {
            val seen = ViewUtils.getPreferences(activity, ViewUtils.PREFS_UTILS)
                .getBoolean("PARKING_MONTHLY_ONBOARDING_" + UserSession.getUser()?.id, false)
            MONTHLY + if (seen) "ParkingMonthlyDashboardActivity" else "ParkingMonthlyOnboardingActivity"
        }
        featureId == "control" -> "br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity"
        featureId == "shellbox" -> "br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity"
        else -> SCREENS[cardId]
    }

    /** Starts the feature's screen for a result under [requestCode]; false when there is none. */
    fun launch(requestCode: Int): Boolean {
        val screen = screen() ?: return false
        val intent = Intent().setClassName(activity, screen).addFlags(flags)
        extras?.let { intent.putExtras(it).putExtra("routeNotification", it) }
        // A link's idPath is the id these screens read under their own name.
        val idPath = extras?.getString("idPath")
        when (cardId) {
            "CANCEL_PURCHASE" -> idPath?.toLongOrNull()?.let { intent.putExtra("orderId", it) }
            "MONTHLY_CANCELLATION" -> intent.putExtra("credentialId", idPath)
            "HELP" -> intent.putExtra("category", idPath)
            "CLUB" -> intent.putExtra("content", idPath)
            "ASSISTANCE" -> idPath?.toLongOrNull()?.let { intent.putExtra("packageId", it) }
            "PARKING_ACCESS_STATEMENT" -> idPath?.toLongOrNull()?.let { intent.putExtra("locationId", it) }
        }
        activity.startActivityForResult(intent, requestCode)
        return true
    }

    companion object {
        private const val MONTHLY = "br.com.dormerix.zonaazul.activity.parking.monthly."
        private const val SCREEN = "br.com.dormerix.zonaazul.activity."
        private const val TAXES = SCREEN + "VehicleTaxesDashboardActivity"

        /**
         * The first screen of each feature by its id: the home's card ids, which the app's links
         * name as their host in lower case with '-' for '_' (the taxes hub also takes its routes).
         */
        @JvmField
        val SCREENS: Map<String, String> = mapOf(
            "ZONA_AZUL" to SCREEN + "ActivationActivity",
            "TRAFFIC_RESTRICTION" to SCREEN + "TrafficRestrictionActivity",
            "TAXES" to TAXES,
            "IPVA" to TAXES,
            "CRLV" to TAXES,
            "FINES" to TAXES,
            "LICENSING" to TAXES,
            "TOTAL_DEBITS" to TAXES,
            "VEHICLE_CONSULTATION" to TAXES,
            "IPVA_CALCULATOR" to TAXES,
            "FUEL" to SCREEN + "fuel.FuelDashboardActivity",
            "TAG" to SCREEN + "tag.TagDashboardActivity",
            "TOLL" to SCREEN + "TollPlannerActivity",
            "INSURANCE" to SCREEN + "insurer.insurance.InsurerDashboardActivity",
            "INSURER" to SCREEN + "insurer.insurance.InsurerDashboardActivity",
            "CAR_VALUATION" to SCREEN + "VehicleMarketValueActivity",
            "MAINTENANCE" to SCREEN + "MaintenanceDashboardActivity",
            "ESTAPAR" to SCREEN + "EstaparDashboardActivity",
            "FIND_PARKING" to SCREEN + "ParkingGaragesActivity",
            "DEALERSHIPS" to SCREEN + "DealershipsBrandActivity",
            "PREBOOKING" to SCREEN + "booking.BookingDashboardActivity",
            "MAGAZINE" to SCREEN + "magazine.MagazineHomeActivity",
            // Screens no line of the first commit opens: links reach them (README).
            "PRODUCTS" to SCREEN + "SubMenuProductActivity",
            "PAYMENT" to SCREEN + "SubMenuPaymentActivity",
            "HELP" to SCREEN + "SubMenuHelpActivity",
            "LABS" to SCREEN + "SubMenuLabsActivity",
            "LABS_ANIMATION" to SCREEN + "labs.LabsAnimationActivity",
            "HISTORY" to SCREEN + "HistoryActivity",
            "ALERTS" to SCREEN + "ConfigurationAlertsActivity",
            "HEAT_MAP" to SCREEN + "HeatMapActivity",
            "CANCEL_PURCHASE" to SCREEN + "CancelPurchaseActivity",
            "ACTIVATION_AUTO_FAQ" to SCREEN + "parking.onstreet.automatic.ActivationAutoFaqActivity",
            "MONTHLY_CANCELLATION" to MONTHLY + "ParkingMonthlyCancellationActivity",
            "REGULARIZE" to SCREEN + "parking.regularize.RegularizeActivity",
            "BALANCE" to SCREEN + "UserBalanceActivity",
            "CLUB" to SCREEN + "clube.ClubeDashboardActivity",
            "INSURER_FORM" to SCREEN + "insurer.insurance.InsurerFormActivity",
            "PROFILE" to SCREEN + "user.AccountUserEditActivity",
            "VEHICLE" to SCREEN + "RegisterVehicleDetailActivity",
            "PARKING_ACCESS" to SCREEN + "parking.access.ParkingAccessDashboardActivity",
            "PARKING_ACCESS_STATEMENT" to SCREEN + "parking.access.ParkingAccessStatementActivity",
            "ASSISTANCE" to SCREEN + "insurer.assistance.AssistanceCheckoutActivity",
            "HIRED_ASSISTANCE" to SCREEN + "insurer.assistance.HiredAssistanceActivity",
            "SUPPORT" to SCREEN + "SupportCenterActivity",
        )
    }
}
