package br.com.dormerix.zonaazul.activity.parking.monthly

/** The extras the plan selection hands to the plan screens. */
object IntentConstants {
    const val PAYMENT_DAYS = "PAYMENT_DAYS"
    const val SELECTED_PLAN = "SELECTED_PLAN"
    const val PLANS = "PLANS"
}
