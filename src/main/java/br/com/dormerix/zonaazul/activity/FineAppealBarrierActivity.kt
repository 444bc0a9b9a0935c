/*
 * Shows a page of terms whose accept button hands the flow on to FineAppealVehicleActivity. It
 * passes on the vehicle and dashboard it received unchanged. The screen closes after the next one
 * has been started, and the caller sees RESULT_OK only on that path.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The terms a user accepts before adding a fine appeal (opened by the fine appeal dashboard when its
 * dashboard has showTermsOnAdd): accepting opens the vehicle step with the same "VEHICLE_EXTRA" and
 * "fineAppealDashboard" and returns RESULT_OK; back returns RESULT_CANCELED.
 */
class FineAppealBarrierActivity : BaseActivity4() {

    /**
     * Read from the intent in onCreate and forwarded as is; it may be null when the caller passed
     * none.
     */
    var dashboard: FineAppealDashboard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vehicle is the base class's field; it is filled here so accept can forward it.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        dashboard = intent.getParcelableExtra("fineAppealDashboard")
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.disp_fine_appeal_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        Text(
                            stringResource(R.string.scr_fine_appeal_terms),
                            color = AppTheme.colors.titleText,
                            fontSize = 18.sp,
                        )
                        RoundButton(
                            text = stringResource(R.string.scr_accept),
                            onClick = { accept() },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts the vehicle step before closing. The result is set before finishing, so the caller
     * receives RESULT_OK rather than the default cancel.
     */
    fun accept() {
        val next = Intent(this, FineAppealVehicleActivity::class.java)
        // Both extras may be null; they are forwarded under the same keys this screen read them
        // from.
        next.putExtra("VEHICLE_EXTRA", vehicle)
        next.putExtra("fineAppealDashboard", dashboard)
        startActivity(next)
        setResult(Activity.RESULT_OK)
        // The base class's finish adds the screen transition.
        finishWithTransition()
    }
}
