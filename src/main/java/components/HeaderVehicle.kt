package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core5.UserSession
import br.com.dormerix.zonaazul.model.Vehicle
import theme.AppTheme

/**
 * The header of a vehicle's screens: its plate and its brand and model. Without [vehicle] it shows
 * the vehicle selected in the session. [hasBackgroundImage] puts the plate on a plate-like card;
 * a clickable header ([isClickable]) ends with an arrow that says it opens the vehicle picker.
 */
@Composable
fun HeaderVehicle(
    modifier: Modifier = Modifier,
    vehicle: Vehicle? = null,
    hasBackgroundImage: Boolean = false,
    isClickable: Boolean = true,
) {
    val context = LocalContext.current
    val shown = vehicle ?: remember { UserSession.getSelectedVehicle(context) }
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = shown?.registrationPlate ?: "",
            modifier = if (hasBackgroundImage) {
                Modifier.background(AppTheme.colors.sectionBackground, RoundedCornerShape(6.dp)).padding(horizontal = 10.dp, vertical = 4.dp)
            } else {
                Modifier
            },
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(
                text = listOfNotNull(shown?.brand, shown?.model).joinToString(" "),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
            )
        }
        if (isClickable) {
            Text(text = "›", color = AppTheme.colors.iconTint, fontSize = 22.sp)
        }
    }
}

/** A vehicle's plate over its brand and model, as the vehicle lists show it. */
@Composable
fun VehicleRaw(modifier: Modifier = Modifier, vehicle: Vehicle?) {
    Column(modifier = modifier) {
        Text(text = vehicle?.registrationPlate ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(text = listOfNotNull(vehicle?.brand, vehicle?.model).joinToString(" "), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    }
}

/** The home screen's vehicle header: [vehicle] and, with [showArrow], the arrow of its picker. */
@Composable
fun HeaderVehicleNew(modifier: Modifier = Modifier, vehicle: Vehicle?, showArrow: Boolean = true) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        VehicleRaw(Modifier.weight(1f), vehicle)
        if (showArrow) {
            Text(text = "›", color = AppTheme.colors.iconTint, fontSize = 22.sp)
        }
    }
}
