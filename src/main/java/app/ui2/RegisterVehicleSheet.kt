/*
 * A bottom sheet for typing a vehicle's plate and choosing its state, with a second masked digits
 * field that appears only for some states. show compares selectedState with the states list to
 * decide whether stateInput is visible. applyState sets the state, reruns show and then
 * updateSubmitEnabled, which enables confirm only when the plate is checked, the state is
 * non-empty and the second field is hidden or checked. reset clears both inputs, seeds the state
 * from the cached city when none is chosen, and opens the sheet.
 */
package app.ui2

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickActionListener
import app.core5.CityResolver
import app.sheets.BaseSheet
import app.sheets.ImageSheet
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import com.google.android.material.textfield.TextInputEditText
import validation.Logger
import bindings.RegisterVehicleSheetBinding

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the sheet can be
 * created from code or inflated from a layout.
 */
class RegisterVehicleSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseSheet(context, attrs, defStyle) {

    @JvmField
    val binding: RegisterVehicleSheetBinding
    val adapter: BindingItemAdapter

    /**
     * Overwritten by both applyState and the vehicle setter; a null or empty value keeps confirm
     * disabled.
     */
    @JvmField
    var selectedState: String? = null
    /**
     * While null, show keeps stateInput hidden whatever state is selected.
     */
    var states: List<String>? = null
    val stateText: EditText
    @JvmField
    val plateInput: FormMaskedInputView
    @JvmField
    val stateInput: FormMaskedInputView

    @JvmField
    val imageSheet: ImageSheet

    private var _vehicle: Vehicle? = null
    /**
     * Setting a vehicle replaces selectedState with its state, even when that is null; applyState
     * later writes into this same object, so the caller's Vehicle is changed in place.
     */
    var vehicle: Vehicle?
        get() = _vehicle
        set(value) {
            _vehicle = value
            selectedState = value?.state
            binding.setVehicle(value)
        }

    @JvmField
    var eventListener: TripleStringListener? = null

    /** What the sheet can ask of its screen besides a typed vehicle: ImageAction, the help image. */
    sealed class State {
        object ImageAction : State()
    }

    /**
     * For screens that take the typed vehicle whole: the RENAVAM of the first field, the owner's
     * document of the second (empty when it is hidden) and the picked state, on a copy of [vehicle].
     */
    fun setEventListener(onRegistered: (Vehicle) -> Unit) {
        eventListener = TripleStringListener { renavam, document, state ->
            val current = vehicle
            // The copy keeps the current vehicle's id, type, plate, brand and model but takes its
            // state from the listener; a null current vehicle leaves all of those null.
            val registered = Vehicle(current?.id, current?.type, state, current?.registrationPlate, current?.brand, current?.brandId, current?.model, current?.modelId)
            registered.renavam = renavam
            // A null or empty document falls back to the current vehicle's ownersDocument.
            registered.ownersDocument = document?.takeIf { it.isNotEmpty() } ?: current?.ownersDocument
            onRegistered(registered)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attach true, so the views become children of this sheet and the binding is
        // ready before the fields below read it.
        binding = DataBindingUtil.inflate<RegisterVehicleSheetBinding>(
            inflater,
            R.layout.bottom_sheet_register_vehicle_number,
            this as ViewGroup,
            true,
        ) as RegisterVehicleSheetBinding
        val emptyList2 = binding.stateList

        setDialog(binding.dialogView)
        plateInput = binding.plateInput
        stateInput = binding.stateInput
        stateText = binding.stateText
        activity = ViewUtils.findActivity(context)

        // When the context has no activity, activity is null and no insets listener is set.
        val contentRoot = activity?.findViewById<ViewGroup>(android.R.id.content)
        if (contentRoot != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentRoot, InsetsItems(this))
        }

        binding.closeButton.setOnClickListener(ClickActionListener(5, this, context))

        imageSheet = ImageSheet(context)
        imageSheet.listener = SwitchDelegate(this, 2)

        val inputReceiver = InsetsItems(this)
        plateInput.receiver = inputReceiver
        plateInput.validator = Logger(19)
        // Asks for the keyboard on the plate field during construction; editText must be non-null
        // here or the !! throws.
        showKeyboard(plateInput.editText!!)

        plateInput.editText!!.setOnEditorActionListener(EditorActionListener2(this, 0))
        stateInput.editText!!.setOnEditorActionListener(EditorActionListener2(this, 1))

        adapter = BindingItemAdapter(this, context)
        adapter.itemClickListener = InsetsItems(this)

        emptyList2.adapter = adapter
        emptyList2.layoutManager = LinearLayoutManager(context)
        adapter.setItems(emptyList<Any>())
        binding.stateButton.setOnClickListener(RenavamClick(this, 0))

        // stateInput starts hidden and is shown only by show when the selected state is found in
        // states.
        stateInput.visibility = View.GONE
        if (Build.VERSION.SDK_INT >= 26) {
            // importantForAutofill exists only from API 26, hence the version check.
            stateInput.editText!!.importantForAutofill = 2
        }
        stateInput.setDigits("0123456789")
        // Only digits are accepted, and the mask has twelve # slots split by dots and a dash.
        stateInput.mask = "###.###.###-###"
        stateInput.receiver = inputReceiver
        stateInput.validator = Logger(18)

        binding.confirmButton.setOnClickListener(RenavamClick(this, 1))
        binding.helpButton.setOnClickListener(RenavamClick(this, 2))

        ViewUtils.loadStates(false, InsetsItems(this))
    }

    fun show() {
        stateInput.visibility = View.GONE
        if (selectedState != null && states != null) {
            // Stops at the first match, and each non-matching state before it is logged; with
            // selectedState B and states [A, B], one line for A is logged and then the field is
            // shown.
            for (state in states!!) {
                if (selectedState == state) {
                    stateInput.visibility = View.VISIBLE
                    break
                }
                Log.i("JSON>>", "selectedState:" + selectedState + " == state:" + state)
            }
        }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * show must run before updateSubmitEnabled because the button check reads stateInput's
     * visibility, which show has just settled.
     */
    fun applyState(state: String?) {
        selectedState = state
        val v = _vehicle
        if (v != null) {
            v.state = state
        }
        stateText.setText(selectedState)
        binding.stateUnderline.setBackgroundColor(context.getColor(R.color.colorAccent))
        adapter.notifyDataSetChanged()
        binding.stateError.visibility = View.GONE
        show()
        updateSubmitEnabled()
    }

    fun reset() {
        plateInput.setText("")
        stateInput.setText("")
        // Only an unset state is seeded; with no cached city, or a city without a state, it stays
        // null, and applyState still runs to reset the field and the button.
        if (selectedState == null) {
            val city = CityResolver.getCachedCity()
            selectedState = if (city != null) city.state else null
            applyState(selectedState)
        }
        // postDelayed runs the form task 300 ms later on the main thread, so open() below always
        // runs first.
        Handler(Looper.getMainLooper()).postDelayed(FormRunnable(this, 0), 300L)
        open()
    }

    fun showKeyboard(text: TextInputEditText) {
        val imm = context.getSystemService("input_method") as InputMethodManager
        imm.showSoftInput(text, 1)
    }

    fun updateSubmitEnabled() {
        // Example: a hidden stateInput, a checked plate and selectedState X enable the button; a
        // visible but unchecked stateInput, or an empty selectedState, disables it.
        val isStateSet = stateInput.visibility == View.GONE || stateInput.checked
        val isStateTextSet = selectedState != null && selectedState!!.isNotEmpty()
        binding.confirmButton.isEnabled = plateInput.checked && isStateSet && isStateTextSet
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
