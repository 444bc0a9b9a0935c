/*
 * Shows the rules text for a monthly plan and closes when the user confirms. onCreate reads the
 * migration flag and the garage id from the intent before calling setContent, so the composition
 * sees them. The flag picks between the migration rules string and the ordinary rules string. Back
 * goes through the back-press dispatcher, while the confirm button closes the screen with
 * finishWithTransition.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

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
 * The rules of moving a monthly parking plan to the new billing (opened by the plan choice with
 * "IS_MIGRATE_FLOW", "BILLING_OK" and "GARAGE_ID"); its button closes the screen.
 */
class ParkingMonthlyMigrateRulesActivity : BaseActivity4() {

    var isMigrateFlow: Boolean = false
    var garageId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        // GARAGE_ID is read as whatever type was put in the extras and turned to text, so an int
        // 42 and a string "42" both give "42"; with no extras or no such key it stays null.
        garageId = intent.extras?.get("GARAGE_ID")?.toString()
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.scr_monthly_migrate_rules_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        // isMigrateFlow is set before setContent and not changed afterwards, so
                        // the choice of text is fixed for the life of this screen.
                        Text(
                            stringResource(
                                if (isMigrateFlow) R.string.scr_monthly_migrate_rules_text else R.string.scr_monthly_rules_text
                            ),
                            color = AppTheme.colors.titleText,
                            fontSize = 16.sp,
                        )
                        RoundButton(
                            text = stringResource(R.string.scr_understood),
                            onClick = { finishWithTransition() },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }
}
