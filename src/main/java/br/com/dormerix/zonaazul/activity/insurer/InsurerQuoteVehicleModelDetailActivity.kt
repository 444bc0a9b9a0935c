/*
 * Shows one vehicle model value, read from the intent, in a Compose screen. onCreate stores the
 * value in the model state before setContent. modelDetailContent reads that state, so assigning a
 * new value to model redraws the details. The system back plays the exit animation, and each
 * resume reports the screen name to analytics.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.coroutines.DeferredAction
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.jalravo.ssa.R
import components.ToolBar
import theme.AppTheme

/**
 * The details of a vehicle model of the insurance quote ("MODEL_EXTRA", the model value the year
 * screen gave): its name, manufacturer, category, type and FIPE code; back (DeferredAction 21)
 * leaves.
 */
class InsurerQuoteVehicleModelDetailActivity : BaseActivity4() {

    /**
     * Null until onCreate reads the extra, and it stays null when the extra is missing; the
     * content then shows an empty title and no other line.
     */
    @JvmField val model: MutableState<VehicleModelValue?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "insurance/model-detail"
        // From Android 13 (TIRAMISU) the typed getParcelableExtra is used; older versions fall
        // back to the untyped, deprecated call.
        model.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("MODEL_EXTRA", VehicleModelValue::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("MODEL_EXTRA")
        }
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.insurer_quotation_navigation_title),
                            onBackClick = { DeferredAction(this, 21).invoke() },
                        )
                    },
                ) { padding -> modelDetailContent(this, padding) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports this screen again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }

    companion object {
        /** The model's details inside [padding] (the screen's content lambda draws it). */
        @JvmStatic
        @Composable
        fun modelDetailContent(activity: InsurerQuoteVehicleModelDetailActivity, padding: PaddingValues): Unit? {
            val value = activity.model.value
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The title uses name, then model, then an empty string; for example, a null name
                // with model "Gol" shows "Gol".
                Text(value?.name ?: value?.model.orEmpty(), fontWeight = FontWeight.Bold)
                value?.modelManufacturer?.let { Text(it) }
                // Category and type share one line, joined by " · ". For example, "Hatch" and null
                // give "Hatch", and when both are null the line is left out.
                listOfNotNull(value?.category, value?.vehicleType).takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" · ")) }
                // The FIPE code appears only when present, formatted into the
                // msa_insurer_model_fipe string.
                value?.fipeCode?.let { Text(stringResource(R.string.msa_insurer_model_fipe, it)) }
            }
            return Unit
        }
    }
}
