package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The billing day picked on the monthly parking billing screen (1 to 28), shared by its pages;
 * null until a day is picked.
 */
class BillingDayViewModel : ViewModel() {
    private val _selectedBillingDay = MutableStateFlow<Int?>(null)
    val selectedBillingDay: StateFlow<Int?> = _selectedBillingDay.asStateFlow()

    fun selectBillingDay(day: Int) {
        _selectedBillingDay.value = day
    }
}
