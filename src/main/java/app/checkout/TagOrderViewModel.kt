/*
 * Runs a multi-step tag checkout. One TagState flow holds the form, the chosen vehicles, the
 * current step and the load status, and each mutator copies the form, writes it back and
 * recomputes isStepValid for the current step. Repository calls for the zipcode lookup, billing
 * configuration, recharge options, replacement reasons and order status run in viewModelScope and
 * report failures as ShowMessage on events. Submitting goes through buildRequestParams, whose map
 * orderNewTag repackages as a TagCheckoutBody for CheckoutFlow, and the resulting status comes
 * back through handleOrderFinish, which polls while the order is processing.
 */
package app.checkout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core5.FileStatus
import app.core5.LoadState
import app.tag.FormatError
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.Recharge
import br.com.dormerix.zonaazul.model.RechargeOptions
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagPayment
import br.com.dormerix.zonaazul.model.TagRequest
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.isFilled
import br.com.dormerix.zonaazul.utils.isValidPhone
import callbacks.DocumentWriter
import checkout.TagOrderState
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import app.flow.MultiStepCoroutine
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tagorder.TagOrderUiState
import tagorder.TagOrderEvent as OrderLoadEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * All remote data comes through repository. Every flow starts with a fixed value, so screens first
 * see the PersonalInfo step marked invalid and loading.
 */
class TagOrderViewModel(
    val repository: DocumentWriter,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starting form: empty strings, termsAccepted held as the string "false", and amount 0 and
     * billingConfigurationId 0. buildRequestParams reads these zeros as no recharge and no billing
     * configuration.
     */
    private val _state = MutableStateFlow(
        TagState(
            vehicles = emptyList(),
            vehicleOrder = emptyList(),
            formState = FormState(
                origin = "",
                name = "",
                telephone = "",
                zipcode = "",
                street = "",
                number = "",
                complement = "",
                district = "",
                city = "",
                uf = "",
                instructions = "",
                termsAccepted = "false",
                registrationPlates = emptyList(),
                amount = 0f,
                billingConfigurationId = 0,
                replaceReason = ""
            ),
            step = CheckoutStep.PersonalInfo,
            loadState = LoadState.Loading,
            isStepValid = false
        )
    )
    /**
     * Refers to the same flow object as _state, not a read-only view, so its value is the one
     * every method here updates.
     */
    val state: MutableStateFlow<TagState> = _state

    /**
     * Has no replay and no extra buffer, so emit suspends until current collectors take the event,
     * and an event emitted with no collector is lost.
     */
    val events = MutableSharedFlow<TagOrderEvent>()
    val eventFlow: SharedFlow<TagOrderEvent> = events.asSharedFlow()

    /**
     * Upload status of an attached file. It changes only through updateFormState.
     */
    private val _formState = MutableStateFlow(UploadState())
    val formState: StateFlow<UploadState> = _formState.asStateFlow()

    private val _lastAddresses = MutableStateFlow<List<LastAddressesDelivered>?>(emptyList())
    val lastAddresses: StateFlow<List<LastAddressesDelivered>?> = _lastAddresses.asStateFlow()

    /** The checkout body waiting to be sent again (app.ui2.DeferredAction kind 4 resends it). */
    val pendingState = MutableStateFlow<TagCheckoutBody?>(null)

    private val _stateFlow = MutableStateFlow(TagOrderState())
    /** The replace and request confirmation screens' state: load status and replacement reasons. */
    val stateFlow: StateFlow<TagOrderState> = _stateFlow.asStateFlow()

    private val _rechargeOptions = MutableStateFlow<RechargeOptions?>(null)
    /** The recharge values offered for the toll tag (null until loaded). */
    val rechargeOptions: StateFlow<RechargeOptions?> = _rechargeOptions.asStateFlow()

    /**
     * With a buffer of one, handleOrderFinish's emit does not wait on a slow collector. Results
     * emitted while nobody collects are dropped.
     */
    private val _stateFlow2 = MutableSharedFlow<TagOrderResult>(extraBufferCapacity = 1)
    /** Each answered tag order: the reason it was sent for and the requested tag's plate and status. */
    val stateFlow2: SharedFlow<TagOrderResult> = _stateFlow2.asSharedFlow()

    /** The vehicles of the tag order a screen was opened with; the screen sets them. */
    val _vehicles = MutableStateFlow<List<TagOrderVehicle>?>(null)
    val vehicles: StateFlow<List<TagOrderVehicle>?> = _vehicles.asStateFlow()

    /** The tag order fetched by [loadTagOrder] (MultiStepCoroutine 25) and its request status. */
    val orderState = MutableStateFlow(TagOrderUiState())

    /** What the delivery status screen is told while its order loads: loading, loaded or failed. */
    val orderEvents = MutableSharedFlow<OrderLoadEvent>(extraBufferCapacity = 1)

    /** Tells the order's screen [event] without waiting for it to be heard. */
    fun sendEvent(event: OrderLoadEvent) {
        // Launching lets non-suspending callers send. orderEvents has a buffer of one, so emit
        // rarely waits.
        viewModelScope.launch { orderEvents.emit(event) }
    }

    /** Fetches tag order [id] into [orderState], announcing it on [orderEvents]. */
    fun loadTagOrder(id: Long?) {
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = MultiStepCoroutine(this, id, null, 25) as suspend CoroutineScope.() -> Unit)
    }

    /** Loads the replacement reasons; a failure is shown as a message and leaves the list as it was. */
    suspend fun loadScreenData() {
        _stateFlow.update { it.copy(status = LoadState.LoadingEvent) }
        repository.getReplaceReasons()
            .onSuccess { reasons -> _stateFlow.update { it.copy(reasons = reasons) } }
            .onFailure { exception -> events.emit(TagOrderEvent.ShowMessage(exception)) }
        _stateFlow.update { it.copy(status = LoadState.Idle) }
    }

    /** Loads the recharge values once; a failure is shown as a message. */
    fun loadRechargeOptions() {
        // Only a successful load is cached. A failure leaves null, so the next call tries again,
        // and two calls made before the first finishes both launch a request.
        if (_rechargeOptions.value != null) return
        viewModelScope.launch {
            repository.updatePageData()
                .onSuccess { _rechargeOptions.value = it }
                .onFailure { exception -> events.emit(TagOrderEvent.ShowMessage(exception)) }
        }
    }

    /** The recharge chosen here (its amount and billing configuration), handed to the tag activation form. */
    fun getAdditionalItems(): Bundle {
        // Reads the latest form. With no recharge chosen, amount 0 and id 0 are put into the
        // Bundle unchanged.
        val form = _state.value.formState
        return Bundle().apply {
            putFloat("amount", form.amount)
            putLong("billingConfigurationId", form.billingConfigurationId)
        }
    }

    /** Sends a new tag order for [reason], with the vehicle and address given, if any, added to the form. */
    fun orderNewTag(vehicle: Vehicle?, address: UserAddress?, reason: String?) {
        // Adds the vehicle only when it is not already selected, because toggleVehicle would
        // remove one that is. gracePeriod true means that with four vehicles already chosen, the
        // oldest is dropped to make room.
        vehicle?.let { v -> if (_state.value.vehicles.none { it.id == v.id }) toggleVehicle(v, true) }
        // With checkoutOnly false, the address fills the form but is not added to lastAddresses.
        address?.let { applyAddress(it, false) }
        // A null reason becomes "", which buildRequestParams sends as a null replaceReason.
        updateField(reason.orEmpty(), FormState::replaceReason)
        // With false, the map gets a "tagOrder" and never a "tagRequest". "recharge" is absent
        // when amount is 0, so the body's recharge is null.
        val params = buildRequestParams(false)
        val body = TagCheckoutBody(
            origin = params["origin"] as String?,
            payment = params["payment"] as TagPayment?,
            recharge = params["recharge"] as Recharge?,
            tagOrder = params["tagOrder"] as TagOrder?
        )
        // The body is fixed from the form at this moment, so later edits to the form do not change
        // what CheckoutFlow sends.
        viewModelScope.launch { CheckoutFlow(0, this@TagOrderViewModel, body)() }
    }

    /** Sends the edited tag order: the new [reason], or the [previousReason] when none was picked. */
    fun confirmEditTagOrder(vehicle: Vehicle?, address: UserAddress?, reason: String?, previousReason: String?) {
        // If both reasons are null, the order goes out with replaceReason null.
        orderNewTag(vehicle, address, reason ?: previousReason)
    }

    // Trata o status retornado ao finalizar o pedido; OPEN e PROCESSING são verificados de novo após 2,5 s
    suspend fun handleOrderFinish(orderFinish: TagOrderFinish?) {
        // A result is emitted for every non-null finish, including statuses the when below
        // ignores. The plate comes from the first plate in the form, or else from the single
        // selected vehicle.
        if (orderFinish != null) {
            val form = _state.value.formState
            _stateFlow2.emit(
                TagOrderResult(
                    TagReason(reason = form.replaceReason),
                    TagData(form.registrationPlates.firstOrNull() ?: _state.value.vehicle?.registrationPlate, TagStatus.of(orderFinish.status)),
                )
            )
        }
        // AUTH statuses store the finish but leave loadState at LoadingEvent, while the final
        // statuses set it to Idle. A null finish or an unlisted status changes nothing and sends
        // no event.
        when (orderFinish?.status) {
            "AUTH_FINGERPRINT",
            "AUTH_CHALLENGE" -> {
                _state.update { it.copy(finish = orderFinish, loadState = LoadState.LoadingEvent) }
                events.emit(TagOrderEvent.OrderFinished)
            }
            "PAYMENT_APPROVED",
            "PAYMENT_REJECTED",
            "PENDING" -> {
                _state.update { it.copy(finish = orderFinish, loadState = LoadState.Idle) }
                events.emit(TagOrderEvent.OrderFinished)
            }
            "PROCESSING" -> {
                // After 2500 ms the status is queried again and fed back into handleOrderFinish.
                // Polling therefore repeats every 2.5 s until another status arrives or the
                // request fails, and each pass emits another TagOrderResult. The launch goes to
                // viewModelScope, so it does not run once that scope is cancelled.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModelScope.launch {
                        repository.getOrderStatus(orderFinish)
                            .onSuccess { handleOrderFinish(it) }
                            .onFailure { exception ->
                                events.emit(TagOrderEvent.ShowMessage(exception))
                                // setStep changes only loadState, so the step and the form stay as
                                // they were.
                                setStep(LoadState.Idle)
                            }
                    }
                }, 2500L)
            }
            "OPEN" -> {
                // OPEN stores no finish and changes no state. It only sends OrderFinished after
                // the same 2.5 s delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModelScope.launch {
                        events.emit(TagOrderEvent.OrderFinished)
                    }
                }, 2500L)
            }
        }
    }

    /**
     * A step passes only when its required fields are present, and complement and instructions are
     * never checked. Zipcode must be exactly 8 characters, so "01310100" passes and "01310-100" (9
     * characters) fails. Number needs only to be non-empty, and the Recharge step always passes.
     */
    private fun isStepValid(step: CheckoutStep, form: FormState): Boolean {
        return when (step) {
            CheckoutStep.PersonalInfo -> form.name.isFilled() && form.telephone.isValidPhone()
            CheckoutStep.Vehicles -> form.registrationPlates.isNotEmpty()
            CheckoutStep.Address -> {
                form.zipcode.length == 8 &&
                        form.street.isFilled() &&
                        form.number.isNotEmpty() &&
                        form.district.isFilled() &&
                        form.city.isFilled() &&
                        form.uf.isFilled()
            }
            CheckoutStep.Recharge -> true
        }
    }

    fun updateFormState(formStatus: FileStatus, fileName: String? = null, fileSize: String? = null, fileType: String? = null, maxFileSizeMB: Int? = null, error: FormatError? = null, hasAttachment: Boolean = false) {
        // The arguments are passed by position into UploadState's copy in the order fileName,
        // fileSize, fileType, maxFileSizeMB, hasAttachment, error, status. That order differs from
        // this method's parameters, so reordering either side swaps fields. Any argument left out
        // resets its field to null or false.
        _formState.update { it.copy(fileName, fileSize, fileType, maxFileSizeMB, hasAttachment, error, formStatus) }
    }

    fun buildRequestParams(hideOrder: Boolean): LinkedHashMap<String, Any> {
        val form = _state.value.formState
        // An address is sent only when a zipcode was entered. Complement and instructions are not
        // carried into it.
        val address = if (form.zipcode.isNotEmpty()) UserAddress(
            zipCode = form.zipcode,
            city = form.city,
            state = form.uf,
            district = form.district,
            street = form.street,
            number = form.number
        ) else null
        // The LinkedHashMap keeps insertion order: origin, payment, then recharge, then tagRequest
        // or tagOrder. Payment is always present, and a billingConfigurationId of 0 or less
        // becomes null.
        val params = linkedMapOf(
            "origin" to form.origin,
            "payment" to TagPayment(
                null,
                "GOOGLEPAY",
                form.billingConfigurationId.takeIf { it > 0 }
            )
        )
        // Only a positive amount adds a recharge entry, so the default 0 leaves it out.
        if (form.amount > 0) params.putAll(mapOf("recharge" to Recharge(form.amount)))
        if (hideOrder) {
            // A replacement always counts as one tag. For example, three plates with no reason
            // give quantity 3, and with a reason give 1.
            val quantity = if (form.replaceReason.isNotEmpty()) 1 else form.registrationPlates.count()
            params.putAll(mapOf("tagRequest" to TagRequest(form.zipcode, quantity)))
        } else {
            // Every "+55" in the number is removed before one is put in front, so "+5511999990000"
            // and "11999990000" both become "+5511999990000". This is not limited to a leading
            // occurrence.
            val phone = "+55${form.telephone.replace("+55", "")}"
            params.putAll(
                mapOf(
                    "tagOrder" to TagOrder(
                        registrationPlates = form.registrationPlates,
                        name = form.name,
                        phone = phone,
                        address = address,
                        replaceReason = if (form.replaceReason.isEmpty()) null else form.replaceReason
                    )
                )
            )
        }
        return params
    }

    fun setStep(newState: LoadState) {
        _state.update { it.copy(loadState = newState) }
    }

    /**
     * A null address clears every address field. Both branches recompute validity against
     * whichever step is current.
     */
    fun applyAddress(address: UserAddress?, checkoutOnly: Boolean) {
        val newForm = _state.value.formState.copy(
            zipcode = address?.zipCode.orEmpty(),
            street = address?.street.orEmpty(),
            number = address?.number.orEmpty(),
            complement = address?.complement.orEmpty(),
            district = address?.district.orEmpty(),
            city = address?.city.orEmpty(),
            uf = address?.state.orEmpty(),
            instructions = address?.instructions.orEmpty()
        )
        if (checkoutOnly) {
            // Appends to TagState's lastAddresses with the name and telephone read before this
            // update. It is not checked for duplicates, so applying one address twice gives two
            // entries. This list is separate from the _lastAddresses flow.
            val newAddresses = mutableListOf<LastAddressesDelivered>().apply {
                state.value.lastAddresses?.let { addAll(it) }
                add(LastAddressesDelivered(state.value.formState.name, state.value.formState.telephone, address))
            }
            _state.update {
                it.copy(
                    lastAddresses = newAddresses,
                    formState = newForm
                ).run {
                    copy(isStepValid = isStepValid(step, newForm))
                }
            }
        } else {
            _state.update { it.copy(formState = newForm).run { copy(isStepValid = isStepValid(step, newForm)) } }
        }
    }

    /**
     * Compares property references, so only the String fields listed below can be set. Any other
     * function leaves the form unchanged but still revalidates it.
     */
    fun updateField(value: String, property: (FormState) -> String) {
        val currentForm = _state.value.formState
        val newForm = currentForm.copy(
            origin = if (property == FormState::origin) value else currentForm.origin,
            name = if (property == FormState::name) value else currentForm.name,
            telephone = if (property == FormState::telephone) value else currentForm.telephone,
            zipcode = if (property == FormState::zipcode) value else currentForm.zipcode,
            street = if (property == FormState::street) value else currentForm.street,
            number = if (property == FormState::number) value else currentForm.number,
            complement = if (property == FormState::complement) value else currentForm.complement,
            district = if (property == FormState::district) value else currentForm.district,
            city = if (property == FormState::city) value else currentForm.city,
            uf = if (property == FormState::uf) value else currentForm.uf,
            instructions = if (property == FormState::instructions) value else currentForm.instructions,
            termsAccepted = if (property == FormState::termsAccepted) value else currentForm.termsAccepted,
            replaceReason = if (property == FormState::replaceReason) value else currentForm.replaceReason
        )

        // The typed value is stored and validated first, so the Address step reflects it while the
        // lookup below is still pending.
        _state.update { it.copy(formState = newForm).run { copy(isStepValid = isStepValid(step, newForm)) } }

        // The lookup runs each time the zipcode reaches exactly 8 characters, the same length step
        // validation requires. Its result is merged into the latest form when the lookup
        // returns.
        if (property == FormState::zipcode && value.length == 8) {
            // While the lookup runs, loadState is LoadingRemote. On success, street, district,
            // city and uf are overwritten with trimmed results, or "" when a result is null, while
            // number and complement are kept. On failure, the typed fields stay untouched.
            viewModelScope.launch {
                setStep(LoadState.LoadingRemote)
                repository.getFieldsInfo(value)
                    .onSuccess { addressInfo ->
                        val newFormWithAddress = _state.value.formState.copy(
                            street = addressInfo.street?.trim() ?: "",
                            district = addressInfo.district?.trim() ?: "",
                            city = addressInfo.city?.trim() ?: "",
                            uf = addressInfo.state?.trim() ?: ""
                        )
                        _state.update { it.copy(vehicles = state.value.vehicles, loadState = LoadState.Idle, formState = newFormWithAddress).run { copy(isStepValid = isStepValid(step, newFormWithAddress)) } }
                    }
                    .onFailure { exception ->
                        events.emit(TagOrderEvent.ShowMessage(exception))
                        setStep(LoadState.Idle)
                    }
            }
        }
    }

    /**
     * The amount changes at once; a null recharge sets it to 0. Unless checkoutOnly is set, the
     * billing configuration is then looked up for that amount, including 0. If that lookup fails,
     * the previous id stays in the form.
     */
    fun selectRecharge(recharge: RechargeOption?, checkoutOnly: Boolean) {
        val currentForm = _state.value.formState
        val newForm = currentForm.copy(amount = recharge?.value ?: 0f)
        _state.update { it.copy(formState = newForm).run { copy(isStepValid = isStepValid(step, newForm)) } }
        if (!checkoutOnly) {
            viewModelScope.launch {
                setStep(LoadState.LoadingRemote)
                repository.icon(newForm.amount)
                    .onSuccess { billingConfigurationId ->
                        val updatedForm = _state.value.formState.copy(billingConfigurationId = billingConfigurationId)
                        _state.update {
                            it.copy(
                                vehicles = state.value.vehicles,
                                loadState = LoadState.Idle,
                                formState = updatedForm
                            ).run { copy(isStepValid = isStepValid(step, updatedForm)) }
                        }
                    }
                    .onFailure { exception ->
                        events.emit(TagOrderEvent.ShowMessage(exception))
                        setStep(LoadState.Idle)
                    }
            }
        }
    }

    /**
     * Validity is recomputed for the new step from the form as it stands, so moving back to a
     * filled step shows it as valid.
     */
    fun goToStep(step: CheckoutStep) {
        val currentForm = _state.value.formState
        _state.update { it.copy(step = step).run { copy(isStepValid = isStepValid(step, currentForm)) } }
    }

    /**
     * In checkout-only mode, recharge options are reloaded when the vehicle id changes, or always
     * during the grace period. Choosing the same id again, or null after null, skips the reload.
     * Unlike loadRechargeOptions, this call overwrites any cached options.
     */
    fun selectVehicle(vehicle: Vehicle?, checkoutOnly: Boolean, gracePeriod: Boolean) {
        if (checkoutOnly) {
            val isNew = if (gracePeriod) true else (_state.value.vehicle?.id != vehicle?.id)
            if (isNew) {
                _state.update { it.copy(vehicle = vehicle) }
                viewModelScope.launch {
                    repository.updatePageData()
                        .onSuccess { _rechargeOptions.value = it }
                        .onFailure { exception ->
                            events.emit(TagOrderEvent.ShowMessage(exception))
                        }
                }
            }
        } else {
            _state.update { it.copy(vehicle = vehicle) }
        }
    }

    /**
     * Matching is by id. A selected vehicle is removed, and otherwise a new one is added while
     * fewer than four are chosen. At four with gracePeriod, the first chosen is dropped. At four
     * without it, the vehicle is ignored, but the state is still rewritten. A null vehicle changes
     * nothing.
     */
    fun toggleVehicle(vehicle: Vehicle?, gracePeriod: Boolean) {
        val selected = _state.value.vehicles.toMutableList()
        if (vehicle != null) {
            val index = selected.find { it.id == vehicle.id }
            if (index != null) {
                selected.remove(index)
            } else if (selected.count() < 4) {
                selected.add(vehicle)
            } else if (gracePeriod && selected.count() == 4) {
                selected.removeAt(0)
                selected.add(vehicle)
            }
            val currentFormState = _state.value.formState
            // Vehicles without a plate are skipped, so the plate count, which sets the request
            // quantity, can be lower than the number of selected vehicles.
            val newForm = currentFormState.copy(registrationPlates = selected.mapNotNull { it.registrationPlate })
            _state.update {
                it.copy(vehicles = selected, formState = newForm).run { copy(isStepValid = isStepValid(step, newForm)) }
            }
        }
    }

    /**
     * Reads every stored vehicle from the default Realm on the calling thread. copyFromRealm gives
     * detached copies, so they stay usable after the close on the next line.
     */
    fun loadVehicles(selectedVehicleId: Long?) {
        val realm = Realm.getDefaultInstance()
        var result: List<Vehicle>? = realm.copyFromRealm(
            realm.where(Vehicle::class.java).findAll()
        )
        realm.close()
        val current = result
        if (selectedVehicleId != null && current != null) {
            current.find { it.id == selectedVehicleId }?.let { vehicle ->
                val selected = listOf(vehicle)
                // Moves the selected vehicle to the end of the list, keeping the others in their
                // order.
                result = current.filter { it.id != vehicle.id } + selected
            }
        }
        val vehicles = result?.let { ArrayList(it) }
        val vehicleOrder = _state.value.vehicleOrder
        // Sorts by position in vehicleOrder. Ids missing from it get -1 and come first, and the
        // stable sort keeps the order of ties. With an empty vehicleOrder every key is -1, so the
        // list is unchanged and the selected vehicle stays last.
        vehicles?.sortWith(compareBy { vehicle -> vehicleOrder.indexOfFirst { it.id == vehicle.id } })
        // The result goes to availableVehicles, not to the selected vehicles list, and loading is
        // marked finished.
        _state.update { it.copy(availableVehicles = vehicles, loadState = LoadState.Idle) }
    }
}
