package br.com.dormerix.zonaazul.activity.parking.monthly

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.parking.monthly.PaymentSuccessContentLambda
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * Shown when the monthly plan's payment went through (ParkingMonthlyCheckoutActivity opens it on a
 * new task): a tool bar, the confirmation and a button that closes it. Its parts are drawn through
 * PaymentSuccessContentLambda (0 tool bar, 1 content, 2 scaffold).
 */
class ParkingMonthlyPaymentSuccessActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { PaymentSuccessContentLambda(this, 2).invoke(currentComposer, 0) }
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: ParkingMonthlyPaymentSuccessActivity): Unit? {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = { PaymentSuccessContentLambda(activity, 0).invoke(currentComposer, 0) },
            ) { padding -> paymentSuccessContent(activity, padding) }
            return Unit
        }

        /** The scaffold's content: the confirmation inside the [padding] the bars leave. */
        @JvmStatic
        @Composable
        fun paymentSuccessContent(activity: ParkingMonthlyPaymentSuccessActivity, padding: PaddingValues): Unit? {
            Column(Modifier.padding(padding)) {
                PaymentSuccessContentLambda(activity, 1).invoke(currentComposer, 0)
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun toolbarContent(activity: ParkingMonthlyPaymentSuccessActivity): Unit? {
            ToolBar(title = "Mensalista", modifier = Modifier, onBackClick = { activity.onBackPressedDispatcher.onBackPressed() })
            return Unit
        }

        @JvmStatic
        @Composable
        fun screenContent(activity: ParkingMonthlyPaymentSuccessActivity): Unit? {
            Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "Pagamento confirmado!",
                    color = AppTheme.colors.titleText,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Text(
                    "Sua vaga mensal está garantida. A credencial de acesso fica em Mensalista.",
                    Modifier.padding(vertical = 16.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                RoundButton(text = "Concluir", onClick = { activity.finishWithTransition() }, modifier = Modifier.fillMaxWidth())
            }
            return Unit
        }
    }
}
