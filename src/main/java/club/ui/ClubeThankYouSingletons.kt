/*
 * Holds a single prebuilt composable lambda for the club thank-you screen, together with the bold
 * white label for a back-to-home row.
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

object ClubeThankYouSingletons {
    val backToHomeLambda = composableLambdaInstance(1807949208, false, SwitchComposeLambda(10))

    @Composable
    fun androidx.compose.foundation.layout.RowScope.BackToHomeContent() {
        // The 11 dp vertical padding gives this 20 sp label more vertical room than the 8 dp
        // subscribe labels. The slightly negative letter spacing tightens the text.
        Text(
            text = "Voltar para o início",
            modifier = Modifier.padding(vertical = 11.dp),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            letterSpacing = (-0.1).sp,
        )
    }
}
