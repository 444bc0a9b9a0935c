/*
 * Shows an insurance landing screen built with Compose. onCreate reads the parcelable "inform"
 * extra into an observable state before setting the content, and bodyContent passes that value to
 * InsurerInformLanding. The toolbar's help action and the landing's switch both lead to helpEvent.
 * A bottom sheet is created whose dismissal finishes the screen. An OK answer to request code 125
 * is handed back to this screen's caller with an extra flag, and then the screen closes.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Bundle
import androidx.activity.ScreenBackCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.jalravo.ssa.R
import components.ToolBar
import app.insurance.ui.InsurerInformLanding
import app.sheets.InsurerLandingSheet
import theme.AppColors

class InsurerInformLandingActivity : BaseActivity4() {

    /**
     * Assigned in onCreate. Dismissing this sheet finishes the screen through onCancel.
     */
    var dialog: InsurerLandingSheet? = null

    /**
     * Stays null when the intent has no "inform" extra. bodyContent reads .value, so a later
     * change recomposes the landing.
     */
    private val insuranceState = mutableStateOf<InsuranceChatRequested?>(null)

    // --- COMPOSE ---

    @Composable
    private fun rootContent() {
        // Only the navigation bar insets are passed, so the padding that reaches bodyContent keeps
        // the body clear of the bottom bar.
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            backgroundColor = AppColors.Background,
            topBar = { toolbarContent() },
            content = { bodyContent(it) }
        )
    }

    @Composable
    private fun toolbarContent() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Back closes the screen without setting a result. The transparent icon colour applies
            // to the action icon as given.
            ToolBar(
                title = stringResource(R.string.insurer_landing_title),
                textColor = Color.White,
                iconColor = Color.Transparent,
                onBackClick = { finish() },
                actionType = "HELP",
                onActionClick = { helpEvent() }
            )
        }
    }

    companion object {
        /** The landing inside the scaffold's padding (ScreenPaddingLambda kind 19). */
        @JvmStatic
        @Composable
        fun bodyContent(activity: InsurerInformLandingActivity, paddingValues: PaddingValues): Unit? {
            // Always returns Unit, never null, even though the return type allows it.
            activity.bodyContent(paddingValues)
            return Unit
        }
    }

    @Composable
    private fun bodyContent(paddingValues: PaddingValues) {
        InsurerInformLanding(
            modifier = Modifier.padding(paddingValues),
            insuranceChatRequested = insuranceState.value,
            onSwitch = { helpEvent() }
        )
    }

    // --- LIFE CYCLE ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        insuranceState.value = intent.getParcelableExtra("inform")

        setContent {
            rootContent()
        }
        dialog = InsurerLandingSheet(this).apply {
            setDismissEventListener {
                onCancel()
            }
        }
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ScreenBackCallback(this, 26))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other pair, such as 125 with RESULT_CANCELED, goes to super. When data is null, no
        // flag is added and the caller gets RESULT_OK with null data.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            data?.putExtra("autoOpenSavedInsurer", true)
            setResult(RESULT_OK, data)
            finish()
            applyExitAnimation()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // --- PRIVATE METHODS ---

    private fun onCancel() {
        finish()
    }

    private fun helpEvent() {
        FAQ.open(this, FAQ.INSURERCHAT)
    }
}
