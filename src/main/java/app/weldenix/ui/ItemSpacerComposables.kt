package app.weldenix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import theme.AppTheme

/** Plain list rows: a gap, a line of text, a plate and a quote. */
object ItemSpacerComposables {
    /** A row that only takes the room its [modifier] gives it. */
    @JvmStatic
    @Composable
    fun spacerItem(modifier: Modifier, scope: LazyItemScope): Unit? {
        Spacer(modifier)
        return Unit
    }

    @JvmStatic
    @Composable
    fun textItem(modifier: Modifier, text: String, scope: LazyItemScope): Unit? {
        Text(text, modifier, color = AppTheme.colors.textPrimary)
        return Unit
    }

    /** The vehicle's plate, in bold. */
    @JvmStatic
    @Composable
    fun vehiclePlateItem(modifier: Modifier, plate: VehiclePlate, scope: LazyItemScope): Unit? {
        Text(plate.registrationPlate.orEmpty(), modifier, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
        return Unit
    }

    /** A quote's title after a gap of [spacing] dp; tapping it runs [onClick]. */
    @JvmStatic
    @Composable
    fun spacer(spacing: Float, quote: InsuranceQuote, modifier: Modifier, onClick: () -> Unit, scope: LazyItemScope): Unit? {
        Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
            Spacer(Modifier.height(spacing.dp))
            Text(quote.title.orEmpty(), Modifier.padding(vertical = 8.dp), color = AppTheme.colors.textPrimary)
        }
        return Unit
    }
}
