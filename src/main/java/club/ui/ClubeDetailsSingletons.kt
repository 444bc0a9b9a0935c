/*
 * Holds one prebuilt composable lambda for the club details screen and the row content that goes
 * with it: a bold white subscribe label.
 */
package club.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.wrappers.SwitchComposeLambda

object ClubeDetailsSingletons {
    val subscribeButtonLambda = composableLambdaInstance(971414643, false, SwitchComposeLambda(9))

    @Composable
    fun androidx.compose.foundation.layout.RowScope.SubscribeButtonContent() {
        // Same text, padding and size as the dashboard's subscribe label; only the color differs,
        // white here.
        Text(
            text = "Quero assinar",
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        )
    }
}
