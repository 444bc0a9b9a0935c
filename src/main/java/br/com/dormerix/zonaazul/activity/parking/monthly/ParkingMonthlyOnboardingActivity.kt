/*
 * Shows the monthly parking introduction as a pager of three title-and-text pages. onCreate reads
 * the current user from UserSession and sets a composition that starts at OnboardingActivityLambda
 * kind 0. The companion's composables build the scaffold, put the tool bar in its top bar and
 * place the pager in a box padded by the scaffold's insets. The pager's callback hands the
 * reported page to SwitchLambda kind 7.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import activity.base.BaseActivity4
import app.callbacks.SwitchLambda
import app.core5.UserSession
import app.parking.monthly.OnboardingActivityLambda
import app.parking.monthly.ParkingMonthlyOnboarding
import app.parking.monthly.OnboardingPage
import br.com.dormerix.zonaazul.model.User
import br.com.jalravo.ssa.R
import components.ToolBar
import theme.AppTheme

/**
 * The introduction to monthly parking: its pages in a pager; finishing or skipping it (SwitchLambda
 * 7) records that the user saw it and opens the monthly parking feature. Its parts are drawn through
 * OnboardingActivityLambda (0 root, 1 tool bar, 2 content).
 */
class ParkingMonthlyOnboardingActivity : BaseActivity4() {

    var user: User? = null

    /**
     * Lazy because getString needs the activity's resources, which are not ready while the
     * instance is being constructed; the list is built on first use, during composition, and
     * reused after that.
     */
    val onBoardingPages: List<OnboardingPage> by lazy {
        listOf(
            OnboardingPage(getString(R.string.scr_monthly_onboarding_title_1), getString(R.string.scr_monthly_onboarding_text_1)),
            OnboardingPage(getString(R.string.scr_monthly_onboarding_title_2), getString(R.string.scr_monthly_onboarding_text_2)),
            OnboardingPage(getString(R.string.scr_monthly_onboarding_title_3), getString(R.string.scr_monthly_onboarding_text_3)),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once when the screen is created; a later change to the session is not picked up
        // here.
        user = UserSession.getUser()
        setContent {
            AppTheme { OnboardingActivityLambda(this, 0).invoke(currentComposer, 0) }
        }
    }

    companion object {
        @JvmStatic
        @JvmName("renderOnboardingRoot\$lambda\$4")
        @Composable
        fun renderOnboardingRoot(activity: ParkingMonthlyOnboardingActivity): Unit? {
            // The scaffold owns the insets: its top bar is drawn through OnboardingActivityLambda
            // kind 1, and its content through onboardingContent, which receives the padding the
            // bar leaves.
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = { OnboardingActivityLambda(activity, 1).invoke(currentComposer, 0) },
            ) { padding -> onboardingContent(activity, padding) }
            return Unit
        }

        /**
         * Back goes through the back-press dispatcher, so any registered back callbacks run before
         * the activity would close.
         */
        @JvmStatic
        @JvmName("renderOnboardingToolbar\$lambda\$7")
        @Composable
        fun renderOnboardingToolbar(activity: ParkingMonthlyOnboardingActivity): Unit? {
            ToolBar(
                title = activity.getString(R.string.zul_parking_monthly_title),
                modifier = Modifier,
                onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
            )
            return Unit
        }

        @JvmStatic
        @JvmName("renderOnboardingContent\$lambda\$8")
        @Composable
        fun renderOnboardingContent(activity: ParkingMonthlyOnboardingActivity): Unit? {
            // Each callback call passes the page the pager reports to a new SwitchLambda of kind 7
            // bound to this activity.
            ParkingMonthlyOnboarding(
                Modifier,
                activity.onBoardingPages,
                { page -> SwitchLambda(receiver = activity, kind = 7).invoke(page) },
            )
            return Unit
        }

        @JvmStatic
        @Composable
        fun onboardingContent(activity: ParkingMonthlyOnboardingActivity, padding: PaddingValues): Unit? {
            // Fills the screen minus the scaffold's padding, so the pager is not drawn under the
            // tool bar.
            Box(Modifier.fillMaxSize().padding(padding)) {
                OnboardingActivityLambda(activity, 2).invoke(currentComposer, 0)
            }
            return Unit
        }
    }
}
