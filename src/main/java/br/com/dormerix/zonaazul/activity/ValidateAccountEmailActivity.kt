/*
 * Shows a Compose screen asking the user to confirm the account's e-mail, using the address from
 * the launching intent. onCreate stores the "email" extra in [email] before setContent, so the
 * text built later already finds it. The toolbar's back arrow and the screen's only button both
 * call onBackPressedDispatcher.onBackPressed, so they reach the same callback as the system back.
 * mainContent wraps the screen in the app theme and a Scaffold, and scaffoldContent lays out the
 * centred title, message and button inside the padding the Scaffold passes down.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.lambdas.ComposeScreenContent
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * Asks the user to confirm the account's e-mail: the confirmation link went to the address in the
 * "email" extra (masked or not). Its button and back leave through ActivityBackCallback 17; the
 * scaffold's body is ComposeScreenContent 22.
 */
class ValidateAccountEmailActivity : BaseActivity4() {

    /**
     * Null when the intent has no "email" extra; the message then shows an empty string in its
     * place.
     */
    @JvmField
    var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = intent.getStringExtra("email")
        setContent { mainContent(this) }
        // The callback is registered with this activity as its lifecycle owner. It is active only
        // while the activity is at least started, and it is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 17))
    }

    companion object {
        /**
         * Root composable handed to setContent. The padding the Scaffold computes for its top bar
         * goes on to the body, so the content starts below the toolbar.
         */
        @JvmStatic
        @Composable
        fun mainContent(activity: ValidateAccountEmailActivity): Unit? {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.disp_validate_email_toolbar),
                            onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding -> ComposeScreenContent(activity, 22).invoke(padding, currentComposer, 0) }
            }
            return Unit
        }

        /**
         * Body of the screen: a column that fills the Scaffold's area, inset first by the
         * Scaffold's padding and then by 24 dp on every side, with its children centred on both
         * axes.
         */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: ValidateAccountEmailActivity, padding: PaddingValues): Unit? {
            Column(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.disp_validate_email_title),
                    Modifier.fillMaxWidth(),
                    color = AppTheme.colors.titleText,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // The address is a format argument of the string resource. A null [email] becomes
                // "", so the sentence is still built without it.
                Text(
                    stringResource(R.string.disp_validate_email_text, activity.email ?: ""),
                    Modifier.fillMaxWidth().padding(top = 12.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                // The button has no exit path of its own: it goes through the back dispatcher, the
                // same path as the toolbar's arrow and the system back.
                RoundButton(
                    text = stringResource(R.string.disp_validate_email_button),
                    onClick = { activity.onBackPressedDispatcher.onBackPressed() },
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                )
            }
            return Unit
        }
    }
}
