/*
 * Hosts the toll-tag recharge screen in Compose, driven by a TagOrderViewModel that starts each
 * visit with the REGULAR origin written into its form state. The loading overlay follows the view
 * model's state flow: any status that is a LoadingEvent shows it, and every other status hides it.
 * The system back button either closes the screen or, when the activity was started with the
 * IS_ACTIVATION extra set to true, opens a confirmation dialog. In that dialog, "yes" closes the
 * screen, and "no" opens TagActivationFormActivity for a result. When that form returns RESULT_OK,
 * this screen closes too.
 */
package br.com.dormerix.zonaazul.activity.tag

import br.com.dormerix.zonaazul.activity.WebViewActivity as WebActivity
import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R
import kotlinx.coroutines.launch
import screens.RechargeOptionsTagUser
import theme.AppTheme
import components.HtmlText
import components.LoadingViewCompose
import components.RoundButton
import components.ToolBar
import checkout.TagOrderState
import app.checkout.TagOrigin
import app.checkout.FormState
import app.core5.LoadState.LoadingEvent
import app.checkout.TagOrderViewModel

class TagRechargeActivity : BaseActivity4() {

    /**
     * Built through ActivityViewModelFactory with this activity. The same instance goes to
     * RechargeOptionsTagUser, so the origin set in onCreate and the items read in onNoButtonClick
     * come from one shared form state.
     */
    val viewModel: TagOrderViewModel by viewModels { ActivityViewModelFactory(this, 14) }
    /**
     * Compose state, so changing it recomposes buildBody and shows or removes the Dialog. Only the
     * back callback sets it to true.
     */
    private val showDialog = mutableStateOf(false)
    /**
     * Written both by the coroutine in onCreate and during composition in buildBody, and handed as
     * a State to LoadingViewCompose.
     */
    private val isLoading = mutableStateOf(false)
    /**
     * Registered while the activity is being constructed, because AndroidX allows
     * registerForActivityResult only before the activity reaches STARTED. Results are delivered to
     * handleResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, because onResume passes screenName to trackScreen.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_toll_tag_checkout_add_credit, this)
        // Sets the origin field, chosen through the FormState::origin property reference, before
        // any UI is composed.
        viewModel.updateField(TagOrigin.REGULAR.value, FormState::origin)

        // Read once. If the extra is absent the value is false, so back simply finishes. The back
        // callback below captures this value.
        val isActivation = intent.getBooleanExtra(IS_ACTIVATION, false)

        setContent {
            buildScaffold()

        }

        // Runs until the lifecycleScope is cancelled on destroy, so it keeps collecting while the
        // activity is stopped.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                isLoading.value = state.status is LoadingEvent
            }
        }

        // Tied to this activity's lifecycle and created enabled. That means system back always
        // reaches handleOnBackPressed and never falls through to the default finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // During activation, leaving asks for confirmation first
                    if (isActivation) {
                        showDialog.value = true
                    } else {
                        finish()
                    }
                }
            })
        }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Composable
    private fun buildScaffold() {
        // collectAsState recomposes the body whenever the view model emits a new TagOrderState.
        val state = viewModel.stateFlow.collectAsState()

        Scaffold(
            backgroundColor = Color.Transparent,
            topBar = {
                buildToolbar()
            }
        ) {
            buildBody(
                state = state,
                padding = it
            )
        }
    }

    @Composable
    private fun buildToolbar() {
        // The back arrow calls onClose, which finishes right away. Unlike system back, it never
        // shows the activation confirmation.
        ToolBar(
            title = stringResource(R.string.zul_toll_add_credit),
            onActionClick = ::onHelp,
            onBackClick = ::onClose,
            actionType = "HELP"
        )
    }

    @Composable
    private fun buildBody(
        state: State<TagOrderState>,
        padding: PaddingValues
    ) {
        // The flag marks this screen's use of the shared recharge options composable.
        RechargeOptionsTagUser(
            viewModel = viewModel,
            padding = padding,
            isFromTagRecharge = true
        )

        isLoading.value = state.value.status is LoadingEvent

        LoadingViewCompose(
            isLoading = isLoading,
        )

        // Dismissing the dialog by tapping outside it or pressing back only hides it and leaves
        // the screen open.
        if (showDialog.value) {
            Dialog(
                onDismissRequest = ::onDismissDialog
            ) {
                buildCard()
            }
        }
    }

    @Composable
    private fun buildCard() {
        Card(
            backgroundColor = AppTheme.colors.cardBackground,
            shape = RoundedCornerShape(20.dp)
        ) {
            buildCardContent()
        }
    }

    @Composable
    private fun buildCardContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.global_confirmation),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                color = AppTheme.colors.titleText,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            HtmlText(
                html = stringResource(R.string.tag_activation_recharge_question),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                color = AppTheme.colors.textSecondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
            )
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Both buttons use weight 1f, so they split the row width equally around the 10 dp
                // spacer.
                RoundButton(
                    text = stringResource(R.string.global_yes),
                    type = "BRAND",
                    size = "SMALL",
                    modifier = Modifier
                        .weight(1f),
                    onClick = ::onYesButtonClick
                )
                Spacer(modifier = Modifier.width(10.dp))
                RoundButton(
                    text = stringResource(R.string.global_no),
                    type = "PRIMARY_STROKE",
                    size = "SMALL",
                    modifier = Modifier
                        .weight(1f),
                    horizontalPadding = 0.dp,
                    onClick = ::onNoButtonClick
                )

            }
        }
    }

    private fun onDismissDialog() {
        showDialog.value = false
    }

    private fun onHelp() {
        // The page address is the base_url string resource followed directly by
        // WebAddress.FAQ_URL.
        val intent = Intent(this@TagRechargeActivity, WebActivity::class.java)
        intent.putExtra(
            WebActivity.ARG_URL,
            "${getString(R.string.base_url)}${WebAddress.FAQ_URL}"
        )
        startActivity(intent)
    }

    private fun onClose() {
        finish()
    }

    /**
     * Confirms leaving: hides the dialog, then closes the activity without setting a result.
     */
    private fun onYesButtonClick() {
        onDismissDialog()
        finish()
    }

    /**
     * Opens the activation form for a result and passes the view model's additional items under
     * Frag_Taxes.TAG_INSTALLATION_ARG. The form's answer arrives in handleResult.
     */
    private fun onNoButtonClick() {
        onDismissDialog()
        val intent = Intent(this@TagRechargeActivity, TagActivationFormActivity::class.java)
        intent.putExtra(Frag_Taxes.TAG_INSTALLATION_ARG, viewModel.getAdditionalItems())
        resultLauncher.launch(intent)
        onDismissDialog()
    }

    /**
     * Only RESULT_OK closes this screen. A cancelled or any other result leaves it open with the
     * dialog already hidden, so the user can choose again.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Static entry points that take the activity explicitly and forward to its private
     * composables. Each one returns Unit through a nullable Unit? return type.
     */
    companion object {
        /** The recharge options inside the scaffold's padding (ScreenContentLambda kind 0). */
        @JvmStatic
        @Composable
        fun buildBody(activity: TagRechargeActivity, state: State<TagOrderState>, padding: PaddingValues): Unit? {
            activity.buildBody(state, padding)
            return Unit
        }

        /** The screen's parts as TagRechargeLambda composes them: 0 the scaffold, 1 the toolbar, 2 the card content, else the card. */
        @JvmStatic
        @Composable
        fun buildScaffold(activity: TagRechargeActivity): Unit? { activity.buildScaffold(); return Unit }

        @JvmStatic
        @Composable
        fun buildToolbar(activity: TagRechargeActivity): Unit? { activity.buildToolbar(); return Unit }

        @JvmStatic
        @Composable
        fun buildCardContent(activity: TagRechargeActivity): Unit? { activity.buildCardContent(); return Unit }

        @JvmStatic
        @Composable
        fun buildCard(activity: TagRechargeActivity): Unit? { activity.buildCard(); return Unit }

        /**
         * The intent extra key that callers set to true to start this screen in activation mode.
         */
        const val IS_ACTIVATION = "isActivation"
    }
}
