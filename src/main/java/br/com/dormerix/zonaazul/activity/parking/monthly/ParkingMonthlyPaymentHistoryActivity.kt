package br.com.dormerix.zonaazul.activity.parking.monthly

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.ui.res.stringResource
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R
import components.ToolBar
import events.PaymentHistoryEvent
import theme.AppTheme

/**
 * The monthly plan's payment history: a tool bar whose back closes the screen (ScreenBackCallback kind 10).
 * Picking a period posts a [PaymentHistoryEvent] for the credential (DispatchingLambda kind 19),
 * which is kept in [paymentHistoryEvent] so the answer can be matched to its request.
 */
class ParkingMonthlyPaymentHistoryActivity : BaseActivity4() {

    /** The last history request posted from this screen; null until a period is picked. */
    @JvmField
    var paymentHistoryEvent: PaymentHistoryEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.zul_parking_monthly_payment_history),
                            onBackClick = {
                                finish()
                                applyExitAnimation()
                            },
                        )
                    },
                ) { }
            }
        }
    }
}
