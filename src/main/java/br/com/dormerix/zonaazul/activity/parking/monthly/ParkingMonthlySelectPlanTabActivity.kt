/*
 * Shows the price of one garage plan at a time, with a tab per plan when there are several, and
 * sends the chosen plan on to the vehicle choice. onCreate copies every extra into fields before
 * composing, and the composition reads those fields. A tab click only changes selectedTab, which
 * recomposes the price and the Continue button. onContinue reads the same selectedTab and forwards
 * the stored extras unchanged. It adds the plan's id and the whole plan list, wrapped with the
 * garage and the payment days.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The plans of a garage, one tab each (opened by the plan choice with IntentConstants.PLANS and
 * PAYMENT_DAYS, "GARAGE_ID", "BILLING_OK", "BILLING_DAY", "SELECTED_VEHICLES", "ADDRESS" and
 * "IS_MIGRATE_FLOW"). The plan of the chosen tab goes on to the choice of vehicles.
 */
open class ParkingMonthlySelectPlanTabActivity : BaseActivity4() {

    /**
     * Filled once in onCreate from readPlans. It is a plain field, not Compose state, so changing
     * it later would not recompose the screen.
     */
    var plans: List<ParkingGaragePlans> = emptyList()
    /**
     * Index into plans of the shown plan. It is Compose state, so a tab click recomposes the price
     * and the button. It stays 0 when there is only one plan, because the tab row is hidden then.
     */
    val selectedTab = mutableStateOf(0)
    /**
     * Holds -1 when the intent has no GARAGE_ID; onContinue then builds the garage with id -1.
     */
    private var garageId: Int = -1
    private var billingOk: BillingAlreadyOk? = null
    private var billingDay: Int = -1
    private var paymentDays: ArrayList<String>? = null
    private var selectedVehicles: ArrayList<Parcelable>? = null
    private var address: Address? = null
    private var isMigrateFlow: Boolean = false

    /** The plans this screen offers. */
    protected open fun readPlans(intent: Intent): List<ParkingGaragePlans> =
        intent.getParcelableArrayListExtra<ParkingGaragePlans>(IntentConstants.PLANS) ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // readPlans is open, so a subclass can supply the plans another way. The default gives an
        // empty list when the extra is missing.
        plans = readPlans(intent)
        garageId = intent.getIntExtra("GARAGE_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        billingDay = intent.getIntExtra("BILLING_DAY", -1)
        paymentDays = intent.getStringArrayListExtra(IntentConstants.PAYMENT_DAYS)
        selectedVehicles = intent.getParcelableArrayListExtra("SELECTED_VEHICLES")
        address = intent.getParcelableExtra("ADDRESS")
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.zul_parking_monthly_select_plan),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding ->
                    Column(Modifier.fillMaxSize().padding(padding)) {
                        // With zero or one plan no tab row is drawn, and the plan at index 0 is
                        // shown directly.
                        if (plans.size > 1) {
                            TabRow(selectedTabIndex = selectedTab.value) {
                                plans.forEachIndexed { index, plan ->
                                    Tab(
                                        selected = index == selectedTab.value,
                                        onClick = { selectedTab.value = index },
                                        text = { Text(plan.vehicleType?.type.orEmpty()) },
                                    )
                                }
                            }
                        }
                        // getOrNull keeps an empty plan list from throwing. In that case plan is
                        // null, the price text is empty and the button is disabled.
                        val plan = plans.getOrNull(selectedTab.value)
                        // The ready-formatted price wins. Otherwise the numeric value is formatted
                        // with two decimals in the default locale, e.g. 89.9 gives "R$ 89.90" or
                        // "R$ 89,90". With neither value the text is empty.
                        Text(
                            plan?.originalFormattedValue ?: plan?.value?.let { "R$ %.2f".format(it) }.orEmpty(),
                            color = AppTheme.colors.titleText,
                            fontSize = 22.sp,
                            modifier = Modifier.padding(24.dp),
                        )
                        RoundButton(
                            text = stringResource(R.string.global_continue_button_title),
                            onClick = { onContinue() },
                            enabled = plan != null,
                            modifier = Modifier.fillMaxWidth().padding(24.dp),
                        )
                    }
                }
            }
        }
    }

    /** Goes on with the plan of the selected tab to the choice of vehicles. */
    fun onContinue() {
        // Returns without navigating when the list is empty or the index is out of range.
        val plan = plans.getOrNull(selectedTab.value) ?: return
        // Only the garage id is known here, so the same value fills both id and garageId; a
        // missing GARAGE_ID becomes -1L.
        val garage = ParkingGarage(id = garageId.toLong(), garageId = garageId.toLong())
        startActivity(
            Intent(this, ParkingMonthlySelectCarActivity::class.java).apply {
                // The whole plan list goes along, not only the chosen plan; PLAN_ID names which
                // one was chosen.
                putExtra("MONTHLY_PARK", MonthlyParkingPlans(garage = garage, plans = plans, paymentDays = paymentDays))
                // A plan without a planId is sent as -1.
                putExtra("PLAN_ID", plan.planId?.toInt() ?: -1)
                putExtra("BILLING_OK", billingOk)
                putExtra("BILLING_DAY", billingDay)
                putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles)
                putExtra("ADDRESS", address)
                putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
                // TRACKING_MIGRATION always carries the same value as IS_MIGRATE_FLOW.
                putExtra("TRACKING_MIGRATION", isMigrateFlow)
            }
        )
    }
}
