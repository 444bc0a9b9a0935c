/*
 * Reads three string extras into fields and composes a screen from them: the toolbar shows the
 * quote title, or the navigation title resource when it is null; the body shows the title and the
 * formatted request line. The action button exists only when "callToActionTitle" was given; it
 * answers RESULT_OK using the launching intent itself, so the caller gets back every extra it
 * sent. Without that extra the screen can only be left by back, which sets no result here.
 */
package br.com.dormerix.zonaazul.activity.insurer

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
 * The insurer of a quote ("quoteTitleId", the quote's title, and "useqRequestId", its request):
 * the call-to-action button ("callToActionTitle", shown only when given) returns RESULT_OK with
 * the request id.
 */
class InsurerQuoteInsurerDetailActivity : BaseActivity4() {

    /**
     * Also the toolbar title; a null title falls back to
     * R.string.insurer_quotation_navigation_title there, while the body text shows "".
     */
    var quoteTitle: String? = null
    var callToActionTitle: String? = null
    /**
     * Read from "useqRequestId" and written back under the same key when the action button is
     * tapped.
     */
    var requestId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        quoteTitle = intent.getStringExtra("quoteTitleId")
        callToActionTitle = intent.getStringExtra("callToActionTitle")
        requestId = intent.getStringExtra("useqRequestId")
        // All content is composed from the three fields read just above, so they must be set
        // before setContent runs.
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = quoteTitle ?: stringResource(R.string.insurer_quotation_navigation_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                        Text(quoteTitle ?: "", color = AppTheme.colors.titleText, fontSize = 22.sp)
                        // The request id is a format argument of R.string.scr_insurer_request; a
                        // null id is passed as "".
                        Text(
                            stringResource(R.string.scr_insurer_request, requestId ?: ""),
                            Modifier.padding(top = 8.dp),
                            color = AppTheme.colors.textSecondary,
                        )
                        // let on a null title skips the button entirely. On tap the request id is
                        // put back into the launching intent, so opening with "useqRequestId" =
                        // "R1" returns RESULT_OK with "useqRequestId" = "R1" plus the original
                        // extras.
                        callToActionTitle?.let { title ->
                            RoundButton(
                                text = title,
                                onClick = {
                                    intent.putExtra("useqRequestId", requestId)
                                    setResult(Activity.RESULT_OK, intent)
                                    finishWithTransition()
                                },
                                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
