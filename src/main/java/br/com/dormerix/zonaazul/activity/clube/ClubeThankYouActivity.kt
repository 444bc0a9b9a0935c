/*
 * Shows the club thank-you screen in Compose: a modal-bottom-sheet scaffold with an empty sheet, a
 * toolbar and ClubeThankYouView, whose back action goes through the back dispatcher. onCreate sets
 * the screen name and the "content" extra before composing and registers BackPressHandler. Every
 * onResume logs "membership_requested" with content as its parameter and then tracks the screen.
 */
package br.com.dormerix.zonaazul.activity.clube

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R
import app.backpress2.BackPressHandler
import components.ScreenWithModalBottomSheet
import components.ToolBar
import kotlinx.coroutines.CoroutineScope
import theme.AppTheme
import club.ui.ClubeThankYouView

class ClubeThankYouActivity : BaseActivity4() {

    /**
     * Assigned during composition of createScreen.
     */
    private lateinit var coroutineScope: CoroutineScope
    private var content: String = "FAKE_DOOR_A"

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ClubeThankYouActivity.createScreen() {
        this.coroutineScope = rememberCoroutineScope()
        // Kept local; remember keeps the same sheet state across recompositions.
        val modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

        ScreenWithModalBottomSheet(
            sheetState = modalBottomSheetState,
            backgroundColor = AppTheme.colors.clubeBackground,
            sheetContent = { },
            topBar = { createTitleBar() },
            content = { values -> createDetailsContent(values) })
    }

    @Composable
    private fun ClubeThankYouActivity.createTitleBar() {
        ToolBar(
            title = stringResource(id = R.string.clube_title),
            onBackClick = {
                onBackPressedDispatcher.onBackPressed()
            })
    }

    companion object {
        /** The thank-you details inside the scaffold's padding (BookingScreenLambda kind 10). */
        @JvmStatic
        @Composable
        fun createDetailsContent(activity: ClubeThankYouActivity, values: PaddingValues): Unit? {
            // The extension is a private member, so it needs the activity both as dispatch
            // receiver, supplied by with, and as explicit extension receiver.
            with(activity) { activity.createDetailsContent(values) }
            // Always returns Unit, never null, despite the nullable type.
            return Unit
        }
    }

    @Composable
    private fun ClubeThankYouActivity.createDetailsContent(values: PaddingValues) {
        ClubeThankYouView(
            onBackPressed = {
                onBackPressedDispatcher.onBackPressed()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_clube_thank_you, this)
        // Used in onResume; when the extra is absent the event parameter becomes "FAKE_DOOR_A".
        content = intent.getStringExtra("content") ?: "FAKE_DOOR_A"
        setContent { createScreen() }

        // Registered against this lifecycle, so the handler is enabled only while started and
        // removed on destroy.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))
    }

    /** Leaving this screen goes back to the start (the home screen), as its button says. */
    fun prepareFinish() {
        // FLAG_ACTIVITY_CLEAR_TOP: if the home activity is already in the task, everything above
        // it is finished and it comes to the front.
        startActivity(createHomeIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onResume() {
        super.onResume()

        val params = Bundle().apply {
            putString("event_parameter_1", content)
        }
        // Logged before trackScreen; since it sits in onResume, coming back from the background
        // logs the event again.
        AnalyticsTracker.getInstance(this).logEvent(params, "membership_requested")
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

}
