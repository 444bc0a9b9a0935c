/*
 * Shows a bottom-sheet address form, fills it from a given or looked-up address, validates it and
 * reacts to request results that arrive on the default EventBus. The init block inflates the
 * layout, registers the sheet on the bus and wires every input, and onDetachedFromWindow
 * unregisters it. searchZipCode posts a ZipCodeLookupEvent and keeps it in zipCodeRequest. Each
 * result handler acts only when the event's request equals (==) one of the stored request fields,
 * so results for other requests are ignored. fillForm copies an address into the inputs and moves
 * focus to the first field still missing, and validateForm counts failing fields and reports them
 * in a dialog.
 */
package app.sheets

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.AnalyticsTracker
import app.dispatch2.ActionDispatcher
import app.events.AddressLookupEvent
import app.events.ConfirmedEvent
import app.events.ErrorEvent3
import app.events.LookupFailedEvent
import app.events.PendingRequest
import app.events.RequestErrorEvent2
import app.events.ResultEventB
import app.events.UserAddressHolder
import app.events.ZipCodeLookupEvent
import app.dialog.listeners.SwitchTouchListener
import app.ui2.RetrieveMessageView
import activity.base.ItemBindingAdapter
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import bindings.SheetBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.net.ConnectException
import java.net.UnknownHostException
import network.NetworkException

class BankSlipAddressSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAGS2) : BaseSheet(context, attrs, defStyleAttr) {
    /**
     * Starts as an empty UserAddress from init and is replaced by each non-null fillForm;
     * focusNextEmptyField and searchZipCode read it.
     */
    @JvmField var address: UserAddress? = null
    /**
     * In this class it is set only by fillForm; validateForm needs it non-null as well as
     * non-empty text in stateInput.
     */
    @JvmField var state: String? = null
    private var listener: SheetListener? = null
    /**
     * ResultEventB and ErrorEvent3 are handled only when their request equals this value.
     */
    @JvmField var searchRequest: PendingRequest? = null
    /**
     * ConfirmedEvent and RequestErrorEvent2 are handled only when their request equals this value.
     */
    @JvmField var pendingRequest: UserAddressHolder? = null
    /**
     * Screen name built once in init and used as the title of every dialog this sheet opens.
     */
    private val title: String
    /**
     * Replaced by each searchZipCode; AddressLookupEvent and LookupFailedEvent are acted on only
     * when their request equals the current value.
     */
    private var zipCodeRequest: ZipCodeLookupEvent? = null

    @JvmField val binding: SheetBinding
    private val errorPopup: RetrieveMessageView

    @JvmField val zipCode: FormMaskedInputView?
    private val street: FormMaskedInputView?
    private val number: FormMaskedInputView?
    private val complement: FormMaskedInputView?
    @JvmField val district: FormMaskedInputView?
    private val city: FormMaskedInputView?

    @JvmField var localUpdateUser: Boolean
    /**
     * Set true in init and by every matching ConfirmedEvent, ResultEventB, ErrorEvent3 or
     * RequestErrorEvent2.
     */
    @JvmField var submitted = false
    /**
     * Field picked by focusNextEmptyField; it keeps its old value when address is null.
     */
    @JvmField var focusTarget: FormMaskedInputView? = null

    @JvmField val stateInput: EditText?

    @JvmField val adapter: ItemBindingAdapter

    /**
     * Set by setFormData; once it is true, fillForm no longer moves focus.
     */
    @JvmField var formDataSet = false

    /**
     * Each flag below is true when its field passes, and a null input view counts as failing.
     * Complement is not checked. Passing validate as false gives a silent check that only returns
     * the result.
     */
    fun validateForm(validate: Boolean): Boolean {
        val zipCodeError = zipCode?.isValid == true
        val cityError = city?.isValid == true
        val stateError = !stateInput?.text.isNullOrEmpty() && state != null
        val districtError = district?.isValid == true
        val streetError = street?.isValid == true
        val numberError = number?.isValid == true
        // Counts failing fields, for example an empty city and an empty number give 2.
        val errorSum = (if (!zipCodeError) 1 else 0) +
                (if (!cityError) 1 else 0) +
                (if (!stateError) 1 else 0) +
                (if (!districtError) 1 else 0) +
                (if (!streetError) 1 else 0) +
                (if (!numberError) 1 else 0)

        if (validate && errorSum > 0) {
            val errorMessage: String
            // Two or more failures show the generic message and clear the five masked inputs.
            // Exactly one failure shows that field's message and clears only that field, checked
            // in the order zip, city, state, district, street, number. The state input is never
            // cleared.
            if (errorSum > 1) {
                errorMessage = context.getString(R.string.global_form_any_error_message)
                clearField(zipCode)
                clearField(city)
                clearField(district)
                clearField(street)
                clearField(number)
            } else if (!zipCodeError) {
                errorMessage = context.getString(R.string.global_form_zipcode_error_message)
                clearField(zipCode)
            } else if (!cityError) {
                errorMessage = context.getString(R.string.global_form_city_error_message)
                clearField(city)
            } else if (!stateError) {
                errorMessage = context.getString(R.string.global_form_state_error_message)
            } else if (!districtError) {
                errorMessage = context.getString(R.string.global_form_district_error_message)
                clearField(district)
            } else if (!streetError) {
                errorMessage = context.getString(R.string.global_form_street_error_message)
                clearField(street)
            } else if (!numberError) {
                errorMessage = context.getString(R.string.global_form_number_error_message)
                clearField(number)
            } else {
                errorMessage = ""
            }
            DialogHelper.showMessage(0, context, errorMessage, title)
        }

        // Confirm takes focus only on a fully valid form, and the method returns true only in that
        // case.
        if (errorSum == 0) {
            binding.confirmButton.requestFocus()
        }
        return errorSum == 0
    }

    /**
     * Checks the address in the order zip, city, district, street, number, complement, and the
     * first null value picks the target. Only null counts as missing, so an empty string counts as
     * filled, and state is not checked. When nothing is null, the confirm button takes focus
     * instead.
     */
    fun focusNextEmptyField() {
        val address = address
        if (address != null) {
            when {
                address.zipCode == null -> focusTarget = zipCode
                address.city == null -> focusTarget = city
                address.district == null -> focusTarget = district
                address.street == null -> focusTarget = street
                address.number == null -> focusTarget = number
                address.complement == null -> focusTarget = complement
                else -> { focusTarget = null; binding.confirmButton.requestFocus() }
            }
        }

        focusTarget?.requestFocus()
        // Runs DelayedTask(this, 0) on the main thread 300 ms after the focus request.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 0), 300)
    }

    fun hideKeyboard() {
        // Hides the soft keyboard for the window that holds the sheet's root view.
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun fillForm(userAddress: UserAddress?) {
        if (userAddress != null) {
            address = userAddress
            // The zip code is written only while localUpdateUser is false and the value is
            // non-empty. For example, setFormData clears the flag and the zip is written. After
            // that every fillForm, including one from a lookup result, leaves the zip input alone
            // until setLocalUpdateUser(false) is called.
            if (!localUpdateUser && userAddress.zipCode != null && userAddress.zipCode != null && userAddress.zipCode!!.isNotEmpty()) {
                zipCode?.text = userAddress.zipCode
            }
            city?.text = userAddress.city
            state = userAddress.state
            userAddress.state = state
            stateInput?.setText(state)
            district?.text = userAddress.district
            street?.text = userAddress.street
            number?.text = userAddress.number
            complement?.text = userAddress.complement
            // Focus moves only while setFormData has never been called.
            if (!formDataSet) focusNextEmptyField()
        }
        // Set even for a null address, so every fillForm ends with localUpdateUser true.
        localUpdateUser = true
    }

    /**
     * The zip code may be null here. The loading view stays up until an AddressLookupEvent or
     * LookupFailedEvent matching this request arrives.
     */
    fun searchZipCode() {
        binding.loadingView.show()
        zipCodeRequest = ZipCodeLookupEvent(address?.zipCode)
        EventBus.getDefault().post(zipCodeRequest)
    }

    override fun onDetachedFromWindow() {
        // The sheet registers in init. This guard skips unregister when the sheet is already
        // unregistered, for example on a second detach.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    fun setFormData(userAddress: UserAddress?) {
        localUpdateUser = false
        formDataSet = true
        fillForm(userAddress)
    }

    fun setListener(listener: SheetListener?) {
        this.listener = listener
    }

    /**
     * On a match this marks the sheet submitted, hides loading and calls onGenerateBoleto. It then
     * closes the sheet by clicking closeButton, which runs that button's FormClickListener. A
     * listener that is set but is not an ActionDispatcher makes the cast throw.
     */
    @Subscribe
    fun onEvent(event: ConfirmedEvent) {
        if (event.request == pendingRequest) {
            submitted = true
            binding.loadingView.hide()
            (listener as ActionDispatcher?)?.onGenerateBoleto()
            binding.closeButton.performClick()
        }
    }

    /**
     * Does the same as the ConfirmedEvent handler, but matches searchRequest.
     */
    @Subscribe
    fun onEvent(event: ResultEventB) {
        if (event.request == searchRequest) {
            submitted = true
            binding.loadingView.hide()
            (listener as ActionDispatcher?)?.onGenerateBoleto()
            binding.closeButton.performClick()
        }
    }

    @Subscribe
    fun onEvent(event: LookupFailedEvent) {
        // ConnectException is tested first. For example, UnknownHostException shows the popup with
        // "UNKNOWN", and any other throwable goes to the generic error dialog.
        if (event.request == zipCodeRequest) {
            binding.loadingView.hide()
            val isConnectException = event.throwable is ConnectException
            val isTimeoutException = event.throwable is NetworkException
            val isUnknownHostException = event.throwable is UnknownHostException
            if (isConnectException || isTimeoutException || isUnknownHostException) {
                errorPopup.showMessage(context, if (isConnectException) "CONNECT" else if (isTimeoutException) "TIMEOUT" else "UNKNOWN")
            } else {
                DialogHelper.showError(context, event, 1, title)
            }
        }
    }

    fun setLocalUpdateUser(value: Boolean) {
        localUpdateUser = value
    }

    fun getLocalUpdateUser(): Boolean {
        return localUpdateUser
    }

    @Subscribe
    fun onEvent(event: ErrorEvent3) {
        // Unlike the success handlers, this shows an error dialog and leaves the sheet open.
        if (event.request == searchRequest) {
            submitted = true
            binding.loadingView.hide()
            DialogHelper.showError(context, event, 1, title)
        }
    }

    @Subscribe
    fun onEvent(event: AddressLookupEvent) {
        val userAddress = event.address
        // A lookup result with no address or no zip code only hides the loading view and leaves
        // the form unchanged.
        if (event.request == zipCodeRequest) {
            binding.loadingView.hide()
            if (userAddress?.zipCode != null) {
                fillForm(userAddress)
            }
        }
    }

    @Subscribe
    fun onEvent(event: RequestErrorEvent2) {
        // Shows an error dialog for a failed pendingRequest and keeps the sheet open.
        if (event.request == pendingRequest) {
            submitted = true
            binding.loadingView.hide()
            DialogHelper.showError(context, event, 1, title)
        }
    }

    companion object {
        @JvmStatic
        fun clearField(userInput: FormMaskedInputView?) {
            userInput?.clear()
        }

        const val DEFAULT_FLAGS2 = 0
    }

    /**
     * binding is inflated first because every later step reads views from it. dialog and activity
     * are inherited properties that are set here.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_bank_slip_address, this, true
        )
        title = AnalyticsTracker.buildScreenName(null, R.string.screen_bank_slip, context)
        submitted = true
        localUpdateUser = true

        val addressFieldListener = AddressFieldListener(this)
        val dialogView = binding.sheetContainer
        dialog = dialogView
        activity = ViewUtils.findActivity(context)
        val navBarHeight = ViewUtils.getNavigationBarHeight(activity)

        (binding.confirmButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Lifts the confirm button by the navigation bar height, and reassigning layoutParams
            // applies the new margin.
            bottomMargin = navBarHeight
            binding.confirmButton.layoutParams = this
        }

        binding.closeButton.setOnClickListener(FormClickListener(this, 0))
        binding.confirmButton.setOnClickListener(FormClickListener(this, 1))
        EventBus.getDefault().register(this)
        address = UserAddress()
        val touchListener = SwitchTouchListener(this, 9)
        binding.contentView.setOnTouchListener(touchListener)
        dialogView.setOnTouchListener(touchListener)
        errorPopup = RetrieveMessageView(context)
        errorPopup.setDismissEventListener(SwitchDelegate(this, 23))
        zipCode = binding.inputZipCode
        street = binding.inputStreet
        city = binding.inputCity
        number = binding.inputNumber
        district = binding.inputDistrict
        complement = binding.inputComplement
        stateInput = binding.inputState

        // Autofill hints and importantForAutofill exist only from API 26. District, number and
        // complement are excluded from autofill.
        if (Build.VERSION.SDK_INT >= 26) {
            zipCode?.editText?.setAutofillHints(View.AUTOFILL_HINT_POSTAL_CODE)
            city?.editText?.setAutofillHints("addressLocality")
            district?.editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            street?.editText?.setAutofillHints("streetAddress")
            number?.editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            complement?.editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        zipCode?.setReceiver(addressFieldListener)
        city?.setReceiver(addressFieldListener)
        district?.setReceiver(addressFieldListener)
        street?.setReceiver(addressFieldListener)
        // number accepts only ASCII letters, digits and space, and complement also accepts . : -
        // and /.
        number?.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ")
        number?.setReceiver(addressFieldListener)
        complement?.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.:-/ ")
        complement?.setReceiver(addressFieldListener)

        adapter = ItemBindingAdapter(this, getContext())
        // The adapter gets its own AddressFieldListener instance and starts with an empty item
        // list.
        adapter.itemClickListener = AddressFieldListener(this)
        binding.secondaryButton.setOnClickListener(FormClickListener(this, 2))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        adapter.setItems(emptyList<Any>())
    }
}
