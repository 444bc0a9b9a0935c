/*
 * Lets the user enter a vehicle's registration plate and type, then registers the vehicle, either
 * on the server through event-bus requests or only in the local session. onCreate reads intent
 * extras and sets up either a split plate entry (three letters plus four characters) or a single
 * seven-character international field. It then restores saved state, chooses a default plate
 * format and posts a TypesEvent whose reply fills the type selection. Each bus handler acts only
 * when the reply's request is the very instance stored in a request field, so replies meant for
 * other screens are ignored. A PlateLoaded reply opens VehiclePlateDialog. Its result is either
 * posted as a RegisterVehicleEvent, whose sticky reply decides where to navigate, or saved locally
 * before the screen closes.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity
import common.ActivityRunnable
import common.SelectionListener
import common.TouchListener
import common.ClickListener
import common.TextWatcherAdapter
import common.KeyListener
import common.DialogClickListener

import config.AppConfig

import input.CharacterKeyListener

import dialogs.ListPickerDialog

import reporting.CrashReporter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import app.dispatch.AnalyticsTracker

import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehiclePlateType
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ActivityEventSubscriber
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.utils.CurrencyFormatter

import com.santalu.maskedittext.MaskEditText

import app.events.RegisterVehicleErrorEvent
import app.events.RegisterVehicleEvent
import app.events.PlateFailure
import app.events.PlateRequest
import app.events.VehicleRegisteredEvent
import app.events.PlateLoaded
import app.events.TypesEvent
import app.events.TypesErrorEvent
import app.events.RefreshEvent
import app.events.TypesLoadedEvent

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import app.core5.UserSession
import app.core4.CountryCodeProvider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import bindings.RegisterVehicleBinding

import listeners.SafeClickListener

import requests.RequestFlags

import app.core5.ActivationFeatures

import network.NetworkException

class RegisterVehicleActivity : BaseActivity(), ActivityEventSubscriber {

    companion object {
        /**
         * Used both as the flags argument to hideSoftInputFromWindow and as the index of the
         * default vehicle type in onEvent(TypesLoadedEvent).
         */
        const val DEFAULT_FLAG = 0
        /**
         * Passed to typePicker.setup as its last argument.
         */
        private val REGISTER_PLATE = 291

        /**
         * Request code for VehiclePlateDialog, started from onEvent(PlateLoaded) and matched in
         * onActivityResult.
         */
        private val REQUEST_SELECT_PLATE = 211
        /**
         * Matched in onActivityResult, where an OK result replaces the selected brand.
         */
        private val REQUEST_SELECT_BRAND = 221
    }

    lateinit var binding: RegisterVehicleBinding
    var typePicker: ListPickerDialog? = null

    /**
     * The request fields hold the exact event instances posted, and the handlers below compare
     * replies against them with ===.
     */
    var typesRequest: TypesEvent? = null
    var registerRequest: RegisterVehicleEvent? = null
    var plateRequest: PlateRequest? = null

    var currentVehicle: Vehicle? = null
    var selectedBrand: VehicleBrand? = null
    var selectedType: VehicleType? = null
    /**
     * Holds -1 when the intent or the plate dialog gives no year; only positive values are copied
     * into a Vehicle.
     */
    var vehicleYear: Int = 0

    var selectedPlateType: VehiclePlateType? = null

    var vehicleTypes: List<VehicleType>? = null

    var plateStartInput: MaskEditText? = null
    var plateEndInput: MaskEditText? = null

    /**
     * Set from ViewUtils.isEnabled in onCreate; it picks which plate fields are shown, which rule
     * validatePlate applies and which text is sent to the plate dialog.
     */
    var isInternationalPlate: Boolean = false
    var internationalPlateInput: MaskEditText? = null

    var registerNewUser: Boolean = false
    var editPlate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, R.layout.register_vehicle)

        setSupportActionBar(binding.appBar.toolbar)

        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        this.binding.appBar.title.text = getString(R.string.register_vehicle_toolbar)

        user = this.intent.getParcelableExtra("USER_EXTRA")

        vehicleYear = this.intent.getIntExtra("VEHICLE_YEAR_EXTRA", -1)

        // The skip button is shown only when the extra asks for it and the country code is not
        // "SSA".
        if (intent.getBooleanExtra("HAS_SKIP_BUTTON_EXTRA", false)) {
            val countryCode = CountryCodeProvider.getCountryCode(AppConfig.getCountry()).uppercase(Locale.getDefault())
            if (countryCode != "SSA") {
                binding.appBar.skipButton.visibility = View.VISIBLE
            }
        }

        initialized = true

        accountBundle = this.intent.getBundleExtra("ACCOUNT_BUNDLE")
        accountList = this.intent.getParcelableArrayListExtra("ACCOUNT_LIST")

        registerNewUser = intent.getBooleanExtra("REGISTER_NEW_USER_EXTRA", false)
        editPlate = this.intent.getBooleanExtra("VEHICLE_EDIT_PLATE_EXTRA", false)

        binding.editMode = editPlate

        plateStartInput = binding.plateStart
        plateStartInput!!.inputType = InputType.TYPE_CLASS_TEXT

        // The start field accepts letters only, at most three, upper-cased by AllCaps, so typing
        // "abc" yields "ABC".
        val startPlateFilters = ArrayList<InputFilter>()
        startPlateFilters.add(
        CharacterKeyListener(
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
        )
        )
        startPlateFilters.add(InputFilter.LengthFilter(3))
        startPlateFilters.add(InputFilter.AllCaps())
        plateStartInput!!.filters = startPlateFilters.toTypedArray<InputFilter>()

        plateEndInput = binding.plateEnd

        internationalPlateInput = binding.internationalPlate
        // Hidden by default; it is shown, and the split fields hidden, only when the international
        // flag is on.
        internationalPlateInput!!.visibility = View.GONE
        isInternationalPlate = ViewUtils.isEnabled("international_registration_plate")

        if (isInternationalPlate) {
            binding.plateFields.visibility = View.GONE
            internationalPlateInput!!.visibility = View.VISIBLE
            internationalPlateInput!!.inputType = InputType.TYPE_CLASS_TEXT

            val internationalPlateFilters = ArrayList<InputFilter>()
            internationalPlateFilters.add(
            CharacterKeyListener(
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
            )
            )
            // Letters and digits up to seven; validatePlate later requires exactly seven.
            internationalPlateFilters.add(InputFilter.LengthFilter(7))
            internationalPlateFilters.add(InputFilter.AllCaps())
            internationalPlateInput!!.filters = internationalPlateFilters.toTypedArray<InputFilter>()
        }

        // Restored text is set before the text watchers are attached further down, so the restore
        // itself does not reach those watchers.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("selectedVehicleType")) {
                selectedType = savedInstanceState.getParcelable("selectedVehicleType")
            }
            if (savedInstanceState.containsKey("selectedPlateType")) {
                selectedPlateType = savedInstanceState.getParcelable("selectedPlateType")
            }
            if (savedInstanceState.containsKey("plateStart")) {
                plateStartInput!!.setText(savedInstanceState.getString("plateStart"))
            }
            if (savedInstanceState.containsKey("plateEnd")) {
                plateEndInput!!.setText(savedInstanceState.getString("plateEnd"))
            }
            if (savedInstanceState.containsKey("internationalPlate")) {
                internationalPlateInput!!.setText(savedInstanceState.getString("internationalPlate"))
            }
        }

        // Null on a first launch; the type is filled in once onEvent(TypesLoadedEvent) runs.
        binding.vehicleType = selectedType

        screenName = AnalyticsTracker.buildScreenName(null, if (registerNewUser) R.string.registration_loading else R.string.vehicle_loading, this)

        binding.plateNameLabel.text = ViewUtils.getRemoteString("placeholder_name_vehicle")

        plateStartInput!!.addTextChangedListener(TextWatcherAdapter(this, 0))

        plateEndInput!!.addTextChangedListener(TextWatcherAdapter(this, 1))
        plateEndInput!!.setOnKeyListener(KeyListener(this, 0))

        plateEndInput!!.setOnTouchListener(TouchListener(this, 0))
        binding.confirmButton.setOnClickListener(ClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ClickListener(this, 1))
        binding.focusTarget.setOnClickListener(SafeClickListener(ClickListener(this, 2)))

        // Id 0 is the with-hyphen format and id 1 the no-hyphen one; the order matters because the
        // xor below indexes this list.
        val plateTypes = ArrayList<VehiclePlateType>()
        plateTypes.add(VehiclePlateType(0, getString(R.string.register_vehicle_plate_withhyphen)))
        plateTypes.add(VehiclePlateType(1, getString(R.string.register_vehicle_plate_nohyphen)))

        currentVehicle = this.intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")

        // The public parking config decides the default plate standard; otherwise it depends on the city code
        val defaultsToMercosulStandard = if (ViewUtils.hasPublicParkingConfig()) {
            UserSession.getPublicParkingConfig()?.registrationPlateDefaultsToMercosulStandard
        } else null

        // A value from the public parking config wins; without one, the Mercosul default applies
        // only when the country code is "CWB".
        val useMercosulStandard = defaultsToMercosulStandard ?: (CountryCodeProvider.getCountryCode(AppConfig.getCountry())
                .uppercase(Locale.getDefault()) == "CWB")

        // Gives 1 when the vehicle's plate matches the old "AAA-9999" form, or when there is no
        // vehicle and no Mercosul default; otherwise 0.
        val usePlateWithHyphenIndex = if (useMercosulStandard || currentVehicle != null)
            if (currentVehicle != null && Pattern.matches("[A-Z]{3}\\-[0-9]{4}", currentVehicle!!.registrationPlate))
                1
            else
                0
        else
            1

        // Flips that value into a list index. "ABC-1234" gives 1, and 1 xor 1 picks index 0, with
        // hyphen. Mercosul with no vehicle gives 0, and 1 xor 0 picks index 1, no hyphen.
        selectedPlateType = plateTypes[1 xor usePlateWithHyphenIndex]

        if (currentVehicle != null) {
            if (currentVehicle!!.registrationPlate != null) {
                // Splits on a hyphen or space and drops trailing empty pieces: "ABC-1234" gives
                // ["ABC", "1234"], and "ABC-" gives ["ABC"]. Unlike the restore above, these
                // setText calls run after the watchers are attached.
                val plate = currentVehicle!!.registrationPlate!!.split("[- ]".toRegex()).dropLastWhile { it.isEmpty() }
                plateStartInput!!.setText(plate[0])

                if (plate.size > 1) {
                    plateEndInput!!.setText(plate[1])
                }
            }

            // Pre-fills the brand and model from the vehicle being edited.
            selectedBrand = VehicleBrand(
            currentVehicle!!.brand,
            currentVehicle!!.model
            )
            binding.brand = selectedBrand
        }

        // vehicleTypes is still null here; it is assigned only when the types reply arrives.
        this.typePicker = ListPickerDialog(this)
        this.typePicker!!.setup(vehicleTypes, getString(R.string.vehicle_type), R.layout.item_dialog_vehicle_list, REGISTER_PLATE)
        this.typePicker!!.setItemEventListener(SelectionListener(this))

        binding.vehicleList.setOnTouchListener(touchListener)

        // The type list stays hidden behind the loader until onEvent(TypesLoadedEvent) or
        // onEvent(TypesErrorEvent) hides the loader.
        binding.vehicleList.visibility = View.GONE
        binding.loader.show()

        this.typesRequest = TypesEvent()

        EventBus.getDefault().post(typesRequest)

        validatePlate(false)

        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(ActivityRunnable(this, 9))

        binding.appBar.skipButton.setOnClickListener(SafeClickListener(ClickListener(this, 3)))

        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, DEFAULT_FLAG)
    }

    /**
     * The dialog is built even when the activity is finishing but is shown only when it is not. A
     * BadTokenException from a window that is already gone is recorded instead of crashing the
     * app.
     */
    fun showErrorDialog(message: String?) {
        val dialog: Dialog = ViewUtils.createDialogBuilder(this)
        .setMessage(message)
        .setTitle(R.string.error_wrong_title)
        .setPositiveButton(R.string.dialog_yes, DialogClickListener(this, 5))
        .create()

        if (isFinishing) return

        try {
            dialog.show()
        } catch (dle: WindowManager.BadTokenException) {
            CrashReporter.getInstance().recordException(dle)
        }

    }

    /**
     * Returns whether the current input forms a complete plate and, when showError is true, shows
     * the plate error dialog if it does not. It dereferences all three inputs, so it must run
     * after onCreate has assigned them.
     */
    fun validatePlate(showError: Boolean): Boolean {
        var valid = false
        val internationalPlateText = if (internationalPlateInput!!.text != null) internationalPlateInput!!.text.toString() else ""
        // International mode needs exactly seven characters from A-Z and 0-9: "ABC1D23" passes,
        // while "ABC1D2" and "abc1d23" fail.
        if (isInternationalPlate) {
            valid = if (internationalPlateText != null) Pattern.matches("^[A-Z0-9]{7}\$", internationalPlateText) else false
        } else {
            // Split mode checks only the lengths, three and four; the characters themselves are
            // left to the input filters.
            if (plateStartInput!!.text != null && plateStartInput!!.text!!.length == 3 && plateEndInput!!.text != null && plateEndInput!!.text!!.length == 4) {
                valid = true
            }
        }

        if (!valid && showError) {
            DialogHelper.showDialog(this, null, getString(R.string.plate_error_message), 0, null, screenName)
        }

        return valid
    }

    /**
     * Initialised during construction, before onCreate, which attaches it to the vehicle list.
     */
    val touchListener = TouchListener(this, 1)


    /**
     * Saves the rawText of each plate input, which onCreate restores through setText.
     */
    public override fun onSaveInstanceState(out: Bundle) {
        out.putParcelable("selectedVehicleType", selectedType)
        out.putParcelable("selectedPlateType", selectedPlateType)
        out.putString("plateStart", plateStartInput!!.rawText)
        out.putString("plateEnd", plateEndInput!!.rawText)
        out.putString("internationalPlate", internationalPlateInput!!.rawText)
        super.onSaveInstanceState(out)
    }

    /**
     * The brand result updates the binding, moves focus to focusTarget and hides the keyboard. The
     * plate result builds a Vehicle from the returned plate, brand, type and year.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SELECT_BRAND && resultCode == Activity.RESULT_OK) {
            selectedBrand = data!!.getParcelableExtra("VEHICLE_BRAND_EXTRA")
            binding.brand = selectedBrand
            plateEndInput!!.clearFocus()
            binding.focusTarget.requestFocus()
            hideKeyboard()
        } else if (requestCode == REQUEST_SELECT_PLATE && resultCode == Activity.RESULT_OK) {
            val registrationPlate = data!!.getStringExtra("VEHICLE_PLATE_EXTRA")
            selectedBrand = data.getParcelableExtra("VEHICLE_BRAND_EXTRA")
            vehicleYear = data.getIntExtra("VEHICLE_YEAR_EXTRA", -1)
            // The plate dialog hands the type back by its name. With no type returned, the vehicle
            // is registered as "CAR".
            val vehicleType = data.getStringExtra("VEHICLE_TYPE_EXTRA") ?: "CAR"
            val vehicle = Vehicle(vehicleType,
            null,
            registrationPlate,
            selectedBrand?.brand,
            selectedBrand?.brandId,
            selectedBrand?.model,
            selectedBrand?.modelId)

            if (vehicleYear > 0) {
                vehicle.year = vehicleYear
            }

            // With a vehicle already selected in the session, the new vehicle goes to the server.
            // currentVehicle is set only when the plate is not yet stored locally, and the 409
            // path in the error handler saves it.
            if (UserSession.getSelectedVehicle(this) != null) {
                if (UserSession.findVehicle(vehicle.registrationPlate) == null) {
                    currentVehicle = vehicle
                }
                registerRequest = RegisterVehicleEvent(vehicle)
                EventBus.getDefault().post(registerRequest)
                binding.loader.show()
            } else {
                UserSession.saveVehicle(this, vehicle)

                if (registerNewUser) {
                    completeRegistration()
                } else {
                    // The vehicle goes back to the caller on this activity's own intent, with
                    // RESULT_OK.
                    intent.putExtra("VEHICLE_EXTRA", vehicle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Applies only to this screen's types request. A type restored from saved state is kept.
     */
    @Subscribe
    fun onEvent(typesLoaded: TypesLoadedEvent) {
        if (typesLoaded.request === typesRequest) {
            binding.vehicleList.visibility = View.VISIBLE
            binding.loader.hide()

            vehicleTypes = typesLoaded.types

            if (selectedType == null) {
                // Defaults to the first type, so the list must not be empty. When editing, the
                // loop does not stop early, so the last type whose vehicleType equals the
                // vehicle's type is the one kept.
                selectedType = vehicleTypes!![DEFAULT_FLAG]

                if (currentVehicle != null) {
                    for (type in vehicleTypes!!) {
                        if (currentVehicle!!.type == type.vehicleType) {
                            selectedType = type
                        }
                    }
                }
            }

            binding.vehicleType = selectedType
        }
    }

    /**
     * A failed types load hides the loader and shows an error dialog, whose dismiss listener is a
     * SelectionListener on this activity.
     */
    @Subscribe
    fun onEvent(typesLoadFailed: TypesErrorEvent) {
        if (typesLoadFailed.request === typesRequest) {
            binding.loader.hide()

            val dialog = DialogHelper.showError(this, typesLoadFailed, 1, screenName)
            dialog?.setOnDismissListener(SelectionListener(this))
        }
    }

    /**
     * Sticky, so a reply posted while this screen is not subscribed is still delivered later. It
     * is removed once matched, so it is not delivered again.
     */
    @Subscribe(sticky = true)
    fun onEvent(vehicleSaved: VehicleRegisteredEvent) {
        if (vehicleSaved.request === registerRequest) {
            EventBus.getDefault().removeStickyEvent(vehicleSaved)
            binding.loader.hide()

            val vehicle = vehicleSaved.vehicle
            UserSession.saveVehicle(this, vehicle)

            // Parking without a vehicle restarts the task at home. When the balance check is
            // enabled, home receives CHECK_BALANCE and the vehicle. Otherwise ActivationActivity
            // is stacked above home.
            if (intent.getBooleanExtra("PARKING_WITHOUT_VEHICLE_EXTRA", false)) {
                val parkingIntent = createHomeIntent()
                // CLEAR_TASK together with NEW_TASK clears the existing task, so home becomes its
                // root.
                parkingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                if (ActivationFeatures.isBalanceCheckEnabled()) {
                    parkingIntent.putExtra("CHECK_BALANCE", true)
                    parkingIntent.putExtra("VEHICLE_EXTRA", vehicle)
                    startActivity(parkingIntent)
                } else {
                    val parkingBuilder = TaskStackBuilder.create(this)
                    parkingBuilder.addNextIntent(parkingIntent)

                    val activationIntent = Intent(this, ActivationActivity::class.java)
                    activationIntent.putExtra("VEHICLE_EXTRA", vehicle)
                    parkingBuilder.addNextIntent(activationIntent)

                    // Launches the whole stack at once, so Back from ActivationActivity returns to
                    // home.
                    startActivities(parkingBuilder.intents)
                }
            } else if (intent.getBooleanExtra("BUY_WITHOUT_VEHICLE_EXTRA", false)) {
                // Buying without a vehicle stacks ProductListActivity, with the vehicle and
                // paymentType "ORDER", above a cleared home.
                val buyBuilder = TaskStackBuilder.create(this)
                val buyIntent = createHomeIntent()
                buyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                buyBuilder.addNextIntent(buyIntent)

                val productIntent = Intent(this, ProductListActivity::class.java)
                productIntent.putExtra("VEHICLE_EXTRA", vehicle)
                productIntent.putExtra("paymentType", "ORDER")
                buyBuilder.addNextIntent(productIntent)

                startActivities(buyBuilder.intents)
            } else {
                // Without either flag, it ends the same way as the local-save path in
                // onActivityResult.
                if (registerNewUser) {
                    completeRegistration()
                } else {
                    intent.putExtra("VEHICLE_EXTRA", vehicle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Sticky and removed on match, for the same reason as the success handler.
     */
    @Subscribe(sticky = true)
    fun onEvent(vehicleSaveFailed: RegisterVehicleErrorEvent) {
        if (vehicleSaveFailed.request === registerRequest) {
            EventBus.getDefault().removeStickyEvent(vehicleSaveFailed)
            binding.loader.hide()

            val response = vehicleSaveFailed.response

            // 409: the vehicle is already registered
            if (response != null && response.raw().code == 409) {
                if (currentVehicle != null) {
                    UserSession.saveVehicle(this, currentVehicle!!)

                    val refreshFlag: AtomicBoolean = RequestFlags.refreshFlag
                    EventBus.getDefault().post(RefreshEvent())
                }

                showErrorDialog(vehicleSaveFailed.message)
            } else {
                val error = vehicleSaveFailed.throwable

                // A NetworkException during sign-up goes to handleApiError(false). Otherwise the
                // screen finishes with result code 3 and the failing endpoint in the intent.
                if (error is NetworkException) {
                    val apiError = error as NetworkException?
                    if (registerNewUser) {
                        handleApiError(false)
                    } else {
                        intent.putExtra("endpoint", apiError!!.endpoint)
                        setResult(3, intent)
                        finish()
                    }
                } else {
                    DialogHelper.showError(this, vehicleSaveFailed, 1, screenName)
                }
            }

            // Cleared after every matched error, so a later 409 cannot save a vehicle from an
            // earlier attempt.
            currentVehicle = null
        }
    }

    /**
     * Applies only when the plate reply matches plateRequest. Split mode joins the fields before
     * formatting, so "ABC" and "1234" become "ABC1234" passed to CurrencyFormatter.formatPlate.
     * The dialog's result returns to onActivityResult under REQUEST_SELECT_PLATE.
     */
    @Subscribe
    fun onEvent(plateRequested: PlateLoaded) {
        if (plateRequested.request === plateRequest) {
            binding.loader.hide()

            val internationalPlate = internationalPlateInput!!.rawText
            val startCode = plateStartInput!!.rawText
            val endCode = plateEndInput!!.rawText
            val registrationPlate = if (isInternationalPlate) internationalPlate else CurrencyFormatter.formatPlate(startCode + endCode)

            val plateIntent = Intent(this, VehiclePlateDialog::class.java)
            plateIntent.putExtra("REGISTER_NEW_USER_EXTRA", registerNewUser)
            plateIntent.putExtra("VEHICLE_PLATE_EXTRA", registrationPlate)
            plateIntent.putExtra("ADD_VEHICLE_EXTRA", true)
            plateIntent.putExtra("VEHICLE_BRAND_EXTRA", selectedBrand)
            plateIntent.putExtra("VEHICLE_TYPE_EXTRA", selectedType)
            plateIntent.putExtra("VEHICLE_YEAR_EXTRA", vehicleYear)

            startActivityForResult(plateIntent, REQUEST_SELECT_PLATE)
        }
    }

    @Subscribe
    fun onEvent(plateError: PlateFailure) {
        // A failed plate request hides the loader and shows a generic error dialog.
        if (plateError.request === plateRequest) {
            binding.loader.hide()

            DialogHelper.showError(this, plateError, 1, screenName)
        }
    }

    /**
     * Every back press is logged. An open type picker is dismissed first. During sign-up, Back
     * completes registration instead of leaving. Otherwise default back handling runs, then finish
     * and the exit animation.
     */
    override fun onBackPressed() {
        AnalyticsTracker.getInstance(this).logEvent(screenName, "add-vehicle", "click", "back", null, false)
        if (typePicker != null && typePicker!!.isVisible) {
            typePicker!!.dismiss(true)
        } else {
            if (registerNewUser) {
                completeRegistration()
            } else {
                super.onBackPressed()
                finish()
                applyExitAnimation()
            }
        }
    }
}
