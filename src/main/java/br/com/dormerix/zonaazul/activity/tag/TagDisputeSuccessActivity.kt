/*
 * Draws a fixed confirmation screen with Compose and keeps no fields of its own. onCreate hands
 * the whole tree to TagDisputeSuccessContent, and the companion functions build each part by
 * calling back into the activity's member composables. mainContent sets a Scaffold inside
 * AppTheme, with both bars filled through TagDisputeSuccessContent. scaffoldContent pads the body
 * by the Scaffold's insets. bodyContent draws Content (title and status text), and footerContent
 * draws ActionButton. Nothing is loaded or changed, so recomposition only redraws the same texts
 * and buttons.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.tag.CloseButtonComposables
import app.tag.TagDisputeSuccessAction
import app.tag.TagDisputeSuccessContent
import components.RoundButton
import theme.AppTheme

/**
 * Shown once a toll-tag transaction's dispute is sent: the confirmation and a button back to the
 * transaction's receipt (TagDisputeSuccessAction 1); the top bar's "Fechar" (CloseButtonComposables) goes back through TagDisputeSuccessAction 0. Its parts
 * are drawn through TagDisputeSuccessContent (0 screen, 1 tool bar, 2 body, 3 bottom bar).
 */
class TagDisputeSuccessActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent is called once here; every later part of the screen comes from the companion
        // functions reached through TagDisputeSuccessContent, with this activity passed in.
        setContent { TagDisputeSuccessContent(this, 0).invoke(currentComposer, 0) }
    }

    @Composable
    fun Title() {
        Text(
            "Contestação enviada",
            Modifier.fillMaxWidth(),
            color = AppTheme.colors.titleText,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    fun StatusText() {
        Text(
            "Vamos analisar a cobrança e responder em até 5 dias úteis. Acompanhe pelo extrato da tag.",
            Modifier.fillMaxWidth().padding(top = 12.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    fun ActionButton() {
        RoundButton(
            text = "Voltar ao comprovante",
            onClick = { TagDisputeSuccessAction(this, 1).invoke() },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }

    @Composable
    fun Content() {
        // Centers the title and status in the whole body. The return button is not placed here;
        // footerContent puts it in the Scaffold's bottom bar so it stays at the bottom edge.
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Title()
            StatusText()
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun mainContent(activity: TagDisputeSuccessActivity): Unit? {
            // The theme wraps the entire Scaffold, so both bars and the body read AppTheme.colors
            // from the same theme.
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = { TagDisputeSuccessContent(activity, 1).invoke(currentComposer, 0) },
                    bottomBar = { TagDisputeSuccessContent(activity, 3).invoke(currentComposer, 0) },
                ) { padding -> scaffoldContent(activity, padding) }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun headerContent(activity: TagDisputeSuccessActivity): Unit? {
            // Arrangement.End pushes the close button to the row's end edge, with 8 dp of padding
            // on each side.
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { TagDisputeSuccessAction(activity, 0).invoke() }) {
                    // The button's label is drawn by CloseButtonComposables inside the
                    // TextButton's RowScope, which is passed as this.
                    CloseButtonComposables.closeButton(this, currentComposer, 0)
                }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun bodyContent(activity: TagDisputeSuccessActivity): Unit? {
            activity.Content()
            return Unit
        }

        @JvmStatic
        @Composable
        fun footerContent(activity: TagDisputeSuccessActivity): Unit? {
            activity.ActionButton()
            return Unit
        }

        @JvmStatic
        @Composable
        fun scaffoldContent(activity: TagDisputeSuccessActivity, padding: PaddingValues): Unit? {
            // Applying the Scaffold's inner padding keeps the body from sitting under the top or
            // bottom bar.
            Column(Modifier.padding(padding)) { TagDisputeSuccessContent(activity, 2).invoke(currentComposer, 0) }
            return Unit
        }

        /**
         * These restart functions only forward to the matching member composables, so each part
         * can be drawn from static code with the activity passed in.
         */
        @JvmStatic
        @Composable
        fun restartTitle(activity: TagDisputeSuccessActivity) = activity.Title()

        @JvmStatic
        @Composable
        fun restartStatusText(activity: TagDisputeSuccessActivity) = activity.StatusText()

        @JvmStatic
        @Composable
        fun restartActionButton(activity: TagDisputeSuccessActivity) = activity.ActionButton()

        @JvmStatic
        @Composable
        fun restartContent(activity: TagDisputeSuccessActivity) = activity.Content()
    }
}
