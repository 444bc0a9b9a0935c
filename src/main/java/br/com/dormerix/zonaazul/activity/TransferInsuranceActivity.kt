/*
 * Loads the user's vehicles from the session once and shows their plates as a Compose list under a
 * toolbar. The toolbar's back goes through the back dispatcher. A tap calls choose, which first
 * makes that vehicle the session's selection and then finishes with the result. The list is not
 * refreshed while the screen is open.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.core5.UserSession
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.ssa.R
import components.ToolBar
import theme.AppTheme

/**
 * Moves the insurance to another of the user's vehicles ("PATH" "CHANGE_VEHICLE" from the insurer
 * screen): tapping a vehicle selects it and returns RESULT_OK with it as "VEHICLE_EXTRA", and the
 * insurer screen reloads (its request 127).
 */
class TransferInsuranceActivity : BaseActivity4() {

    var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        path = intent.getStringExtra("PATH")
        // Read once before composing; later changes to the session's vehicles are not shown here.
        val vehicles = UserSession.getVehicles(null)
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.scr_transfer_insurance_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                        // A vehicle without a plate shows as an empty row, yet can still be tapped
                        // and chosen.
                        items(vehicles) { item ->
                            Text(
                                item.registrationPlate ?: "",
                                Modifier.fillMaxWidth().clickable { choose(item) }.padding(24.dp),
                                color = AppTheme.colors.titleText,
                                fontSize = 18.sp,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The session's selection changes before the screen returns. The result data is this
     * activity's own launching intent, so its other extras, such as "PATH", go back along with
     * "VEHICLE_EXTRA".
     */
    fun choose(item: Vehicle) {
        UserSession.selectVehicle(this, item)
        intent.putExtra("VEHICLE_EXTRA", item)
        setResult(Activity.RESULT_OK, intent)
        finishWithTransition()
    }
}
