/*
 * Holds the debit screens for a vehicle's taxes: a lookup status, the list of payment options, the
 * payment summary, and the IPVA and licensing debit lists. The screens that take a vehicle begin
 * with the same tappable header. Amounts go through money, which prefers the server's display text
 * to formatting the number. The only state kept here is the licensing screen's CRLV checkbox;
 * every other choice leaves through a callback, and the payment summary builds the
 * OrderPaymentRequest itself from the chosen option and the document.
 */
@file:JvmName("DebitScreensKt")

package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debit.DebitStatus
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import components.RoundButton
import theme.AppTheme

/** The vehicle a debit screen is about; tapping it ([onVehicleClick]) changes or edits it. */
@Composable
private fun VehicleHeader(vehicle: Vehicle?, onVehicleClick: () -> Unit) {
    // With no vehicle, the header asks the user to choose one; the whole width is the tap target.
    Text(
        vehicle?.registrationPlate ?: stringResource(R.string.scr_choose_vehicle),
        color = AppTheme.colors.titleText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.fillMaxWidth().clickable { onVehicleClick() },
    )
}

/**
 * The display text wins when present: value 10.0 with display R$ 10 gives R$ 10. With no display,
 * the value is formatted, and when both are null the result is null and the caller draws nothing.
 */
private fun money(value: Float?, display: String?): String? =
    display ?: value?.let { CurrencyFormatter.formatCurrency(it, false) }

/**
 * The outcome of a debit lookup that has nothing to pay yet ([status]: no debits, an error, a
 * missing document): its message, its action ([onAction] gets the status), the way on to the
 * checkout when payment is possible, and [onClose].
 */
@Composable
fun VehicleDebitsStatusScreen(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onVehicleClick: () -> Unit,
    status: DebitStatus?,
    onAction: (DebitStatus?) -> Unit,
    onCheckout: () -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        VehicleHeader(vehicle, onVehicleClick)
        status?.title?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold) }
        status?.description?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
        // The action button always shows, with the retry label when the status has none, and hands
        // the status back, possibly null.
        RoundButton(text = status?.actionLabel ?: stringResource(R.string.scr_retry), onClick = { onAction(status) }, modifier = Modifier.fillMaxWidth())
        // Payment is offered only for a status with code 200 that is not marked soon; a null soon
        // counts as not soon, and a null status hides the button.
        if (status != null && status.soon != true && status.code == 200) {
            RoundButton(text = stringResource(R.string.scr_pay), onClick = onCheckout, modifier = Modifier.fillMaxWidth())
        }
        RoundButton(text = stringResource(R.string.scr_close), onClick = onClose, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
    }
}

/** The ways to pay the debits; [onPaymentSelected] takes the one tapped. */
@Composable
fun PaymentOptionsScreen(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onTermsClicked: () -> Unit,
    paymentOptions: List<PaymentOption>?,
    onPaymentSelected: (PaymentOption) -> Unit,
    onBack: () -> Unit = {},
    showLoading: () -> Unit = {},
) {
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Here the header tap goes to onTermsClicked, not to a vehicle change.
        VehicleHeader(vehicle, onTermsClicked)
        // Each option is one tappable line of its payment type and amount; an option missing both
        // shows an empty line, and a null list draws none.
        paymentOptions.orEmpty().forEach { option ->
            Text(
                listOfNotNull(option.paymentType, money(option.total, option.totalDisplay)).joinToString(" · "),
                color = AppTheme.colors.titleText,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable { onPaymentSelected(option) }.padding(vertical = 12.dp),
            )
        }
    }
}

/**
 * The payment about to be made: the debits' total in the chosen [option] and its fees; paying
 * hands [onSubmit] the request of that option (its preferred method and the payer's document).
 */
@Composable
fun VehicleDebitInformation(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onVehicleClick: () -> Unit,
    checkout: VehicleTaxesCheckout?,
    option: PaymentOption?,
    document: String?,
    onInfo: () -> Unit,
    onSubmit: (OrderPaymentRequest) -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        VehicleHeader(vehicle, onVehicleClick)
        // The option's figures win over the checkout's, with total and display text chosen
        // separately: option.total if set, else checkout.total, and likewise for totalDisplay.
        money(option?.total ?: checkout?.total, option?.totalDisplay ?: checkout?.totalDisplay)?.let {
            Text(it, color = AppTheme.colors.titleText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        (option?.serviceFee ?: checkout?.serviceFee)?.let {
            // The fee line opens onInfo when tapped; with no fee from either the option or the
            // checkout it is not drawn.
            Text(CurrencyFormatter.formatCurrency(it, false), color = AppTheme.colors.textSecondary, fontSize = 14.sp,
                modifier = Modifier.clickable { onInfo() })
        }
        // The request is built at tap time; with no option, every field but document is null.
        RoundButton(
            text = stringResource(R.string.scr_pay),
            onClick = {
                val method = option?.preferredPaymentMethod
                onSubmit(OrderPaymentRequest(paymentMethod = method, methodId = method?.id, paymentType = option?.paymentType, document = document))
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The IPVA debits of the vehicle: their items and total, the order under way, and the way on to pay. */
@Composable
fun VehicleDebits(
    checkout: VehicleTaxesCheckout?,
    order: TaxDebitOrder?,
    onPayBills: () -> Unit,
    onVehicleSelected: () -> Unit,
    onSelectTerm: () -> Unit,
    onInstallmentSelect: () -> Unit,
    disclaimer: String?,
) {
    // An item of the IPVA screen's scrolling list: the list scrolls it.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A null checkout or item list draws no items; an item without an amount shows just its
        // title.
        checkout?.items.orEmpty().forEach { item ->
            Text(listOfNotNull(item.title, money(item.amount, null)).joinToString(" · "), color = AppTheme.colors.titleText, fontSize = 16.sp)
        }
        order?.title?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        order?.message?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
        money(checkout?.total, checkout?.totalDisplay)?.let {
            Text(it, color = AppTheme.colors.titleText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        // Pay appears unless payment is explicitly disabled or an order is already under way; a
        // null checkout or a null paymentEnabled still shows it.
        if (checkout?.paymentEnabled != false && order == null) {
            RoundButton(text = stringResource(R.string.scr_pay), onClick = onPayBills, modifier = Modifier.fillMaxWidth())
        }
        disclaimer?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 12.sp) }
    }
}

/**
 * The licensing debits of the vehicle: their items, the payer's document (editable), whether the
 * vehicle document (CRLV) is included, the total and the way on to pay.
 */
@Composable
fun VehicleLicensingDebits(
    checkout: VehicleTaxesCheckout?,
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onVehicleClick: () -> Unit,
    document: String?,
    processing: Boolean,
    onDocumentChanged: (String?) -> Unit,
    onCrlvChanged: (Boolean, Float?, String?) -> Unit,
    onOptionSelected: (PaymentOption?) -> Unit,
    onFeeInfo: (QuoteSheet?) -> Unit,
    onRetry: (VehicleTaxesCheckout?) -> Unit,
    onPay: () -> Unit,
) {
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        VehicleHeader(vehicle, onVehicleClick)
        // Without a checkout, only the header and a retry button are drawn; onRetry gets null, and
        // return@Column skips the rest.
        if (checkout == null) {
            RoundButton(text = stringResource(R.string.scr_retry), onClick = { onRetry(null) }, modifier = Modifier.fillMaxWidth())
            return@Column
        }
        checkout.items.orEmpty().forEach { item ->
            Text(listOfNotNull(item.title, money(item.amount, null)).joinToString(" · "), color = AppTheme.colors.titleText, fontSize = 16.sp)
        }
        // The field shows the caller's document and reports each edit; it shows an edit only once
        // the caller passes the new value back.
        OutlinedTextField(value = document.orEmpty(), onValueChange = { onDocumentChanged(it) }, modifier = Modifier.fillMaxWidth())
        // Remembered here and unchecked at first, never read from the checkout; since it follows
        // the early return, it resets whenever the checkout goes null and comes back.
        var included by remember { mutableStateOf(false) }
        // Each toggle reports the new state with a null amount and the current document.
        Checkbox(checked = included, onCheckedChange = {
            included = it
            onCrlvChanged(it, null, document)
        })
        money(checkout.total, checkout.totalDisplay)?.let {
            Text(it, color = AppTheme.colors.titleText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        // Unlike the IPVA list, pay here is hidden while processing, not while an order exists.
        if (checkout.paymentEnabled != false && !processing) {
            // The first payment option, or null when there are none, is selected before onPay
            // runs, so the caller sees the choice first.
            RoundButton(
                text = stringResource(R.string.scr_pay),
                onClick = {
                    onOptionSelected(checkout.paymentOptions?.firstOrNull())
                    onPay()
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
