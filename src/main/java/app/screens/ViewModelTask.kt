/*
 * Runs one view-model action chosen by mode. Mode 0 calls updateField on the zipcode property; any
 * other mode launches a DashboardLoader with argument 6, 3 or 0.
 */
package app.screens

import androidx.lifecycle.viewModelScope
import app.checkout.DashboardLoader
import app.checkout.TagOrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ViewModelTask(private val vm: TagOrderViewModel, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    public override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> vm.updateField("", ZipcodeAccessor)
            // Launched in viewModelScope rather than the scope passed to invoke, so invoke returns
            // at once and the work lasts as long as the view model.
            1 -> vm.viewModelScope.launch(block = DashboardLoader(vm, null, 6) as suspend CoroutineScope.() -> Unit)
            2 -> vm.viewModelScope.launch(block = DashboardLoader(vm, null, 3) as suspend CoroutineScope.() -> Unit)
            else -> vm.viewModelScope.launch(block = DashboardLoader(vm, null, 0) as suspend CoroutineScope.() -> Unit)
        }
    }
}
