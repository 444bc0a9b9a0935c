package viewmodel

import androidx.lifecycle.ViewModel
import billing.BillingDaySelection
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The billing day picked on the monthly parking billing screen (1 to 28), shared by its pages;
 * null until a day is picked.
 */
class BillingDayViewModel : ViewModel(), BillingDaySelection {
    private val _selectedBillingDay = MutableStateFlow<Int?>(null)
    val selectedBillingDay: StateFlow<Int?> = _selectedBillingDay.asStateFlow()

    fun selectBillingDay(day: Int) {
        _selectedBillingDay.value = day
    }

    /** A day tapped on the picker; one without a day number is not picked. */
    override fun onSelectBillingDay(day: BillingDay) {
        day.billingDay?.let { selectBillingDay(it) }
    }
}
