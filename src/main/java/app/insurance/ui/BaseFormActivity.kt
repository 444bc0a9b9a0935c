/*
 * Hosts three variants of an insurance form screen, chosen by kind, that share untyped fields
 * whose runtime type depends on that kind. Kind 0 keeps a Compose loading flag in binding, a
 * property map in inputs, a help combo in helper and a pre-checkout id in selectVehicleSheet. Kind
 * 1 keeps the register-code data binding, its masked code input, a FormInputListener and the
 * vehicle bottom sheet. Any other kind gets the kind-0 flag and map plus the listener from init,
 * then runs the kind-1 setup in onCreate, which replaces binding and inputs. Every lifecycle
 * override branches on kind, so each cast holds only for the kind that set that field.
 */
package app.insurance.ui

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import app.dispatch.AnalyticsTracker
import activity.base.BaseActivity4
import activity.base.ClickListener
import activity.base.FormInputListener
import bindings.ActivityRegisterCodeBinding
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.ssa.R
import callbacks.DocumentWriter
import app.ui2.ComboSelectorView
import listeners.ComboItemHandler
import app.core5.UserSession

/**
 * kind is fixed at construction, and init and every override branch on it, so a subclass keeps one
 * variant for its whole life.
 */
abstract class BaseFormActivity(@JvmField val kind: Int) : BaseActivity4() {
    /**
     * Kind 0 stores a MutableState<Boolean> loading flag here; the other kinds hold the
     * ActivityRegisterCodeBinding after onCreate, which is what getBinding casts to.
     */
    @JvmField var binding: Any? = null
    @JvmField var journeyVersion: String? = null
    /**
     * Kind 0 stores a string map seeded with journey_version; the other kinds hold the
     * FormMaskedInputView for the code after onCreate.
     */
    @JvmField var inputs: Any? = null
    /**
     * Kind 0 stores the Int? pre-checkout id read from the intent in this field, and
     * DirectDebitSubmitAction reads it back as Int?; the other kinds hold the
     * SelectVehicleBottomSheet here.
     */
    @JvmField var selectVehicleSheet: Any? = null
    /**
     * Kind 0 stores the ComboSelectorView built in onCreate and is null before then; the other
     * kinds hold the FormInputListener created in init.
     */
    @JvmField var helper: Any? = null

    init {
        when (kind) {
            0 -> {
                binding = mutableStateOf(false)
                inputs = HashMap<String, String>()
            }
            1 -> {
                // The listener is created here, before onCreate, because onCreate casts helper to
                // FormInputListener when it wires the code input.
                helper = FormInputListener(this)
            }
            else -> {
                // Any other kind gets the fields of both variants; onCreate later overwrites
                // binding and inputs and leaves helper in place.
                binding = mutableStateOf(false)
                inputs = HashMap<String, String>()
                helper = FormInputListener(this)
            }
        }
    }

    /** The insurance request the form belongs to (the "useqRequestId" extra), if any. */
    val requestId: String?
        get() = intent?.getStringExtra("useqRequestId")

    /** The properties the form's screen is tracked with: the journey and the request. */
    val analyticsProperties: Map<String, Any?>
        get() = mapOf("journey_version" to journeyVersion, "request_id" to requestId)

    open fun onCodeEntered(fullCode: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (kind) {
            1 -> {
                // Only kind 1 handles results. Requests 205 and 206 both return a vehicle under
                // VEHICLE_EXTRA, which replaces the inherited vehicle (null if the extra is
                // missing) and is pushed into the binding so the layout redraws it. Every other
                // request or result code goes to super.
                if (requestCode == 205 && resultCode == RESULT_OK) {
                    vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                    getBinding().setVehicle(vehicle)
                } else if (requestCode == 206 && resultCode == RESULT_OK) {
                    vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                    getBinding().setVehicle(vehicle)
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun onSetupComplete() {
    }

    /**
     * Only kind 0 has a loading flag; the other kinds ignore the call and do not reach super.
     */
    override fun showLoading() {
        when (kind) {
            0 -> (binding as MutableState<Boolean>).value = true
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        when (kind) {
            1 -> {
                // Only kind 1 reports a screen view, and it does so on every resume.
                AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        when (kind) {
            0 -> {
                // Back first expands a collapsed help combo. Only when the combo is already
                // expanded does the screen finish with its exit animation.
                if ((helper as ComboSelectorView).collapsed) {
                    (helper as ComboSelectorView).animateIn(true)
                } else {
                    finish()
                    applyExitAnimation()
                    super.onBackPressed()
                }
            }
            else -> {
                // The keyboard is hidden before anything else. This uses the data binding, so it
                // works only after onCreate.
                hideKeyboard()
                // An open vehicle sheet consumes the back press: the sheet is closed and the
                // screen stays.
                if ((selectVehicleSheet as SelectVehicleBottomSheet).open) {
                    (selectVehicleSheet as SelectVehicleBottomSheet).close()
                    return
                }
                super.onBackPressed()
                applyExitAnimation()
                // The back click is logged after leaving the screen, tagged with the journey
                // version.
                AnalyticsTracker.getInstance(this).logEvent(screenName, journeyVersion, "click", "back", null, false)
            }
        }
    }

    override fun hideLoading() {
        when (kind) {
            0 -> (binding as MutableState<Boolean>).value = false
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            0 -> {
                // Each branch calls super.onCreate first, so the base activity is set up before
                // any views or fields are read.
                super.onCreate(savedInstanceState)
                vehicle = UserSession.getSelectedVehicle(this)
                // A missing extra gives -1, and a null intent gives null.
                selectVehicleSheet = intent?.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1)
                journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
                (inputs as HashMap<String, String>).put("journey_version", journeyVersion ?: "")
                val list = ArrayList<BasicOption>()
                list.add(BasicOption("FAQ", getString(R.string.global_faq), "", null, R.drawable.ic_help))
                // The help combo is built with a single FAQ option, and its item events are
                // handled by ComboItemHandler variant 9.
                helper = ComboSelectorView(this)
                (helper as ComboSelectorView).showList(getString(R.string.combo_help_title), R.layout.item_combo_basic_option, 125, list)
                (helper as ComboSelectorView).setItemEventListener(ComboItemHandler(this, 9))
            }
            1 -> {
                super.onCreate(savedInstanceState)
                binding = DataBindingUtil.setContentView<ActivityRegisterCodeBinding>(this, R.layout.activity_register_code)
                vehicle = intent?.getParcelableExtra("VEHICLE_EXTRA")
                // A vehicle passed in the intent takes priority; the session's selected vehicle is
                // the fallback.
                if (vehicle == null) {
                    vehicle = UserSession.getSelectedVehicle(this)
                }
                getBinding().setVehicle(vehicle)
                // The toolbar inside the header becomes the action bar, so the up arrow can show.
                setSupportActionBar(getBinding().headerView.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                getBinding().headerView.setTitle(R.string.gift_card_title)
                getBinding().headerView.scanButton.setOnClickListener(ClickListener(this, 0))
                getBinding().firstButton.setOnClickListener(ClickListener(this, 1))
                getBinding().secondButton.setOnClickListener(ClickListener(this, 2))
                // The input accepts digits only. Its events go to the FormInputListener created in
                // init, while keyboard submit gets a new listener.
                inputs = getBinding().inputCode
                (inputs as FormMaskedInputView).setDigits("0123456789")
                (inputs as FormMaskedInputView).setReceiver(helper as FormInputListener)
                (inputs as FormMaskedInputView).requestFocus()
                (inputs as FormMaskedInputView).editText.requestFocus()
                (inputs as FormMaskedInputView).editText.setOnClickListener(ClickListener(this, 3))
                (inputs as FormMaskedInputView).setKeyboardSubmitListener(FormInputListener(this))
                selectVehicleSheet = getBinding().selectVehicleBottomSheet
                (selectVehicleSheet as SelectVehicleBottomSheet).setActivity(this)
                (selectVehicleSheet as SelectVehicleBottomSheet).setEventListener(DocumentWriter(this, 12))
                // Window insets on the container are handled by another new FormInputListener.
                ViewCompat.setOnApplyWindowInsetsListener(getBinding().container, FormInputListener(this))
            }
            else -> {
                // This is the same setup as kind 1; the binding and inputs set in init are
                // replaced here.
                super.onCreate(savedInstanceState)
                binding = DataBindingUtil.setContentView<ActivityRegisterCodeBinding>(this, R.layout.activity_register_code)
                vehicle = intent?.getParcelableExtra("VEHICLE_EXTRA")
                if (vehicle == null) {
                    vehicle = UserSession.getSelectedVehicle(this)
                }
                getBinding().setVehicle(vehicle)
                setSupportActionBar(getBinding().headerView.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                getBinding().headerView.setTitle(R.string.gift_card_title)
                getBinding().headerView.scanButton.setOnClickListener(ClickListener(this, 0))
                getBinding().firstButton.setOnClickListener(ClickListener(this, 1))
                getBinding().secondButton.setOnClickListener(ClickListener(this, 2))
                inputs = getBinding().inputCode
                (inputs as FormMaskedInputView).setDigits("0123456789")
                (inputs as FormMaskedInputView).setReceiver(helper as FormInputListener)
                (inputs as FormMaskedInputView).requestFocus()
                (inputs as FormMaskedInputView).editText.requestFocus()
                (inputs as FormMaskedInputView).editText.setOnClickListener(ClickListener(this, 3))
                (inputs as FormMaskedInputView).setKeyboardSubmitListener(FormInputListener(this))
                selectVehicleSheet = getBinding().selectVehicleBottomSheet
                (selectVehicleSheet as SelectVehicleBottomSheet).setActivity(this)
                (selectVehicleSheet as SelectVehicleBottomSheet).setEventListener(DocumentWriter(this, 12))
                ViewCompat.setOnApplyWindowInsetsListener(getBinding().container, FormInputListener(this))
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the binding root, so it needs the data
     * binding that onCreate sets.
     */
    fun hideKeyboard() {
        (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(getBinding().root.windowToken, 0)
    }

    /**
     * The when has only an else branch, so every kind casts binding. The cast holds only for kind
     * 1, or another kind after onCreate.
     */
    fun getBinding(): ActivityRegisterCodeBinding = when (kind) {
        else -> binding as ActivityRegisterCodeBinding
    }

    /** Kind 0's loading flag, which showLoading and hideLoading set and the screens draw. */
    val loadingState: MutableState<Boolean>
        get() = binding as MutableState<Boolean>

    /**
     * This also always casts helper, which is a ComboSelectorView only for kind 0 after onCreate.
     */
    fun getComboHelpSelector(): ComboSelectorView = when (kind) {
        else -> helper as ComboSelectorView
    }
}
