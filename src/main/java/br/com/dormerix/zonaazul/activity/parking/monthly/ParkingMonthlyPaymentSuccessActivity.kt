package br.com.dormerix.zonaazul.activity.parking.monthly

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import activity.base.BaseActivity4
import androidx.compose.ui.res.stringResource
import app.parking.monthly.ParkingMonthlyPaymentSuccess
import app.parking.monthly.PaymentSuccessContentLambda
import app.parking.monthly.PaymentSuccessNavigationLambda
import br.com.jalravo.ssa.R
import components.ToolBar
import theme.AppTheme

/**
 * Shown when the monthly plan's payment went through (ParkingMonthlyCheckoutActivity opens it on a
 * new task): the monthly tool bar with help, the confirmation with the access instructions and the
 * button to the monthly dashboard. Its parts are drawn through PaymentSuccessContentLambda (0 tool
 * bar, 1 content, 2 scaffold), its taps go through PaymentSuccessNavigationLambda.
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

        /** The monthly tool bar: back (PaymentSuccessNavigationLambda 0) and help (1). */
        @JvmStatic
        @Composable
        fun toolbarContent(activity: ParkingMonthlyPaymentSuccessActivity): Unit? {
            ToolBar(
                title = stringResource(R.string.zul_parking_monthly_title),
                onBackClick = { PaymentSuccessNavigationLambda(activity, 0).invoke() },
                actionType = "HELP",
                onActionClick = { PaymentSuccessNavigationLambda(activity, 1).invoke() },
            )
            return Unit
        }

        /** The confirmation with the access instructions; its button opens the monthly dashboard (PaymentSuccessNavigationLambda 2). */
        @JvmStatic
        @Composable
        fun screenContent(activity: ParkingMonthlyPaymentSuccessActivity): Unit? {
            ParkingMonthlyPaymentSuccess(
                title = "Pagamento confirmado!",
                subtitle = "Acesse o estacionamento <highlight> aproximando o QR Code do cartão de acesso no leitor </highlight> junto à cancela.",
                onClick = { PaymentSuccessNavigationLambda(activity, 2).invoke() },
            )
            return Unit
        }
    }
}
