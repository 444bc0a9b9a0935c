package billing

import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay

/** Told which billing day the user tapped on the billing-day picker. */
fun interface BillingDaySelection {
    fun onSelectBillingDay(day: BillingDay)
}
