/*
 * Shows the title of the hired assistance from the intent, with a close button, in a Compose
 * screen; onCreate reads the extra once into hiredAssistance before setContent, and the screen
 * draws from that field.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance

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
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The card of a hired assistance (the [EXTRA_HIRED_ASSISTANCE] extra of the hired assistance
 * screen): its title, with a button that closes the screen.
 */
class InsuranceCardDetailActivity : BaseActivity4() {

    /**
     * Null when the extra is missing or is not a HiredAssistance, because the as? cast then yields
     * null; the title shows an empty string in that case.
     */
    var hiredAssistance: HiredAssistance? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hiredAssistance = intent.extras?.get(EXTRA_HIRED_ASSISTANCE) as? HiredAssistance
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.scr_insurance_card_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        Text(hiredAssistance?.title ?: "", color = AppTheme.colors.titleText, fontSize = 22.sp)
                        // The close button leaves through finishWithTransition. The toolbar's back
                        // goes through the back dispatcher, which runs any enabled registered
                        // callback before the default back.
                        RoundButton(
                            text = stringResource(R.string.scr_close),
                            onClick = { finishWithTransition() },
                            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extras key under which callers must put the HiredAssistance; onCreate looks it up by
         * this same name.
         */
        const val EXTRA_HIRED_ASSISTANCE = "EXTRA_HIRED_ASSISTANCE"
    }
}
