/*
 * A static help screen with no state or input: a tool bar, a heading, two paragraphs and a button.
 * It is composed through ActivityComposeHelper instead of setContent. The back arrow and the
 * button both leave with finishWithTransition, so the two exits look the same.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import components.RoundButton
import components.ToolBar
import compose.ActivityComposeHelper
import theme.AppTheme

/** How the user's bookings work (the help of the bookings list). */
class BookingUserTutorialActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityComposeHelper.setContent(this) {
            AppTheme {
                // The body applies the scaffold padding before its own 16 dp margin, which keeps
                // the text below the tool bar.
                Scaffold(
                    topBar = { ToolBar(title = "Como funcionam as reservas", onBackClick = { finishWithTransition() }) },
                    backgroundColor = AppTheme.colors.background,
                ) { padding ->
                    Column(
                        Modifier.fillMaxWidth().padding(padding).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text("Suas reservas", color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        // The paragraphs use the title color at 14 sp; only the heading is bold
                        // and at 20 sp.
                        Text(
                            "Cada reserva tem um ticket: abra-o para ver o identificador de entrada, pagar, editar o veículo ou cancelar.",
                            color = AppTheme.colors.titleText,
                            fontSize = 14.sp,
                        )
                        // The three-hour limit is only text here; this screen checks nothing about
                        // it.
                        Text(
                            "O cancelamento é permitido até 3 horas antes do início da reserva.",
                            color = AppTheme.colors.titleText,
                            fontSize = 14.sp,
                        )
                        // The same exit as the back arrow, so both close with the same transition.
                        RoundButton(text = "Ok, entendi", onClick = { finishWithTransition() }, modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}
