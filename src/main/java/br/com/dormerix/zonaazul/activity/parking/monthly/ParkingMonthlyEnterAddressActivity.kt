/*
 * Collects the invoice address and, when the payer is a legal person, the municipal tax number,
 * then opens the checkout. The checkout gets every extra this screen was started with, plus the
 * typed address. onCreate copies the intent's extras into fields and may prefill the form. The
 * Compose screen reads FormViewModel's state on each recomposition and writes each edit back
 * through TextFieldCallback or FormViewModel. actionTriggered turns on error marks for blank
 * fields, and onContinue runs only after the button's ActivityCallback and only while the view
 * model reports isEnabled.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.parking.monthly.ActivityCallback
import app.parking.monthly.TextFieldCallback
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import components.RoundButton
import components.ToolBar
import parkingmonthlyform.FormViewModel
import theme.AppTheme

/**
 * Monthly parking: the invoice address (and, for a legal person, the municipal tax number) before
 * the checkout, which it opens with the plan's extras and the address. The tool bar's back and the
 * continue button go through ActivityCallback (0 back, 1 continue tried); the fields write the
 * form through TextFieldCallback.
 */
class ParkingMonthlyEnterAddressActivity : BaseActivity4() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and keeps the typed form
     * across configuration changes; every field reads from and writes to its state.
     */
    val enterAddressViewModel: FormViewModel by viewModels()

    /** Set once the user tried to go on: the missing fields are pointed out from then on. */
    @JvmField
    val actionTriggered = mutableStateOf(false)

    /**
     * These extras are read once in onCreate and passed on to the checkout as they are; an absent
     * int extra stays -1 and an absent boolean stays false.
     */
    var monthlyPark: MonthlyParkingPlans? = null
    var planId = -1
    var billingOk: BillingAlreadyOk? = null
    /**
     * Assigned the same object as billingOk in onCreate and read only there, to prefill the
     * municipal tax number.
     */
    var billingAlreadyOk: BillingAlreadyOk? = null
    var selectedVehicles: ArrayList<Parcelable>? = null
    var billingDay = -1
    var isMigrateFlow = false
    var trackingMigration = false
    var migrateBillingResponse: MigrateBillingResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monthlyPark = intent.getParcelableExtra("MONTHLY_PARK")
        planId = intent.getIntExtra("PLAN_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        billingAlreadyOk = billingOk
        selectedVehicles = intent.getParcelableArrayListExtra("SELECTED_VEHICLES")
        billingDay = intent.getIntExtra("BILLING_DAY", -1)
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        trackingMigration = intent.getBooleanExtra("TRACKING_MIGRATION", false)
        migrateBillingResponse = intent.getParcelableExtra("MIGRATE_BILLING_RESPONSE")
        // When the stored billing already has a municipal tax number, the form starts as a legal
        // person with that number filled in, so the switch is on and the field is shown from the
        // first frame; with no legal person or no number the form is left as it is.
        billingAlreadyOk?.legalPerson?.municipalTaxNumber?.let { enterAddressViewModel.updateForm(true, it) }
        setContent { AppTheme { EnterAddressScreen() } }
    }

    /** Opens the checkout with the plan's extras and the address typed. */
    fun onContinue() {
        // The form is read once, at the tap, and nothing here validates it; the button calls this
        // only while isEnabled is true.
        val form = enterAddressViewModel.state.value
        // Address takes the number as text: a typed 123 becomes "123", and a missing number stays
        // null.
        val address = Address(
            form.zipCode, form.street, form.number?.toString(), form.complement,
            form.neighborhood, form.city, form.stateCode,
        )
        // The checkout is named by a class name string, so renaming or moving that activity means
        // changing CHECKOUT_SCREEN too.
        val intent = android.content.Intent().setClassName(this, CHECKOUT_SCREEN).apply {
            putExtra("MONTHLY_PARK", monthlyPark)
            putExtra("PLAN_ID", planId)
            putExtra("BILLING_OK", billingOk)
            putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles)
            putExtra("BILLING_DAY", billingDay)
            putExtra("ADDRESS", address)
            putExtra("MUNICIPAL_TAX_NUMBER", form.municipalTaxNumber)
            putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
            putExtra("TRACKING_MIGRATION", trackingMigration)
            putExtra("MIGRATE_BILLING_RESPONSE", migrateBillingResponse)
        }
        startActivity(intent)
        // Called after startActivity so the forward transition applies to the screen just
        // launched.
        applyForwardTransition()
    }

    @Composable
    private fun EnterAddressScreen() {
        val form = enterAddressViewModel.state.value
        // Read as Compose state, so setting actionTriggered recomposes the screen and marks every
        // blank required field at once.
        val showErrors = actionTriggered.value
        Scaffold(
            backgroundColor = AppTheme.colors.background,
            topBar = { ToolBar(title = "Endereço de cobrança", modifier = Modifier, onBackClick = ActivityCallback(this, 0)::invoke) },
        ) { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
                Field("CEP", form.zipCode, showErrors, KeyboardType.Number, TextFieldCallback(enterAddressViewModel, 0)::invoke)
                Field("Rua", form.street, showErrors, KeyboardType.Text, TextFieldCallback(enterAddressViewModel, 3)::invoke)
                // Only digit-only text of up to nine characters reaches the form; any other edit
                // is dropped and the field keeps its old value. Empty text passes, so the number
                // can be cleared: "12a" is rejected, while "" and "123456789" are accepted.
                Field("Número", form.number?.toString(), showErrors, KeyboardType.Number) { text ->
                    if (text.all { it.isDigit() } && text.length <= 9) TextFieldCallback(enterAddressViewModel, 2).invoke(text)
                }
                // Complement is optional: its showError is always false, so it is never marked,
                // even when blank.
                Field("Complemento", form.complement, false, KeyboardType.Text, TextFieldCallback(enterAddressViewModel, 1)::invoke)
                Field("Bairro", form.neighborhood, showErrors, KeyboardType.Text, TextFieldCallback(enterAddressViewModel, 4)::invoke)
                Field("Cidade", form.city, showErrors, KeyboardType.Text, TextFieldCallback(enterAddressViewModel, 5)::invoke)
                // The state code is upper-cased and cut to two letters before it is stored, so
                // "sp" becomes "SP" and "spx" also becomes "SP"; only this field's argument is
                // non-null in the update.
                Field("UF", form.stateCode, showErrors, KeyboardType.Text) { text ->
                    FormViewModel.updateFields(enterAddressViewModel, null, null, null, null, null, null, text.uppercase().take(2), null, null, 447)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null isLegalPerson counts as off; a toggle passes the new flag together
                    // with the number already typed, or an empty string when there is none.
                    Switch(
                        checked = form.isLegalPerson == true,
                        onCheckedChange = { enterAddressViewModel.updateForm(it, form.municipalTaxNumber.orEmpty()) },
                    )
                    Text("Pessoa jurídica", color = AppTheme.colors.textPrimary)
                }
                // The municipal tax field exists only while the legal person switch is on.
                if (form.isLegalPerson == true) {
                    Field("Inscrição municipal", form.municipalTaxNumber, showErrors, KeyboardType.Number, TextFieldCallback(enterAddressViewModel, 6)::invoke)
                }
                // ActivityCallback kind 1 runs on every tap, even when the form is incomplete;
                // onContinue follows only while isEnabled is true, so an incomplete form stays on
                // this screen.
                RoundButton(
                    text = "Continuar",
                    onClick = {
                        ActivityCallback(this@ParkingMonthlyEnterAddressActivity, 1).invoke()
                        if (enterAddressViewModel.isEnabled.value) onContinue()
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                )
            }
        }
    }

    @Composable
    private fun Field(label: String, value: String?, showError: Boolean, type: KeyboardType, onChange: (String) -> Unit) {
        // A null value shows as an empty field. The field is flagged only when showError is on and
        // the value is null or blank, so whitespace-only text also counts as missing.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = onChange,
            label = { Text(label) },
            isError = showError && value.isNullOrBlank(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = type),
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        )
    }

    companion object {
        /** Read by the screen's callbacks; the class keeps no other state of its own. */
        const val DEFAULT_STATE = 0

        /**
         * Fully qualified name of the checkout activity, passed to setClassName in onContinue.
         */
        const val CHECKOUT_SCREEN = "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity"
    }
}
