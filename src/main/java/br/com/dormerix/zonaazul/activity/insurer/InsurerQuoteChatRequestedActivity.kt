/*
 * Reads the "chatRequested" parcelable extra into a field, then builds the whole screen in
 * Compose: a themed Scaffold whose toolbar sends back presses through the back dispatcher, and a
 * centred column holding the message and a close button. No result is set anywhere in the file, so
 * leaving by either path answers only what the base screen sets.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * Tells the user that an agent was asked to talk about the quote (the "chatRequested" answer of
 * the quote detail's chat request); its button closes the screen.
 */
class InsurerQuoteChatRequestedActivity : BaseActivity4() {

    /**
     * Filled once in onCreate from the "chatRequested" extra; null when the launching intent has
     * no such extra.
     */
    var chatRequested: InsuranceChatRequested? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatRequested = intent.getParcelableExtra("chatRequested")
        // setContent makes the composition the window's content, so no XML layout is set for this
        // screen.
        setContent {
            AppTheme {
                // The Scaffold hands its inner padding to the column, which keeps the message
                // below the toolbar; the toolbar's back goes through onBackPressedDispatcher, so
                // any registered back callbacks run before the default back handling.
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.insurer_quotation_navigation_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(
                        Modifier.fillMaxSize().padding(padding).padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // TextAlign.Center centres each wrapped line; the column's
                        // CenterHorizontally only centres the text block as a whole.
                        Text(
                            stringResource(R.string.scr_insurer_chat_requested),
                            color = AppTheme.colors.titleText,
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                        )
                        // Closes through the base screen's finishWithTransition; the 32 dp top
                        // padding separates the button from the message.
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
}
