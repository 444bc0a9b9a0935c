package br.com.dormerix.zonaazul.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.ActivityClickListener
import activity.base.AddressClickListener
import activity.base.BaseActivity4
import app.clicks.ItemClickListener
import app.dialog.listeners.SwitchTouchListener
import app.events.AddressLookupEvent
import app.events.LookupFailedEvent
import app.events.ZipCodeLookupEvent
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The micro-insurance address (MicroInsuranceZipCodeActivity opens it with "zipCode"): the zip
 * code's address is looked up and fills the form; the user completes the number and picks the
 * state from the list. Confirming (AddressClickListener) checks the form and hands the address
 * back as "zipCode", "street", "number", "complement", "district", "city" and "state" with
 * RESULT_OK. A touch outside the fields hides the keyboard.
 */
class MicroInsuranceAddressActivity : BaseActivity4() {

    lateinit var streetInput: EditText
    lateinit var numberInput: EditText
    lateinit var complementInput: EditText
    lateinit var districtInput: EditText
    lateinit var cityInput: EditText
    lateinit var adapter: BindingItemAdapter

    /** The state picked in the list (its row shows it as selected). */
    var selectedState: String? = null
    var zipCode: String? = null
    var zipCodeRequest: ZipCodeLookupEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micro_insurance_address)
        screenName = "micro-insurance/address"
        zipCode = intent.getStringExtra("zipCode")
        streetInput = requireViewById(R.id.micro_insurance_address_street)
        numberInput = requireViewById(R.id.micro_insurance_address_number)
        complementInput = requireViewById(R.id.micro_insurance_address_complement)
        districtInput = requireViewById(R.id.micro_insurance_address_district)
        cityInput = requireViewById(R.id.micro_insurance_address_city)
        adapter = BindingItemAdapter(this)
        adapter.itemClickListener = ItemClickListener { _, item, _ ->
            selectedState = item as String?
            adapter.notifyDataSetChanged()
        }
        val states = requireViewById<RecyclerView>(R.id.micro_insurance_address_states)
        states.layoutManager = LinearLayoutManager(this)
        states.adapter = adapter
        adapter.setItems(ViewUtils.vehicleStates)
        requireViewById<View>(R.id.micro_insurance_address_root).setOnTouchListener(SwitchTouchListener(this, 6))
        requireViewById<Button>(R.id.micro_insurance_address_confirm)
            .setOnClickListener(ActivityClickListener(AddressClickListener(this), 9))
        showLoading()
        zipCodeRequest = ZipCodeLookupEvent(zipCode)
        EventBus.getDefault().post(zipCodeRequest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddressLookupEvent) {
        if (zipCodeRequest == null || event.request !== zipCodeRequest) return
        hideLoading()
        fillForm(event.address)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LookupFailedEvent) {
        if (zipCodeRequest == null || event.request !== zipCodeRequest) return
        hideLoading()
    }

    /** Writes the looked-up address into the form; the user fills what it lacks. */
    fun fillForm(address: UserAddress?) {
        address ?: return
        streetInput.setText(address.street)
        districtInput.setText(address.district)
        cityInput.setText(address.city)
        selectedState = address.state
        adapter.notifyDataSetChanged()
        (if (address.street.isNullOrEmpty()) streetInput else numberInput).requestFocus()
    }

    fun hideKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /** Hands the address back, or tells which field is missing. */
    fun confirmAddress() {
        hideKeyboard()
        val missing = when {
            streetInput.text.isBlank() -> R.string.global_form_street_error_message
            numberInput.text.isBlank() -> R.string.global_form_number_error_message
            districtInput.text.isBlank() -> R.string.global_form_district_error_message
            cityInput.text.isBlank() -> R.string.global_form_city_error_message
            selectedState.isNullOrEmpty() -> R.string.global_form_state_error_message
            else -> null
        }
        if (missing != null) {
            DialogHelper.showMessage(0, this, getString(missing), screenName)
            return
        }
        intent.putExtra("zipCode", zipCode)
            .putExtra("street", streetInput.text.toString().trim())
            .putExtra("number", numberInput.text.toString().trim())
            .putExtra("complement", complementInput.text.toString().trim())
            .putExtra("district", districtInput.text.toString().trim())
            .putExtra("city", cityInput.text.toString().trim())
            .putExtra("state", selectedState)
        setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
    }
}
