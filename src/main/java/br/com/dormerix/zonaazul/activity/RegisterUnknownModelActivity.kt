/*
 * Lets the user type a model for a vehicle brand that has no catalogue match. The typed text lives
 * in the Compose state [model], so each keystroke recomposes the field and the button. Only
 * confirm changes the vehicle read from the intent; it then puts the vehicle back on the same
 * intent and returns RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * A vehicle whose model is not in the catalogue: the user types the model of the
 * "VEHICLE_BRAND_EXTRA" brand (starting from "VEHICLE_UNKNOWN"), and confirming returns RESULT_OK
 * with this screen's intent, whose "VEHICLE_EXTRA" vehicle now holds the brand, the typed model
 * and the "unknown" version.
 */
class RegisterUnknownModelActivity : BaseActivity4() {

    var brand: VehicleBrand? = null
    /**
     * Reading this state inside setContent makes the text field and the button's enabled flag
     * follow every edit.
     */
    val model = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        brand = intent.getParcelableExtra("VEHICLE_BRAND_EXTRA")
        // Without the extra the field starts empty, so the button starts disabled.
        model.value = intent.getStringExtra("VEHICLE_UNKNOWN") ?: ""
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.scr_unknown_model_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        // The heading prefers the passed brand's name, falls back to the vehicle's
                        // brand, and is empty when both are missing.
                        Text(brand?.brand ?: vehicle?.brand ?: "", color = AppTheme.colors.titleText, fontSize = 20.sp)
                        OutlinedTextField(
                            value = model.value,
                            onValueChange = { model.value = it },
                            label = { Text(stringResource(R.string.scr_unknown_model_hint)) },
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        )
                        // A blank text such as "   " keeps the button disabled, so confirm only
                        // sees a model with at least one non-space character.
                        RoundButton(
                            text = stringResource(R.string.scr_continue),
                            onClick = { confirm() },
                            enabled = model.value.isNotBlank(),
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }

    fun confirm() {
        vehicle?.let {
            // With no brand extra, the vehicle keeps its own brand and brandId.
            it.brand = brand?.brand ?: it.brand
            it.brandId = brand?.brandId ?: it.brandId
            // The model is trimmed, so "  Uno " is stored as "Uno".
            it.model = model.value.trim()
            it.versionId = "unknown"
        }
        // With no vehicle extra nothing was filled, and the result carries a null VEHICLE_EXTRA
        // with RESULT_OK.
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        setResult(Activity.RESULT_OK, intent)
        finish()
        animateBack()
    }

    /** Plays the backward screen transition. */
    fun animateBack() {
        applyExitAnimation()
    }
}
