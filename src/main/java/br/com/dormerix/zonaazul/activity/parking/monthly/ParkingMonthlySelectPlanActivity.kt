/*
 * Shows the monthly parking plans for one garage and sends the user on to the next plan screen.
 * onCreate reads the garage, billing, vehicle and address extras, composes the screen and calls
 * loadData. loadData posts a PlansEvent on the EventBus, and the matching PlansLoaded or
 * PlansError handler clears the loading flag and then stores the plans or hands the error on. The
 * composables read planState and isLoading, so each change redraws the list, the help sheet and
 * the spinner. The toolbar and sheet callbacks depend on rootContent having composed, because it
 * assigns modalBottomSheetState and coroutineScope.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ScreenWithModalBottomSheet
import components.ToolBar
import app.events.PlansEvent
import app.events.PlansError
import app.events.PlansLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.parking.monthly.ParkingMonthlySelectPlan
import app.parking.monthly.PlanReminderBottomSheet
import theme.AppColors
import theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
class ParkingMonthlySelectPlanActivity : BaseActivity4() {
    companion object {
        /**
         * Position of the plan forwarded to the Estapar screen when there is at most one plan or
         * the recommended uuid is empty.
         */
        const val DEFAULT_INDEX: Int = 0

        /** The plans of [activity] inside [paddingValues] (the screen's content lambda draws it). */
        @JvmStatic
        @Composable
        fun paddedContent(activity: ParkingMonthlySelectPlanActivity, paddingValues: PaddingValues): Unit? {
            // Delegates to the private composable, which reads this activity's planState and
            // isLoading.
            activity.paddedContent(paddingValues = paddingValues)
            return Unit
        }
    }

    /**
     * Holds the exact instance last posted. Both handlers compare by reference, so a reply to an
     * earlier loadData call is dropped once a newer request replaces it.
     */
    private var planRequest: PlansEvent? = null
    /**
     * Compose state that stays null until a PlansLoaded arrives, and ParkingMonthlySelectPlan is
     * given that null meanwhile.
     */
    val planState = mutableStateOf<MonthlyParkingPlans?>(null)

    private var lastGarageId: Int? = null
    var billingOk: BillingAlreadyOk? = null
    /**
     * Holds -1 when the BILLING_DAY extra is absent, and is forwarded unchanged.
     */
    var billingDay: Int = -1
    var selectedVehicles: ArrayList<Parcelable>? = null
    var address: Address? = null
    /**
     * Starts false, is replaced by the intent extra in onCreate, and is replaced again by the
     * loaded plans' flag. That last step leaves it null if PlansLoaded carries null plans.
     */
    private var isMigrateFlow: Boolean? = false
    var trackingMigration: Boolean? = false
    /** The plan tapped last in the plans list. */
    var selectedPlanId: Long? = null
    /**
     * getIntExtra falls back to -1, so after onCreate this is -1 rather than null when GARAGE_ID
     * is missing.
     */
    private var garageId: Int? = null

    /**
     * Assigned on every composition of rootContent. Reading it before setContent has composed
     * throws.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var coroutineScope: CoroutineScope

    private val isLoading = mutableStateOf(false)

    @Subscribe
    public fun onEvent(event: PlansLoaded) {
        // Reference check: only the reply to the current planRequest is handled.
        if (event.request !== planRequest) return

        hideLoading()

        planState.value = event.plans
        isMigrateFlow = planState.value?.isMigrateFlow
        // Recomputed because the loaded plans may change the migration flag. For example, with
        // both extras false and plans reporting isMigrateFlow true, the migration screen name is
        // used. If both flags are false, the name becomes null.
        screenName =
            if (isMigrateFlow == true || trackingMigration == true) {
                AnalyticsTracker.buildScreenName(
                    null,
                    R.string.screen_estapar_parking_monthly_migration_select_plan,
                    this,
                )
            } else null

        // Tracks the screen again with the name chosen after loading, on top of the tracking done
        // in onResume.
        AnalyticsTracker.getInstance(this).trackScreen(
            this,
            screenName,
        )
    }

    override fun onResume() {
        super.onResume()

        // Uses whatever screenName holds at the moment, which onCreate sets before the first
        // resume.
        AnalyticsTracker.getInstance(this).trackScreen(
            this,
            screenName,
        )
    }

    @Subscribe
    public fun onEvent(event: PlansError) {
        if (event.request !== planRequest) return

        hideLoading()
        handleError(event)
    }

    // Posts the plan request; the result arrives in onEvent
    override fun loadData(reload: Boolean) {
        // Without a garage id nothing is posted and the spinner is not shown.
        val safeGarageId = garageId ?: return
        showLoading()

        // A new instance on each call, so the reference checks in onEvent accept only replies to
        // the latest load.
        planRequest = PlansEvent(safeGarageId)
        EventBus.getDefault().post(planRequest)
    }

    override fun showLoading() {
        isLoading.value = true
    }

    override fun hideLoading() {
        isLoading.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        garageId = intent.getIntExtra("GARAGE_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        billingDay = intent.getIntExtra("BILLING_DAY", -1)
        selectedVehicles = intent.getParcelableArrayListExtra("SELECTED_VEHICLES")
        address = intent.getParcelableExtra("ADDRESS")
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        trackingMigration =
            intent.getBooleanExtra(
                "TRACKING_MIGRATION",
                false,
            )

        // Same rule as in the PlansLoaded handler, based here on the intent extras alone.
        screenName =
            if (isMigrateFlow == true || trackingMigration == true) {
                AnalyticsTracker.buildScreenName(
                    null,
                    R.string.screen_estapar_parking_monthly_migration_select_plan,
                    this,
                )
            } else {
                null
            }

        setContent {
            rootContent()
        }

        // Replaces the default back behaviour with starting ParkingMonthlyMigrateRulesActivity.
        // This activity is not finished. Unlike the toolbar back, no GARAGE_ID is passed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val intent =
                        Intent(
                            this@ParkingMonthlySelectPlanActivity,
                            ParkingMonthlyMigrateRulesActivity::class.java,
                        ).apply {
                            putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
                            putExtra("BILLING_OK", billingOk)
                        }

                    startActivity(intent)
                }
            },
        )

        // Runs after setContent, so the composed spinner observes the isLoading change made by
        // showLoading.
        loadData(true)
    }

    @Composable
    private fun rootContent() {
        // With skipHalfExpanded, the sheet moves only between hidden and fully expanded.
        modalBottomSheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
            )

        coroutineScope = rememberCoroutineScope()

        AppTheme {
            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                topBar = { toolbarContent() },
                sheetContent = { planReminderContent() },
                content = { paddingValues -> paddedContent(paddingValues = paddingValues) },
            )
        }
    }

    @Composable
    private fun paddedContent(paddingValues: PaddingValues) {
        val plans = planState.value

        ParkingMonthlySelectPlan(
            plans,
            onSelect = {
                val intent =
                    when (plans?.isEstapar) {
                        true -> {
                            // For example, three plans with a non-empty recommended uuid use the
                            // position findPlanPositionByUuid returns, while one plan or an empty
                            // uuid uses index 0.
                            val goodPlanIndex =
                                if (
                                    plans.planInfo.plans.size > 1 &&
                                    plans.planInfo.recommendedPlanUuid.isNotEmpty()
                                ) {
                                    PlanTab.findPlanPositionByUuid(
                                        plans.planInfo.plans,
                                        plans.planInfo.recommendedPlanUuid,
                                    )
                                } else {
                                    DEFAULT_INDEX
                                }

                            Intent(
                                this,
                                EstaparParkingMonthlySelectPlanActivity::class.java,
                            ).apply {
                                putExtra("GARAGE_ID", garageId)
                                putExtra("BILLING_OK", billingOk)
                                putExtra("BILLING_DAY", billingDay)
                                putExtra(IntentConstants.PAYMENT_DAYS, plans.paymentDays)
                                // Only the single chosen plan is sent, while the tab branch sends
                                // the whole list.
                                putExtra(IntentConstants.SELECTED_PLAN, plans.planInfo.plans[goodPlanIndex])
                                putExtra("SELECTED_VEHICLES", selectedVehicles)
                                putExtra("ADDRESS", address)
                                putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
                            }
                        }
                        else -> {
                            Intent(
                                this,
                                ParkingMonthlySelectPlanTabActivity::class.java,
                            ).apply {
                                putExtra("GARAGE_ID", garageId)
                                putExtra("BILLING_OK", billingOk)
                                putExtra("BILLING_DAY", billingDay)
                                // Falls back to empty lists, so the extras always hold a list even
                                // before plans have loaded.
                                putParcelableArrayListExtra(
                                    IntentConstants.PLANS,
                                    ArrayList(plans?.planInfo?.plans ?: emptyList()),
                                )
                                putExtra(
                                    IntentConstants.PAYMENT_DAYS,
                                    ArrayList(plans?.paymentDays ?: emptyList<String>()),
                                )
                                // Copies the vehicles into a new ArrayList, which is empty when no
                                // vehicles arrived in the intent.
                                putExtra(
                                    "SELECTED_VEHICLES",
                                    ArrayList(selectedVehicles ?: emptyList<Parcelable>()),
                                )
                                putExtra("ADDRESS", address)
                                putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
                            }
                        }
                    }

                startActivity(intent)
            },
        )

        // Driven by isLoading, which showLoading and hideLoading toggle.
        LoadingViewCompose(
            isLoading = isLoading,
            backgroundColor = AppColors.Background,
        )
    }

    @Composable
    private fun planReminderContent() {
        val plans = planState.value

        // Empty strings when plans or their subscription info are missing, so the sheet can still
        // be composed before loading.
        val title = plans?.planSubscriptionInfo?.title ?: ""
        val subtitle = plans?.planSubscriptionInfo?.subtitle ?: ""

        PlanReminderBottomSheet(
            title = title,
            subtitle = subtitle,
            close = {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                }
            },
        )
    }

    @Composable
    private fun toolbarContent() {
        ToolBar(
            title = stringResource(R.string.zul_parking_monthly_select_plan),
            onBackClick = {
                val intent =
                    Intent(
                        this,
                        ParkingMonthlyMigrateRulesActivity::class.java,
                    ).apply {
                        // The toolbar back passes the garage id in addition to what the system
                        // back passes.
                        putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
                        putExtra("BILLING_OK", billingOk)
                        putExtra("GARAGE_ID", garageId)
                    }

                startActivity(intent)
            },
            actionType = "HELP",
            onActionClick = {
                coroutineScope.launch {
                    // The HELP action opens the plan reminder sheet, whose close callback hides it
                    // again.
                    modalBottomSheetState.show()
                }
            },
        )
    }
}
