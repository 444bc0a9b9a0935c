/*
 * Draws the whole screen with Compose. onCreate hands the activity to mainContent, which wraps a
 * Scaffold in AppTheme with a toolbar and a body built by ComposeScreenContent. scaffoldContent
 * reads the session user each time it composes and lays out a centred column: a heading, the
 * user's code, the invite link with its share button, and a terms button. Every click goes through
 * a new ActionHandler or ActionRunner built with the activity, not through code in the
 * composables. shareText is the one non-Compose method, and it builds a plain-text send intent.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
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
import androidx.compose.material.TextButton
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
import app.core5.UserSession
import app.lambdas.ComposeScreenContent
import app.tag.ActionHandler
import app.ui.ActionRunner
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme
import ui.ReferralAction

/**
 * Invite a friend: the user's referral code and invite link (from the session user), a button
 * that shares the link and the program's terms, both through ActionHandler 18. The toolbar's back
 * goes through ActionRunner 22; the scaffold's body is ComposeScreenContent 19.
 */
class ReferralCodeActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No XML layout is set. The screen is only what mainContent emits.
        setContent { mainContent(this) }
    }

    /** Offers [text] to the apps that send text; with [chooser] the user picks one each time. */
    fun shareText(subject: String?, text: String?, chooser: Boolean) {
        // ACTION_SEND with text/plain reaches apps that accept shared text. A null subject or text
        // is put as a null extra.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // Without the chooser, startActivity throws ActivityNotFoundException when no app accepts
        // the intent. With it, the subject also becomes the chooser's title.
        startActivity(if (chooser) Intent.createChooser(intent, subject) else intent)
    }

    companion object {
        /**
         * Static so it can be called without the companion instance, as onCreate's setContent
         * block does.
         */
        @JvmStatic
        @Composable
        fun mainContent(activity: ReferralCodeActivity): Unit? {
            // AppTheme wraps the Scaffold so that AppTheme.colors resolve for the background and
            // every text below.
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.disp_referral_title),
                            onBackClick = { ActionRunner(activity, 22).invoke() },
                        )
                    },
                ) { padding -> ComposeScreenContent(activity, 19).invoke(padding, currentComposer, 0) }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun scaffoldContent(activity: ReferralCodeActivity, padding: PaddingValues): Unit? {
            // Read straight from the session while composing. With no user, the code, link and
            // share button are left out, and only the heading and terms button show.
            val user = UserSession.getUser()
            val shareUrl = user?.referral?.shareUrl
            // Fills the screen inside the scaffold's padding plus a 24 dp margin, centring its
            // children both ways.
            Column(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.disp_referral_text),
                    Modifier.fillMaxWidth(),
                    color = AppTheme.colors.titleText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // Shown only when the user has a referral code.
                user?.referralCode?.let {
                    Text(
                        it,
                        Modifier.fillMaxWidth().padding(top = 16.dp),
                        color = AppTheme.colors.titleText,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
                // Without an invite link there is nothing to share, and the button is not shown.
                if (shareUrl != null) {
                    Text(
                        shareUrl,
                        Modifier.fillMaxWidth().padding(top = 16.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                    // The share click passes the SHARE value to the handler, which decides what to
                    // share.
                    RoundButton(
                        text = stringResource(R.string.disp_referral_share),
                        onClick = { ActionHandler(activity, 18).invoke(ReferralAction.SHARE.value) },
                        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                    )
                }
                // Shown whether or not there is a user or a link. It sends the TERMS_LINK value to
                // the same kind of handler.
                TextButton(onClick = { ActionHandler(activity, 18).invoke(ReferralAction.TERMS_LINK.value) }) {
                    Text(stringResource(R.string.disp_referral_terms), color = AppTheme.colors.textSecondary)
                }
            }
            // Always Unit, as in mainContent.
            return Unit
        }
    }
}
