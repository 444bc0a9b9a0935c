/*
 * Builds the parts of a monthly credential's details screen: the payment-history header, the
 * invoice lines and the bottom card. Each part comes either as a composable or as a body drawn
 * through callComposable on a given Composer. Every invoice line is labelled the same way, with
 * the order title or else the invoice id, and the formatted order total beside it. Invoices with a
 * download URL, and a bottom card with a link, open that address with an ACTION_VIEW intent. The
 * three details…Content functions only wrap these parts in a padded column.
 */
@file:JvmName("CredentialDetailsComponents")

package app.parking.monthly

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.lambda.callComposable
import br.com.dormerix.zonaazul.model.parking.monthly.BottomCard
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R

// The monthly credential's details: its invoices and the bottom card with a link.

/** The credential's invoices, one line each (order title and total). */
@Composable
@JvmName("CredentialDetailsItem\$lambda\$1")
fun credentialDetailsItem(details: CredentialDetails?): Unit? {
    // The context is read here, during composition, because the click lambdas below run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column {
        // A null details or a null items list becomes an empty list, so no rows are drawn; the
        // header shows the empty message instead.
        details?.items.orEmpty().forEach { invoice ->
            val url = invoice.urlDownloadInvoice
            Column(
                if (url != null) {
                    Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                } else {
                    Modifier
                },
            ) {
                // The label falls back to the invoice id when there is no order title; for
                // example, no order and id 42 give "42". The value is null when the order or its
                // total is null.
                MonthlyLine(
                    invoice.order?.title ?: invoice.id?.toString(),
                    invoice.order?.total?.let { CurrencyFormatter.formatCurrency(it, false) },
                )
            }
        }
    }
    return Unit
}

@Composable
@JvmName("CredentialDetailsHeader\$lambda\$4")
fun credentialDetailsHeader(details: CredentialDetails?): Unit? {
    MonthlyTitle(stringResource(R.string.zul_parking_monthly_payment_history))
    // isNullOrEmpty also covers a null details, so the empty message shows both before details
    // arrive and when there are no invoices.
    if (details?.items.isNullOrEmpty()) MonthlyText("Nenhuma fatura até agora")
    return Unit
}

/** The bottom card: its title, opening its link when tapped. */
@Composable
@JvmName("CredentialDetailsFooter\$lambda\$9")
fun credentialDetailsFooter(details: CredentialDetails?): Unit? {
    // Without details or without a bottom card, nothing is drawn and the function returns Unit at
    // once.
    val card = details?.bottomCard ?: return Unit
    val context = LocalContext.current
    val link = card.link
    MonthlyText(
        card.title,
        if (link != null) {
            Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        } else {
            Modifier
        },
    )
    return Unit
}

@Composable
fun detailsHeaderContent(details: CredentialDetails?, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) { credentialDetailsHeader(details) }
    return Unit
}

@Composable
fun detailsBodyContent(details: CredentialDetails?, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) {
        // The header comes first, so the history title and any empty message sit above the invoice
        // lines in the same padded column.
        credentialDetailsHeader(details)
        credentialDetailsItem(details)
    }
    return Unit
}

@Composable
fun detailsFooterContent(details: CredentialDetails?, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) { credentialDetailsFooter(details) }
    return Unit
}

/** A status sheet: title, text and a button ("Entendi" unless [actionLabel] is given). */
@Composable
fun GenericStatusBottomSheet(
    title: String?,
    description: String?,
    actionLabel: String? = null,
    onAction: () -> Unit = {},
) {
    StatusSheet(title, description, actionLabel, onAction)
}

/** The bottom [card] of [details]: its title, opening its link in [context] when tapped. */
fun bottomCardContent(card: BottomCard, details: CredentialDetails, context: Context, composer: Composer, changed: Int): Unit? =
    callComposable(composer, changed) {
        // The link is read once into a local so that the null check and the click lambda see the
        // same value.
        val link = card.link
        MonthlyText(
            card.title,
            if (link != null) {
                Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            } else {
                Modifier
            },
        )
    }

/** One [invoice] of [details] (order title and total); a tap opens its download in [context]. */
fun invoiceContent(details: CredentialDetails, invoice: PaymentInvoice, context: Context, composer: Composer, changed: Int): Unit? =
    callComposable(composer, changed) {
        val url = invoice.urlDownloadInvoice
        Column(
            if (url != null) {
                Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            } else {
                Modifier
            },
        ) {
            MonthlyLine(
                invoice.order?.title ?: invoice.id?.toString(),
                invoice.order?.total?.let { CurrencyFormatter.formatCurrency(it, false) },
            )
        }
    }

/** The credential's invoices in [modifier]; a tap hands the invoice to [onInvoice]. */
fun credentialContent(modifier: Modifier, details: CredentialDetails, onInvoice: Function1<*, *>, composer: Composer, changed: Int): Unit? =
    callComposable(composer, changed) {
        Column(modifier) {
            credentialDetailsHeader(details)
            // Here every row is clickable and hands its invoice to onInvoice instead of opening a
            // URL; the cast expects the lambda to take a PaymentInvoice.
            details.items.orEmpty().forEach { invoice ->
                Column(Modifier.clickable { @Suppress("UNCHECKED_CAST") (onInvoice as (PaymentInvoice) -> Any?).invoke(invoice) }) {
                    MonthlyLine(
                        invoice.order?.title ?: invoice.id?.toString(),
                        invoice.order?.total?.let { CurrencyFormatter.formatCurrency(it, false) },
                    )
                }
            }
        }
    }
