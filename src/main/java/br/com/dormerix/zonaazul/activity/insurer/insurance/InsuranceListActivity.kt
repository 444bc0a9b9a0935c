/*
 * Loads the insurers through InsuranceViewModel and shows them in a Compose list with a loading
 * view. onCreate reads the vehicle and the journey version, builds the screen name and registers
 * ActivityBackCallback 11. It then sets the content and runs InsuranceListCallback 2, and only
 * after that asks the view model to load. scaffoldContent collects the view model's state, so the
 * list and the loading view follow each new state. Screen views and events both carry the journey
 * version.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.dispatch.AnalyticsTracker
import app.insurer.InsuranceListCallback
import app.insurer.InsuranceListComposable
import app.insurer.InsuranceListViewModelSupplier
import app.lambdas.ComposeScreenContent
import app.tag.ActionHandler
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import policy.InsuranceViewModel
import status.Loading
import theme.AppTheme

/**
 * The insurers a user can name as their current one ("VEHICLE_EXTRA" is the vehicle of the quote,
 * InsurerInformLandingActivity opens it for request 125). Picking one (ActionHandler 8) returns
 * RESULT_OK with this screen's intent holding "INSURER_ID"; back closes it as a modal.
 */
class InsuranceListActivity : BaseActivity4() {

    companion object {
        /** Read by the screen's lambdas before they run (the class's stability flag). */
        @JvmField
        val defaultValue = 0

        /** The whole screen: the top bar over the insurers. */
        @JvmStatic
        @Composable
        fun screenContent(activity: InsuranceListActivity): Unit? {
            // The top bar comes from InsuranceListComposable 1 and the body from
            // ComposeScreenContent 8; this function only places them in a themed Scaffold.
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = { InsuranceListComposable(activity, 1).invoke(currentComposer, 0) },
                ) { padding -> ComposeScreenContent(activity, 8).invoke(padding, currentComposer, 0) }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun topBarContent(activity: InsuranceListActivity): Unit? {
            // The toolbar's back click runs InsuranceListCallback 1 instead of going through the
            // back dispatcher.
            ToolBar(
                title = stringResource(R.string.msa_insurance_list_title),
                onBackClick = { InsuranceListCallback(activity, 1).invoke() },
            )
            return Unit
        }

        /** The insurers once loaded; a tap picks one. */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: InsuranceListActivity, padding: PaddingValues): Unit? {
            // collectAsState recomposes this content whenever the view model emits a new state.
            val state = activity.viewModel.stateFlow.collectAsState()
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                // A state whose insurers are null draws an empty list.
                items(state.value.insurers.orEmpty()) { insurer ->
                    Column(
                        Modifier.fillMaxWidth()
                            .clickable { ActionHandler(activity, 8).invoke(insurer) }
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                    ) {
                        // An insurer with no name still gets a row, blank but tappable.
                        Text(insurer.name ?: "", color = AppTheme.colors.titleText)
                    }
                    Divider()
                }
            }
            // The loading view shows only while the state's status is Loading.
            LoadingViewCompose(isLoading = rememberUpdatedState(state.value.status == Loading))
            return Unit
        }
    }

    /**
     * Resolved lazily on first access, from the store, factory and creation extras that the three
     * lambdas return.
     */
    val viewModel: InsuranceViewModel by ViewModelLazy(
        InsuranceViewModel::class,
        { InsuranceListViewModelSupplier(this, 0).invoke() as ViewModelStore },
        { InsuranceListCallback(this, 0).invoke() as ViewModelProvider.Factory },
        { InsuranceListViewModelSupplier(this, 1).invoke() as CreationExtras },
    )

    /** The insurance journey's version, sent with the analytics events. */
    var journeyVersion: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the caller sent no VEHICLE_EXTRA.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        // Null when PREFS_UTILS has no INSURANCE_JOURNEY_VERSION; analytics then send an empty
        // string.
        journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
        screenName = AnalyticsTracker.buildScreenName("insurers", R.string.screen_insurance_quote, this)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the screen is at least started and is removed when the screen is destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 11))
        setContent { InsuranceListComposable(this, 0).invoke(currentComposer, 0) }
        InsuranceListCallback(this, 2).invoke()
        // The load starts after setContent and InsuranceListCallback 2; the list fills in when the
        // view model's state changes.
        viewModel.loadInsurers()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, with an empty journey version when it is null.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName, hashMapOf("journey_version" to (journeyVersion ?: "")))
    }

    /** An interaction of this screen: [category] and [action] with the journey version. */
    fun logEvent(category: String?, action: String?) {
        // Each event is sent with the label "view" and the current screen name.
        AnalyticsTracker.getInstance(this).logEvent(category, action, "view", screenName, hashMapOf("journey_version" to (journeyVersion ?: "")))
    }

    /** The modal's close: the screen slides down. */
    fun applyCloseAnimation() {
        // No enter animation and a slide-down exit; Android applies this only when it is called
        // right after finish or startActivity.
        overridePendingTransition(0, R.anim.slide_out_down)
    }
}
