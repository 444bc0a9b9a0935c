/*
 * Shows the plate of the vehicle it received and a confirmation button. Confirming sends the same
 * vehicle back through the launching intent as the result.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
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
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The insurance debit of the "VEHICLE_EXTRA" vehicle, opened by the insurer screen's documents
 * sheet: confirming returns RESULT_OK with the vehicle, and the insurer screen then asks for the
 * vehicle's documents (its request 128).
 */
class InsuranceDebitActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vehicle is the base class's field; if the extra is missing it is null and the plate text
        // is empty.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.scr_insurance_debit_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        Text(vehicle?.registrationPlate ?: "", color = AppTheme.colors.titleText, fontSize = 22.sp)
                        Text(
                            stringResource(R.string.scr_insurance_debit_text),
                            Modifier.padding(top = 8.dp),
                            color = AppTheme.colors.textSecondary,
                        )
                        RoundButton(
                            text = stringResource(R.string.scr_continue),
                            onClick = { confirm() },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }

    fun confirm() {
        // Writes the vehicle back into the launching intent, which then becomes the result data,
        // so the caller reads it under the key it sent.
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        setResult(Activity.RESULT_OK, intent)
        // Only confirming sets RESULT_OK; leaving by back returns without it.
        finishWithTransition()
    }
}
