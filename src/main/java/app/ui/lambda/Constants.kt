@file:JvmName("Constants")

package app.ui.lambda

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import theme.AppTheme

/** A vehicle type option ([label]), outlined in the primary colour and in bold while [selected]. */
@Composable
fun VehicleItemType(modifier: Modifier = Modifier, label: String, selected: Boolean) {
    val shape = RoundedCornerShape(8.dp)
    Text(
        text = label,
        modifier = modifier
            .clip(shape)
            .border(BorderStroke(if (selected) 2.dp else 1.dp, if (selected) AppTheme.colors.primary else AppTheme.colors.border), shape)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = if (selected) AppTheme.colors.primary else AppTheme.colors.textPrimary,
        fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}

/** The user's balance for parking access, [balance] in cents ("R$ 0,00" when unknown). */
@Composable
fun ParkingAccessUserBalance(balance: Int? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.sectionBackground)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("Saldo", modifier = Modifier.weight(1f), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        Text(
            CurrencyFormatter.formatCurrency((balance ?: 0) / 100f, false),
            color = AppTheme.colors.titleText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * A text field showing [value]'s text; each edit is stored in [value] and handed to [onChange],
 * and the field is marked wrong while [error] holds true. Drawn on the [composer] and [changed]
 * flags its dispatch lambda (MultiLambda kind 0) received.
 */
fun stateContent(onChange: Function1<*, *>, value: MutableState<*>, error: MutableState<*>, composer: Composer, changed: Int): Unit? =
    callComposable(composer, changed) {
        OutlinedTextField(
            value = value.value?.toString().orEmpty(),
            onValueChange = {
                @Suppress("UNCHECKED_CAST")
                (value as MutableState<Any?>).value = it
                @Suppress("UNCHECKED_CAST")
                (onChange as (String) -> Any?).invoke(it)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            isError = error.value == true,
        )
    }
