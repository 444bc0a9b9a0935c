package app.parking.monthly

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import theme.AppTheme

// The monthly-parking migration summary: what the customer had, the plans, the total and the
// order once it is placed. Its list is MonthlyParkingContent.

/**
 * The migration summary of [summary] (nothing before it comes) with the [vehicles] moved.
 * [billingDay] is the chosen billing day; a row of the order asks for a sheet ([onSheet]), the
 * payment, billing-day and contract links open theirs ([onPaymentInfo], [onBillingDay],
 * [onContract]); [onBack] leaves and [onRetry] loads the summary again. Its "Confirmar" pays the
 * migration through the checkout that shows it (ParkingMonthlyCheckoutActivity.triggerPurchase).
 */
@Composable
fun ParkingMonthlyMigrateResume(
    modifier: Modifier = Modifier,
    summary: MigrateSummaryResponse?,
    plans: MonthlyParkingPlans?,
    vehicles: List<Vehicle>?,
    billingDay: Int,
    order: MonthlyParkingOrder?,
    onSheet: (String?) -> Unit,
    onPaymentInfo: () -> Unit,
    onBillingDay: () -> Unit,
    onContract: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    if (summary == null) return
    val expanded = remember { mutableStateOf(false) }
    val clipboard = LocalClipboardManager.current
    val items = vehicles.orEmpty().map { DataPayload(it.registrationPlate, it.model) }
    Column(modifier.background(AppTheme.colors.background)) {
        LazyColumn(
            Modifier.weight(1f).clickable { expanded.value = !expanded.value },
            content = MonthlyParkingContent(
                order,
                { action ->
                    // The payment code is copied here; any other action names the sheet to show.
                    if (action.type == "COPY_CODE") action.order?.qrCode?.let { clipboard.setText(AnnotatedString(it)) }
                    else onSheet(action.type)
                },
                summary, "Total", plans ?: MonthlyParkingPlans(), onRetry, onBack, billingDay, onBack, items, expanded,
            ),
        )
        MonthlyText("Forma de pagamento", Modifier.clickable(onClick = onPaymentInfo))
        MonthlyText("Dia da cobrança", Modifier.clickable(onClick = onBillingDay))
        MonthlyText("Dados da nota fiscal", Modifier.clickable(onClick = onContract))
        // The migration is paid as the checkout pays a plan: its payment screen, then the confirmation.
        val checkout = LocalContext.current as? ParkingMonthlyCheckoutActivity
        if (order == null && summary.id != null && checkout != null) {
            RoundButton(text = "Confirmar", onClick = { checkout.triggerPurchase() }, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}

@Composable
fun MonthlyParkingHeader() {
    MonthlyTitle("Resumo da sua mensalidade")
}

/** The placed order: its title, message and, for a payment code, a button to copy it. */
@Composable
fun MonthlyParkingOrderItem(order: MonthlyParkingOrder?, onAction: (MonthlyParkingAction) -> Unit) {
    if (order == null) return
    MonthlyLine(order.title, order.total?.let { CurrencyFormatter.formatCurrency(it, false) })
    MonthlyText(order.message)
    if (order.qrCode != null) {
        RoundButton(
            text = "Copiar código",
            onClick = { onAction(MonthlyParkingAction("COPY_CODE", order)) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}

@Composable
fun MonthlyParkingDescription() {
    MonthlyText("Confira os dados da sua vaga mensal antes de confirmar.")
}

@Composable
fun SummaryItem(summary: MigrateSummaryResponse, title: String) {
    summary.legalPerson?.invoiceInfo?.let { MonthlyLine(it.title, it.subtitle) }
    summary.paymentInfo?.let { MonthlyLine(it.title, it.subtitle) }
    MonthlyLine(title, summary.total?.let { CurrencyFormatter.formatCurrency(it, false) })
}

/** Spins while the summary has not come (no id yet). */
@Composable
fun LoadingIndicator(summary: MigrateSummaryResponse) {
    if (summary.id == null) {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppTheme.colors.primary)
        }
    }
}

@Composable
fun PlansItem(plans: MonthlyParkingPlans, summary: MigrateSummaryResponse) {
    if (summary.id == null) return
    planCardsHeader(plans)
    planCardsList(plans)
}

/** Offers to load again when the summary came without its payment data. */
@Composable
fun ActionsItem(onRetry: () -> Unit, summary: MigrateSummaryResponse) {
    if (summary.id != null && summary.paymentInfo == null) {
        RoundButton(text = "Tentar novamente", onClick = onRetry, modifier = Modifier.fillMaxWidth().padding(16.dp))
    }
}

/** The chosen billing day ([selectedIndex], none below 1) and the link that leaves the migration. */
@Composable
fun CloseIndicator(selectedIndex: Int, summary: MigrateSummaryResponse, onCancel: () -> Unit) {
    if (selectedIndex > 0) {
        MonthlyLine("Dia da cobrança", selectedIndex.toString())
    }
    if (summary.id != null) {
        MonthlyText("Cancelar", Modifier.clickable(onClick = onCancel))
    }
}

@Composable
fun ItemsSection(
    order: MonthlyParkingOrder?,
    summary: MigrateSummaryResponse,
    items: List<DataPayload>,
    onDismiss: () -> Unit,
) {
    items.forEach { MonthlyLine(it.title, it.value) }
    if (order != null && summary.id != null) {
        RoundButton(text = "Concluir", onClick = onDismiss, modifier = Modifier.fillMaxWidth().padding(16.dp))
    }
}

@Composable
fun FooterItem(isExpanded: Boolean) {
    MonthlyText(
        if (isExpanded) {
            "A mensalidade é cobrada todo mês no dia escolhido, na forma de pagamento cadastrada. " +
                "Você pode cancelar quando quiser."
        } else {
            "Toque para ver as condições"
        },
    )
}

/** The payment was refused: [title], [message], "Tentar novamente" ([onRetry]) and "Trocar forma de pagamento" ([onChangePayment]). */
@Composable
fun PaymentErrorBottomSheet(
    title: String?,
    message: String?,
    onRetry: (() -> Unit)? = null,
    onChangePayment: (() -> Unit)? = null,
) {
    TwoActionSheet(title, message, "Tentar novamente", onRetry, "Trocar forma de pagamento", onChangePayment)
}

/**
 * Line [index] of the migration summary as a list row (0 the invoice data, 1 the payment, then
 * the total); a tap asks to change it ([onClick]).
 */
@Composable
fun summaryItem(onClick: () -> Unit, summary: MigrateSummaryResponse, index: Int, scope: LazyItemScope): Unit? {
    Column(Modifier.clickable(onClick = onClick)) {
        when (index) {
            0 -> summary.legalPerson?.invoiceInfo.let { MonthlyLine(it?.title ?: "Dados da nota fiscal", it?.subtitle) }
            1 -> MonthlyLine(summary.paymentInfo?.title ?: "Pagamento", summary.paymentInfo?.subtitle)
            else -> MonthlyLine("Total", summary.total?.let { CurrencyFormatter.formatCurrency(it, false) })
        }
    }
    return Unit
}

/** The whole migration summary as one list row: invoice data, payment and total. */
@Composable
fun summaryItem(summary: MigrateSummaryResponse, scope: LazyItemScope): Unit? {
    SummaryItem(summary, "Total")
    return Unit
}

/** How the migrated plan is paid: [onAction] closes the sheet. */
@Composable
fun PaymentMethodInfoBottomSheet(title: String?, subtitle: String?, onAction: () -> Unit = {}) {
    StatusSheet(title, subtitle, "Ok, entendi", onAction)
}

/** The list's last item (LazyItemComposable 0): room for the bottom bar measured into [barSize]. */
@Composable
fun summaryStateItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
