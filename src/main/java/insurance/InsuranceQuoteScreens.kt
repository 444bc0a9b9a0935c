/*
 * Renders the insurance quote screens from the nullable models the insurer sent. Small internal
 * helpers draw a title, bullet lines and a quote's fields, and wrap content in one scrolling,
 * padded column. The public screens are built from these helpers and report every choice through
 * callbacks. Absent data is skipped rather than failing, so a screen with null models still shows
 * its buttons.
 */
@file:JvmName("InsuranceQuoteScreens")

package insurance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forms.FormFieldModel
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import components.RoundButton
import theme.AppTheme

// The insurance quote screens' contents: what the insurer sent, and the buttons that hand the
// user's choice back to the activity.

@Composable
internal fun QuoteTitle(text: String?) {
    // Null and empty titles both draw nothing, so callers pass an absent title straight through.
    if (!text.isNullOrEmpty()) {
        Text(text, color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
internal fun QuoteLines(lines: List<String>?) {
    // Each line gets a bullet prefix; for example "Roubo" is drawn as "• Roubo". A null list draws
    // nothing.
    lines.orEmpty().forEach { Text("• $it", color = AppTheme.colors.titleText, fontSize = 14.sp) }
}

/** The quote's fields, one title and text each. */
@Composable
internal fun QuoteFields(quote: FormQuote?) {
    // The quote's title comes first. Each field then draws up to three texts: the title in bold,
    // the text, and the subtext at a smaller size. Any of the three that is null is skipped, so a
    // field with none draws nothing.
    QuoteTitle(quote?.title)
    quote?.fields.orEmpty().forEach { field ->
        field.title?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
        field.text?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 14.sp) }
        field.subtext?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 12.sp) }
    }
}

@Composable
internal fun QuoteColumn(modifier: Modifier, content: @Composable () -> Unit) {
    // The shared frame of every screen here is full width, scrolling, with 16dp padding inside the
    // scroll and 12dp between children. The caller's modifier comes first, so anything it sets
    // sits outside the scroll.
    Column(
        modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { content() }
}

/** The insurer card's details; [onSelect] takes the offer. */
@Composable
fun InsuranceQuotePortoCardMoreInfo(modifier: Modifier = Modifier, moreInfoState: FormPortoMoreInfoDetail?, onSelect: () -> Unit) {
    // With a null detail only the select button remains, because the texts all drop out.
    QuoteColumn(modifier) {
        QuoteTitle(moreInfoState?.title)
        QuoteLines(moreInfoState?.bullets)
        // Footnotes are drawn smaller than the bullets, one text per note, after them.
        moreInfoState?.footerNotes.orEmpty().forEach { Text(it, color = AppTheme.colors.titleText, fontSize = 12.sp) }
        RoundButton(text = "Quero este cartão", onClick = onSelect, modifier = Modifier.fillMaxWidth())
    }
}

/** The insurer card's offer with its form; [onPayClick] goes on to payment, [onBackClick] returns. */
@Composable
fun InsuranceQuoteCreatePortoCard(modifier: Modifier = Modifier, formPorto: FormPorto?, onBackClick: () -> Unit, onPayClick: () -> Unit) {
    // Bullets come before the form's fields, and the two buttons always show last, whatever the
    // form holds.
    QuoteColumn(modifier) {
        QuoteLines(formPorto?.bullets)
        QuoteFields(formPorto?.form)
        RoundButton(text = "Continuar", onClick = onPayClick, modifier = Modifier.fillMaxWidth())
        RoundButton(text = "Voltar", onClick = onBackClick, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
    }
}

/**
 * The quote to pay by direct debit: [onClickMore] explains it, [onClickBank] searches the bank (when
 * given), [onClickSubmit] sets it up; once [directDebitState] holds a debit the submit button is gone.
 */
@Composable
fun InsurerQuoteDirectDebit(
    modifier: Modifier = Modifier,
    formState: FormFieldModel,
    quote: FormQuote?,
    onClickMore: () -> Unit,
    onClickSubmit: () -> Unit,
    directDebitState: State<*>,
    onClickBank: (() -> Unit)? = null,
) {
    QuoteColumn(modifier) {
        QuoteFields(quote)
        RoundButton(text = "Saiba mais", onClick = onClickMore, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
        // The bank search button exists only when onClickBank was given.
        onClickBank?.let { RoundButton(text = "Buscar banco", onClick = it, modifier = Modifier.fillMaxWidth(), type = "SECONDARY") }
        // Reading directDebitState.value makes the screen recompose when the state changes. Any
        // non-null value, of whatever type, replaces the submit button with the confirmation text.
        if (directDebitState.value == null) {
            RoundButton(text = "Cadastrar débito automático", onClick = onClickSubmit, modifier = Modifier.fillMaxWidth())
        } else {
            Text("Débito automático cadastrado", color = AppTheme.colors.titleText, fontSize = 14.sp)
        }
    }
}

/**
 * One quote: [selectQuote] takes it, [simuleAgain] (when given) starts a new simulation,
 * [startLiveChat] talks to an agent when [enableLiveChat], [showInsurerDetail] shows the insurer.
 */
@Composable
fun QuoteResultDetail(
    modifier: Modifier = Modifier,
    quote: InsuranceQuote?,
    callToAction: FormCallToAction?,
    selectQuote: () -> Unit,
    simuleAgain: (() -> Unit)?,
    enableLiveChat: Boolean,
    startLiveChat: () -> Unit,
    showInsurerDetail: (String?, String?) -> Unit,
) {
    QuoteColumn(modifier) {
        QuoteTitle(quote?.title)
        quote?.segment?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 14.sp) }
        // showInsurerDetail receives the quote's id and title; both are null when there is no
        // quote.
        RoundButton(text = "Sobre a seguradora", onClick = { showInsurerDetail(quote?.id, quote?.title) },
            modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
        // The main button takes its label from the call to action's action title when there is
        // one; otherwise it uses "Contratar".
        RoundButton(text = callToAction?.action?.title ?: "Contratar", onClick = selectQuote, modifier = Modifier.fillMaxWidth())
        // The new simulation button appears only when simuleAgain is given.
        simuleAgain?.let { RoundButton(text = "Simular novamente", onClick = it, modifier = Modifier.fillMaxWidth(), type = "SECONDARY") }
        // The live chat button depends only on the flag; startLiveChat is always passed.
        if (enableLiveChat) {
            RoundButton(text = "Falar com um corretor", onClick = startLiveChat, modifier = Modifier.fillMaxWidth(), type = "STROKE")
        }
    }
}
