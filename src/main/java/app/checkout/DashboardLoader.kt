/*
 * Extension functions on TagOrderViewModel that each launch a coroutine in viewModelScope, call
 * one repository method, fold the result into the shared `state` flow, and then emit a one-shot
 * event on `events`. Each fetch first sets a busy status; on Success it stores the data and
 * usually returns to IdleStatus, and on Failure it emits ErrorState and resets to IdleStatus. When
 * `repository` is null the result is null and nothing else runs, so the busy status set at the
 * start stays in place. Some fetches read their inputs from current state, and the address fetches
 * also push loaded values into form fields through updateField.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import cc.Failure
import cc.Success
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.core5.UserSession

/**
 * Unlike the other fetches, this Success branch never sets IdleStatus itself; it stores the list
 * and then calls loadVehicles with the selected vehicle's id, which is null when no vehicle is
 * selected.
 */
fun TagOrderViewModel.fetchVehicles() {
    viewModelScope.launch {
        setStatus(LoadingStatus)
        when (val result = repository?.getVehicles()) {
            is Success -> {
                // A null payload leaves the previously stored vehicle list unchanged rather than
                // clearing it.
                result.data?.let { vehicles -> state.update { it.copy(vehicles = vehicles) } }
                loadVehicles(state.value.vehicle?.id)
                events.emit(VehiclesLoadedEvent)
            }
            is Failure -> {
                // The fallback text is used when either the error or its message is null.
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.fetchAddress() {
    viewModelScope.launch {
        setStatus(AddressLoadingStatus)
        // The zip code is read from the form at the moment the coroutine runs, so edits made after
        // the call are not used.
        when (val result = repository?.getAddress(state.value.form.zipCode)) {
            is Success -> {
                // The address is written to state before the field updates below, because they
                // read it back from `state.value`; a null payload turns every field into an empty
                // string.
                state.update { it.copy(address = result.data, status = IdleStatus) }
                // Auto-fill from loaded address
                updateField(state.value.address?.street ?: "", StreetField)
                // Each missing part is filled with an empty string, so a loaded address whose
                // complement is null clears ComplementField.
                updateField(state.value.address?.number ?: "", NumberField)
                updateField(state.value.address?.complement ?: "", ComplementField)
                updateField(state.value.address?.district ?: "", DistrictField)
                updateField(state.value.address?.city ?: "", CityField)
                updateField(state.value.address?.state ?: "", StateField)
                updateField(state.value.address?.instructions ?: "", InstructionsField)
                // This is emitted only after all seven fields have been filled, so listeners see
                // the completed form.
                events.emit(AddressLoadedEvent)
            }
            is Failure -> {
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.fetchText() {
    viewModelScope.launch {
        setStatus(LoadingStatus)
        when (val result = repository?.getSimpleText()) {
            is Success -> {
                state.update { it.copy(status = IdleStatus) }
                // The text is not kept in state; it travels only inside the event.
                events.emit(TextLoadedEvent(result.data))
            }
            is Failure -> {
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.fetchTagEarlyRechargeOptions() {
    viewModelScope.launch {
        setStatus(LoadingStatus)
        when (val result = repository?.getTagEarlyRechargeOptions()) {
            is Success -> {
                state.update { it.copy(tagEarlyRechargeOptions = result.data, status = IdleStatus) }
                events.emit(TagEarlyRechargeEvent)
            }
            is Failure -> {
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.fetchTollTagDashboard() {
    viewModelScope.launch {
        setStatus(LoadingStatus)
        // The plate may be null when no vehicle is selected, and it is passed to the repository
        // unchanged.
        when (val result = repository?.getTollTagDashboard(state.value.vehicle?.registrationPlate)) {
            is Success -> {
                state.update { it.copy(tollTagDashboard = result.data, status = IdleStatus) }
                events.emit(TagInfoRefreshedEvent)
            }
            is Failure -> {
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.fetchLastAddressesDelivered() {
    viewModelScope.launch {
        setStatus(LoadingStatus)
        when (val result = repository?.getLastAddressesDelivered()) {
            is Success -> {
                val addresses = result.data
                state.update { it.copy(lastAddresses = addresses, status = IdleStatus) }
                // Auto-fill from loaded addresses if available, else from the current user
                val name = addresses?.firstOrNull()?.recipient ?: UserSession.getUser()?.name
                updateField(name ?: "", NameField)
                // The phone has no session fallback, so it comes only from the first delivered
                // address.
                updateField(addresses?.firstOrNull()?.phone ?: "", TelephoneField)
                // This event is shared with the dashboard and history fetches, so listeners cannot
                // tell which of them finished.
                events.emit(TagInfoRefreshedEvent)
            }
            is Failure -> {
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.fetchRechargeOptions() {
    viewModelScope.launch {
        setStatus(LoadingStatus)
        when (val result = repository?.getRechargeOptions()) {
            is Success -> {
                state.update { it.copy(rechargeOptions = result.data, status = IdleStatus) }
                events.emit(RechargeOptionsLoadedEvent)
            }
            is Failure -> {
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.fetchTagHistory() {
    viewModelScope.launch {
        setStatus(LoadingStatus)
        when (val result = repository?.getTagHistory()) {
            is Success -> {
                state.update { it.copy(tagHistory = result.data, status = IdleStatus) }
                events.emit(TagInfoRefreshedEvent)
            }
            is Failure -> {
                events.emit(ErrorState(result.error, result.error?.message ?: "Unknown error occurred"))
                state.update { it.copy(status = IdleStatus) }
            }
            null -> Unit
        }
    }
}

fun TagOrderViewModel.requestDashboardRefresh() {
    viewModelScope.launch {
        // Emits only the event; it does not change status or call the repository.
        events.emit(DashboardRefreshEvent)
    }
}
