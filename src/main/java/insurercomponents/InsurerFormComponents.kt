/*
 * Compose pieces for the steps of the insurance form: picking the current insurer, the policy's
 * due month, the bonus class, and sending the policy file. Each piece reports its choices through
 * callbacks. Only the month keys keep local state, the marked month and whether a tap has
 * happened, and both reset when their initial value changes.
 */
@file:JvmName("InsurerFormComponents")

package insurercomponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Insurer
import components.RoundButton
import theme.AppTheme

/**
 * Short month labels indexed 0 to 11. The month keys read them with month - 1, so the list must
 * keep twelve entries in calendar order.
 */
private val MONTHS = listOf("Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez")

/** The insurers to pick the current one from ([onItemClick]); while [loading] the list waits. */
@Composable
fun InsurerInsuranceList(list: List<Insurer>?, loading: Boolean, onItemClick: (Insurer) -> Unit) {
    // The colors are read once and reused for the heading and every row.
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Qual é a sua seguradora?", color = colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // While loading, only the heading shows: an earlier list is hidden and cannot be tapped.
        if (!loading) {
            // A row's label falls back from title to name, and then to empty text when both are
            // null.
            list.orEmpty().forEach { insurer ->
                Text(
                    insurer.title ?: insurer.name.orEmpty(),
                    Modifier.fillMaxWidth().clickable { onItemClick(insurer) }.padding(vertical = 12.dp),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Keys for the policy's due month (1 to 12), the [initialValue] one marked; a tap hands the month
 * to [onValueChanged]. Without [multipleTaps] only the first tap counts.
 */
@Composable
fun MonthKeyboard(initialValue: Int?, multipleTaps: Boolean = false, onValueChanged: (Int) -> Unit) {
    // Keyed on initialValue, so a new initial value resets the marked month. Other recompositions
    // keep the user's pick.
    var selected by remember(initialValue) { mutableStateOf(initialValue) }
    // Also keyed on initialValue, so a new initial value accepts a first tap again even when taps
    // are limited.
    var tapped by remember(initialValue) { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Quando vence a sua apólice?", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // chunked(4) splits the months into three rows: 1 to 4, 5 to 8 and 9 to 12.
        for (row in (1..12).chunked(4)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (month in row) {
                    val isSelected = month == selected
                    // With multipleTaps false the first tap sets tapped, and later taps neither
                    // move the mark nor call back. For example, with initialValue 3, tapping 5
                    // then 7 marks and reports 5, and the tap on 7 is ignored.
                    OutlinedButton(
                        onClick = {
                            if (multipleTaps || !tapped) {
                                tapped = true
                                selected = month
                                onValueChanged(month)
                            }
                        },
                        modifier = Modifier.weight(1f).height(48.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, if (isSelected) AppTheme.colors.primary else AppTheme.colors.border),
                        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = if (isSelected) AppTheme.colors.primary else Color.Transparent),
                    ) {
                        // Month 1 reads MONTHS[0], "Jan". The marked key draws white text on the
                        // primary background; the others draw the primary text color on a
                        // transparent one.
                        Text(MONTHS[month - 1], color = if (isSelected) Color.White else AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * The policy's bonus class ([data], none yet when null): [onDismiss] opens the classes to pick
 * one, "no bonus" hands class 0 to [onAction] and closes the classes ([onClose]).
 */
@Composable
fun BonusView(data: Int?, onDismiss: () -> Unit, onAction: (Int) -> Unit, onClose: () -> Unit) {
    // The view keeps no state: the class shown is whatever data the caller passes.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Qual é a sua classe de bônus?", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // Class 0 shows as "Classe 0", so after choosing no bonus the line still appears once data
        // reflects it.
        if (data != null) Text("Classe $data", color = AppTheme.colors.textPrimary, fontSize = 16.sp)
        // This button calls only onDismiss and hands no class itself.
        RoundButton(text = "Escolher classe de bônus", onClick = onDismiss, modifier = Modifier.fillMaxWidth())
        // onAction(0) runs before onClose, so class 0 is reported before the classes are closed.
        RoundButton(
            text = "Não tenho classe de bônus",
            onClick = {
                onAction(0)
                onClose()
            },
            modifier = Modifier.fillMaxWidth(),
            type = "SECONDARY",
        )
    }
}

/** The policy's PDF to send: while [bonusFlag] (no file chosen yet) its button picks one ([onAction]). */
@Composable
fun PolicyDescriptionView(bonusFlag: Boolean, onAction: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Envie a sua apólice", color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text("O arquivo PDF da apólice atual traz os dados do seu seguro.", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        // When bonusFlag is false, the sent text replaces the button, so no other file can be
        // picked from here.
        if (bonusFlag) {
            RoundButton(text = "Enviar apólice", onClick = onAction, modifier = Modifier.fillMaxWidth())
        } else {
            Text("Apólice enviada", color = AppTheme.colors.textPrimary, fontSize = 16.sp)
        }
    }
}
