/*
 * Lets the user pick a monthly billing day from 1 to 28, shows what the first charge will look
 * like, and returns the chosen day to the caller. onCreate reads the intent extras into fields,
 * builds the Compose tree and installs a back handler. The tree is a two-route NavHost,
 * "selectDay" then "details", with one shared Continuar button whose action depends on the current
 * route and on whether the migration flow is on. In the migration flow the button posts a
 * MigrationTrackingId on EventBus, and the two @Subscribe handlers match the reply against that id
 * and store the MigrateBillingResponse before opening "details". The selected day lives in
 * BillingDayViewModel, while the title and the loading flag are MutableState fields, so writing
 * them redraws the toolbar and the overlay.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.dispatch.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import activity.base.BaseActivity4
import billing.BillingDayItem
import billing.BillingDaySelection
import billing.BillingInfoItem
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.RoundButton
import components.ToolBar
import app.events.MigrateBillingErrorEvent
import app.events.MigrateBillingLoadedEvent
import app.events.MigrationTrackingId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppColors
import theme.AppTheme
import theme.LoadingOverlay
import viewmodel.BillingDayViewModel

/**
 * Activity responsável pela seleção do dia de cobrança no fluxo de mensalista.
 *
 * Permite ao usuário escolher o dia de cobrança mensal e navegar entre a tela de seleção
 * e a tela de detalhes da conta. Utiliza Jetpack Compose para a UI e integra navegação
 * via Compose Navigation.
 *
 * Extras esperados:
 * - "MONTHLY_PARK": [MonthlyParkingPlans]
 * - "PLAN_ID": [Int]
 * - "BILLING_OK": [BillingAlreadyOk]
 * - "SELECTED_VEHICLES": [java.util.ArrayList]
 * - "BILLING_DAY": [Int]
 * - "ADDRESS": [Address]
 * - "IS_MIGRATE_FLOW": [Boolean]
 * - "TRACKING_MIGRATION": [Boolean]
 * - "MUNICIPAL_TAX_NUMBER": [String]
 */
class ParkingMonthlyBillingDayActivity : BaseActivity4() {

    /**
     * Assigned inside setContent on the first composition, so nothing may read it before the
     * content is set. viewModel() hands back the same instance on later recompositions.
     */
    private lateinit var billingDayViewModel: BillingDayViewModel
    /**
     * Plan data from the MONTHLY_PARK extra. Here only its garage's garageId is read, to build the
     * migration request. It is also a key of BillingDayScreen's LaunchedEffect.
     */
    private var monthlyPlans: MonthlyParkingPlans? = null
    /**
     * PLAN_ID defaults to -1 when the extra is absent.
     */
    private var planId: Int = -1
    /**
     * Precomputed first-charge pricing for the normal flow, passed as ok to the layouts. When it
     * is null, the details card shows only a divider and the Total label.
     */
    private var billingOk: BillingAlreadyOk? = null
    private var selectedVehicles: ArrayList<Parcelable>? = null
    private var address: Address? = null
    private var municipalTaxNumber: String? = null
    /**
     * Set from rememberNavController() inside setContent. The back callback and
     * onMigrateBillingLoaded both use it, and while it is still null the back callback finishes
     * the activity.
     */
    private var navController: NavHostController? = null
    /**
     * Toolbar title held as Compose state. setContent writes the default text and BillingDayScreen
     * overwrites it for each route. A null value is shown as an empty title.
     */
    private val title: MutableState<String?> = mutableStateOf(null)
    /**
     * Handed to LoadingViewCompose as the state object itself, so showLoading and hideLoading
     * toggle the overlay with no other call.
     */
    private val loading = mutableStateOf(false)
    private var migrationTrackingId: MigrationTrackingId? = null
    /**
     * A plain field, not Compose state, so assigning it redraws nothing by itself. It is read when
     * "details" composes and goes back to the caller as MIGRATE_BILLING_RESPONSE. It stays null
     * until a matching MigrateBillingLoadedEvent arrives.
     */
    private var migrateBillingResponse: MigrateBillingResponse? = null
    /**
     * Day from the BILLING_DAY extra, -1 when absent. Only values above 0 are pushed into the view
     * model. It is also the fallback BILLING_DAY result when the view model holds no selection.
     */
    private var billingDay: Int = -1
    /**
     * Both flags get a non-null Boolean from getBooleanExtra in onCreate. Every check compares
     * with == true, so false and null would behave alike.
     */
    private var isMigrateFlow: Boolean? = false
    private var trackingMigration: Boolean? = false

    /**
     * All extras are read before setContent because the composition and the analytics screen name
     * both depend on them. The back callback is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monthlyPlans = intent.getParcelableExtra("MONTHLY_PARK")
        planId = intent.getIntExtra("PLAN_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        selectedVehicles = intent.getParcelableArrayListExtra("SELECTED_VEHICLES")
        billingDay = intent.getIntExtra("BILLING_DAY", -1)
        address = intent.getParcelableExtra("ADDRESS")
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        trackingMigration = intent.getBooleanExtra("TRACKING_MIGRATION", false)
        municipalTaxNumber = intent.getStringExtra("MUNICIPAL_TAX_NUMBER")

        // Screen tracking is created only in the migration flows. Otherwise screenName stays
        // null, and that null is what onResume and the error dialog receive.
        screenName = if (isMigrateFlow == true || trackingMigration == true) {
            AnalyticsTracker.buildScreenName(null, R.string.screen_estapar_parking_monthly_migration_select_billing_day, this)
        } else {
            null
        }

        setContent {
            billingDayViewModel = viewModel()
            // Default title until BillingDayScreen composes and replaces it with the title for the
            // current route.
            title.value = stringResource(R.string.zul_parking_monthly_billing)

            // This runs during composition of the root content rather than inside an effect. The
            // intent's day is therefore re-applied whenever this block recomposes, not only once.
            if (billingDay > 0) {
                billingDayViewModel.selectBillingDay(billingDay)
            }

            // rememberNavController returns the same controller across recompositions, so the
            // field keeps a single controller for this composition.
            navController = rememberNavController()

            AppTheme {
                // The background is transparent so the theme behind the Scaffold shows through.
                // The paddingValues computed for the toolbar are applied to the form in
                // billingDayContent.
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = title.value ?: "",
                            onBackClick = { onBackPressedDispatcher.onBackPressed() }
                        )
                    },
                    backgroundColor = Color.Transparent
                ) { paddingValues -> billingDayContent(this, paddingValues) }
            }
        }

        // Toolbar back and system back both end up here. On "details", popBackStack returns to
        // "selectDay" and reports true. On the start destination it reports false and the activity
        // finishes. Example: back on details shows the day list again, and a second back closes
        // the screen.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (navController?.popBackStack() != true) {
                        finish()
                    }
                }
            }
        )
    }

    /**
     * Overrides from BaseActivity4. Here showLoading and hideLoading only flip the loading state
     * that LoadingViewCompose observes.
     */
    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    /**
     * Tracks the screen on every resume, including when the user comes back from another activity.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * Tela principal do fluxo: hospeda a navegação entre as rotas "selectDay" e "details"
     * e o botão "Continuar", atualizando o título conforme a rota atual.
     */
    @Composable
    fun BillingDayScreen(
        modifier: Modifier = Modifier,
        nav: NavHostController = rememberNavController(),
        onBack: (() -> Unit)? = null,
        onNext: (() -> Unit)? = null,
        viewModel: BillingDayViewModel,
        ok: BillingAlreadyOk? = null,
        isMigrateFlow: Boolean? = false
    ) {

        // value is the view model's selected day. While it is null Continuar stays disabled, so a
        // day must be picked, or pre-applied from BILLING_DAY, before moving on.
        val value by viewModel.selectedBillingDay.collectAsState()

        // Observing the back stack makes this function recompose on every navigation, which keeps
        // the title in step with the route.
        val currentEntry by nav.currentBackStackEntryAsState()
        val currentRoute = currentEntry?.destination?.route
        ok?.mainDiscount

        // Keyed on ok, monthlyPlans and isMigrateFlow, so it runs on the first composition and
        // again whenever one of them changes. In the normal flow with no precomputed billing, it
        // restores the intent's day.
        LaunchedEffect(ok, monthlyPlans, isMigrateFlow) {
            if (isMigrateFlow != true && ok == null && billingDay > 0) {
                viewModel.selectBillingDay(billingDay)
            }
        }

        // Example: on "details" in the normal flow with an empty nextPaymentMessage, the title
        // falls back to "Detalhes da primeira cobrança". In the migration flow a null
        // nextPaymentMessage gives an empty toolbar title. Before the NavHost has a destination
        // the route is null, and the else branch supplies the default title.
        title.value = when (currentRoute) {
            "selectDay" -> stringResource(R.string.zul_parking_monthly_billing_select_date)
            "details" -> {
                if (isMigrateFlow == true) {
                    migrateBillingResponse?.nextPaymentMessage
                } else {
                    ok?.nextPaymentMessage?.takeIf { it.isNotEmpty() } ?: "Detalhes da primeira cobrança"
                }
            }
            else -> stringResource(R.string.zul_parking_monthly_billing)
        }

        Column(
            modifier = modifier
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1F) lets the box take all the height left in the column. The button is drawn
            // in the same box, over the bottom of the route content.
            Box(
                modifier = Modifier.weight(1F),
            ) {
                // Both routes switch with no animation in either direction, and "selectDay" is the
                // first route shown.
                NavHost(
                    navController = nav,
                    startDestination = "selectDay",
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None },
                    popEnterTransition = { EnterTransition.None },
                    popExitTransition = { ExitTransition.None }
                ) {
                    // Route bodies are delegated to companion functions that receive the activity
                    // explicitly and read its fields.
                    composable(route = "details") {
                        confirmationScreen(this@ParkingMonthlyBillingDayActivity, isMigrateFlow, ok, this, it)
                    }
                    composable(route = "selectDay") {
                        selectionScreen(this@ParkingMonthlyBillingDayActivity, viewModel, ok, this, it)
                    }
                }

                // The button is enabled by value alone, so on "details" it stays enabled as long
                // as a day remains selected. Its bottom padding is 20dp plus the system bar inset.
                // Example: with a 48dp navigation bar, the button sits 68dp above the box bottom.
                RoundButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 20.dp + WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()),
                    enabled = (value != null),
                    text = "Continuar",
                    type = "BRAND_SECONDARY",
                    size = "LARGE",
                    elevation = 0.dp,
                    onClick = {
                        if (nav.currentDestination?.route == "selectDay" && isMigrateFlow == true) {
                            // A migration first asks for the billing of the plan held at the
                            // garage (garageId, as the migration names it); its answer opens
                            // "details" (onMigrateBillingLoaded).
                            showLoading()
                            // A new id replaces the previous one on every click. With no garage,
                            // the id is built from null. The subscribers compare incoming events
                            // against whatever this field holds when they arrive.
                            migrationTrackingId = MigrationTrackingId(monthlyPlans?.garage?.garageId?.toString())
                            // Posting only asks for the data. Loading stays on until
                            // onMigrateBillingLoaded, onMigrateBillingError or the details route
                            // hides it.
                            EventBus.getDefault().post(migrationTrackingId)
                        } else if (nav.currentDestination?.route == "selectDay") {
                            // The normal flow opens details at once, using the billing already in
                            // billingOk, with no request.
                            nav.navigate("details")
                        } else {
                            // Reached on "details", or when there is no current route yet. Here
                            // onNext is the lambda from billingDayContent that sets the result and
                            // finishes the activity.
                            onNext?.invoke()
                        }
                    },
                )
            }
        }
    }

    /**
     * Lista de dias para seleção do dia de cobrança.
     */
    @Composable
    fun SelectBillingDay(viewModel: BillingDayViewModel, ok: BillingAlreadyOk? = null) {
        // Collected as State and read for each item, so a new selection redraws the highlighted
        // row.
        val selectedDay = viewModel.selectedBillingDay.collectAsState()
        Column {
            // As the only weighted child of the outer column, this column takes all of its
            // remaining height.
            Column(
                modifier = Modifier.weight(0.8f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Escolha uma data",
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = AppColors.colors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(20.dp))
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Indices 0 to 27 become days 1 to 28: index 0 is day 1, and a stored
                    // selection of 15 highlights index 14. Days 29 to 31 cannot be chosen.
                    items(28) { item ->
                        BillingDayItem(
                            item = item + 1,
                            isSelected = (selectedDay.value == item + 1),
                            onClick = {
                                viewModel.selectBillingDay(item + 1)
                            })
                    }
                }
            }
        }
    }

    /**
     * Detalhes da primeira cobrança: itens de cobrança ou, na falta deles,
     * dias restantes, próximo mês, descontos, subtotal e total.
     */
    @Composable
    fun WithDiscountLayout(ok: BillingAlreadyOk? = null) {
        // True only when discounts is non-null and has entries. It decides which of the two
        // dividers below is drawn.
        val hasDiscountItems = ok?.discounts?.isNotEmpty() == true
        Column {
            Column(
                modifier = Modifier
                    .weight(0.8f)
                    .padding(top = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val billingItems = ok?.billingItems
                Column(
                    modifier = Modifier
                        .background(AppColors.colors.cardBackground, RoundedCornerShape(20.dp))
                        .padding(20.dp)
                ) {

                    // When billingItems is present, it replaces the whole fallback layout, Total
                    // row included. Types other than SEPARATOR, DEFAULT and TOTAL, including a
                    // null type, draw nothing.
                    if (!billingItems.isNullOrEmpty()) {
                        billingItems.forEach { item ->
                            when (item.type) {
                                "SEPARATOR" -> {
                                    Divider(
                                        modifier = Modifier.padding(vertical = 12.dp),
                                        color = colorResource(R.color.line),
                                        thickness = 2.dp
                                    )
                                }
                                "DEFAULT", "TOTAL" -> {
                                    // valueStyle is matched case-sensitively here: "POSITIVE"
                                    // gives HIGHLIGHT_SUCCESS, but "positive" falls through to
                                    // HIGHLIGHT. The migration layout upper-cases the value before
                                    // matching.
                                    BillingInfoItem(
                                        title = item.title,
                                        value = item.formattedValue,
                                        withSeparator = false,
                                        type = item.type ?: "DEFAULT",
                                        customValueStyle = when (item.valueStyle) {
                                            "POSITIVE" -> "HIGHLIGHT_SUCCESS"
                                            "NEGATIVE" -> "HIGHLIGHT_ERROR"
                                            else -> "HIGHLIGHT"
                                        }
                                    )
                                }
                            }
                        }
                    } else {
                        // Each fallback row appears only when its part of ok is non-null, so a
                        // missing field removes the row instead of showing it empty. A null
                        // formattedValue is shown as an empty value.
                        ok?.remainingDays?.let { remaining ->
                            BillingInfoItem(
                                title = "Dias restantes (${remaining.period})",
                                value = remaining.formattedValue ?: "",
                                withSeparator = false
                            )
                        }

                        ok?.nextMonth?.let { nextMonth ->
                            BillingInfoItem(
                                title = "Valor do próximo mês",
                                value = nextMonth.formattedValue ?: "",
                                withSeparator = false
                            )
                        }

                        // Unlike the rows around it, mainDiscount leaves withSeparator at
                        // BillingInfoItem's default, and its style comes from discountStyle.
                        ok?.mainDiscount?.let { mainDiscount ->
                            BillingInfoItem(
                                title = mainDiscount.title ?: "",
                                value = mainDiscount.formattedValue ?: "",
                                type = mainDiscount.discountStyle ?: "DEFAULT"
                            )
                        }

                        ok?.subtotal?.let { subtotal ->
                            BillingInfoItem(
                                title = "Subtotal",
                                value = subtotal.formattedValue ?: "",
                                withSeparator = false,
                                type = subtotal.discountStyle ?: "DEFAULT"
                            )
                        }

                        ok?.plan?.formattedValue?.let { planValue ->
                            BillingInfoItem(
                                title = "Valor do plano",
                                value = planValue,
                                withSeparator = false
                            )
                        }

                        ok?.discounts?.let { discounts ->
                            discounts.forEach { discount ->
                                BillingInfoItem(
                                    title = discount.title ?: "",
                                    value = discount.formattedValue ?: "",
                                    withSeparator = false,
                                    type = discount.discountStyle ?: "DEFAULT"
                                )
                            }
                            // Drawn right after the last discount, and only when the list has
                            // entries.
                            if (hasDiscountItems) {
                                Divider(color = colorResource(R.color.line), thickness = 2.dp)
                            }
                        }
                        // Exactly one divider closes the list. It goes after the discounts without
                        // top padding when there is at least one discount, and otherwise here with
                        // 12dp top padding. Example: discounts = [] makes hasDiscountItems false,
                        // so only this divider is drawn.
                        if (!hasDiscountItems) {
                            Divider(
                                modifier = Modifier.padding(top = 12.dp),
                                color = colorResource(R.color.line),
                                thickness = 2.dp
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 15.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                text = "Total",
                                color = AppColors.colors.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start
                            )
                            // In the fallback the Total label always shows, but its amount appears
                            // only when formattedTotal is non-null.
                            ok?.formattedTotal?.let {
                                Text(
                                    text = it,
                                    color = AppColors.colors.textPrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Detalhes da cobrança no fluxo de migração.
     */
    @Composable
    fun WithMigrateBillingLayout(response: MigrateBillingResponse? = null) {
        Column {
            Column(
                modifier = Modifier
                    .weight(0.8f)
                    .padding(top = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val billingItems = response?.billingItems
                Column(
                    modifier = Modifier
                        .background(AppColors.colors.cardBackground, RoundedCornerShape(20.dp))
                        .padding(20.dp)
                ) {

                    // Renders billingItems the same way as WithDiscountLayout, except that
                    // valueStyle is upper-cased before matching, so "negative" also maps to
                    // HIGHLIGHT_ERROR.
                    if (!billingItems.isNullOrEmpty()) {
                        billingItems.forEach { item ->
                            when (item.type) {
                                "SEPARATOR" -> {
                                    Divider(
                                        modifier = Modifier.padding(vertical = 12.dp),
                                        color = colorResource(R.color.line),
                                        thickness = 2.dp
                                    )
                                }
                                "DEFAULT", "TOTAL" -> {
                                    BillingInfoItem(
                                        title = item.title,
                                        value = item.formattedValue,
                                        withSeparator = false,
                                        type = item.type ?: "DEFAULT",
                                        customValueStyle = when (item.valueStyle?.uppercase()) {
                                            "POSITIVE" -> "HIGHLIGHT_SUCCESS"
                                            "NEGATIVE" -> "HIGHLIGHT_ERROR"
                                            else -> "HIGHLIGHT"
                                        }
                                    )
                                }
                            }
                        }
                    } else {

                        // This fallback has no remaining-days, next-month or subtotal rows, only
                        // the plan value, the discounts and the total.
                        response?.plan?.formattedValue?.let { planValue ->
                            BillingInfoItem(
                                title = "Valor do plano",
                                value = planValue,
                                withSeparator = false
                            )
                        }

                        response?.discounts?.forEach { discount ->
                            BillingInfoItem(
                                title = discount.title ?: "",
                                value = discount.formattedValue ?: "",
                                withSeparator = false,
                                type = discount.discountStyle ?: "DEFAULT"
                            )
                        }
                        // The divider depends on content. Example: discounts null and
                        // plan.formattedValue null give no plan row and no divider, while a single
                        // discount alone is enough to draw the divider.
                        if (!response?.discounts.isNullOrEmpty() || !response?.plan?.formattedValue.isNullOrEmpty()) {
                            Divider(color = colorResource(R.color.line), thickness = 2.dp)
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 15.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                text = "Total",
                                color = AppColors.colors.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start
                            )
                            // The Total label always shows here, and its amount only when
                            // formattedTotal is non-null.
                            response?.formattedTotal?.let {
                                Text(
                                    text = it,
                                    color = AppColors.colors.textPrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Preview do [BillingDayItem] selecionado.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    @Preview(name = "BillingDayItem Selected", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingDayItemSelectedPreview() {
        AppTheme {
            BillingDayItem(
                item = 13,
                isSelected = true,
                onClick = {}
            )
        }
    }

    /**
     * Preview do [BillingDayItem] não selecionado.
     */
    @Composable
    @Preview(name = "BillingDayItem Unselected", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingDayItemUnselectedPreview() {
        AppTheme {
            BillingDayItem(
                item = 13,
                isSelected = false,
                onClick = {}
            )
        }
    }

    /**
     * Renders BillingInfoItem with only a title and a value, so every other parameter keeps its
     * default.
     */
    @Composable
    @Preview(name = "BillingInfoItem Default", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingInfoItemDefaultPreview() {
        AppTheme {
            BillingInfoItem(
                title = "Valor do plano",
                value = "R$ 100,00"
            )
        }
    }

    /**
     * Sets customValueStyle to HIGHLIGHT_ERROR, the style the layouts give a "NEGATIVE"
     * valueStyle.
     */
    @Composable
    @Preview(name = "BillingInfoItem Negative", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingInfoItemNegativePreview() {
        AppTheme {
            BillingInfoItem(
                title = "Taxa",
                value = "R$ 10,00",
                customValueStyle = "HIGHLIGHT_ERROR"
            )
        }
    }

    /**
     * HIGHLIGHT_SUCCESS is the style the layouts give a "POSITIVE" valueStyle.
     */
    @Composable
    @Preview(name = "BillingInfoItem Positive", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingInfoItemPositivePreview() {
        AppTheme {
            BillingInfoItem(
                title = "Desconto",
                value = "R$ 10,00",
                customValueStyle = "HIGHLIGHT_SUCCESS"
            )
        }
    }

    /**
     * Uses type TOTAL, one of the two item types the layouts pass through to BillingInfoItem.
     */
    @Composable
    @Preview(name = "BillingInfoItem Total", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingInfoItemTotalPreview() {
        AppTheme {
            BillingInfoItem(
                title = "Total",
                value = "R$ 90,00",
                type = "TOTAL"
            )
        }
    }

    /**
     * Stacks plan, discount and total rows with no divider between them.
     */
    @Composable
    @Preview(name = "BillingItems Complex", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingItemsComplexPreview() {
        AppTheme {
            Column {
                BillingInfoItem(title = "Valor do plano", value = "R$ 100,00")
                BillingInfoItem(title = "Desconto", value = "R$ 10,00", customValueStyle = "HIGHLIGHT_SUCCESS")
                BillingInfoItem(title = "Total", value = "R$ 90,00", type = "TOTAL")
            }
        }
    }

    /**
     * Renders the same rows with UI_MODE_NIGHT_YES to show the theme's dark colors.
     */
    @Composable
    @Preview(name = "Dark - BillingItems", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun BillingItemsDarkPreview() {
        AppTheme {
            Column {
                BillingInfoItem(title = "Valor do plano", value = "R$ 100,00")
                BillingInfoItem(title = "Total", value = "R$ 100,00", type = "TOTAL")
            }
        }
    }

    /**
     * Places a default Divider between rows, as a SEPARATOR item splits billingItems, but without
     * the line color and padding used in the layouts.
     */
    @Composable
    @Preview(name = "BillingItems with New Structure", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    fun BillingItemsNewStructurePreview() {
        AppTheme {
            Column {
                BillingInfoItem(title = "Valor do plano", value = "R$ 100,00")
                Divider(thickness = 2.dp)
                BillingInfoItem(title = "Total", value = "R$ 100,00", type = "TOTAL")
            }
        }
    }

    /**
     * Tela de seleção do dia de cobrança em grade, com o resumo da primeira cobrança.
     */
    @Composable
    fun WithoutDiscountLayout(
        modifier: Modifier = Modifier,
        viewModel: BillingDayViewModel,
        ok: BillingAlreadyOk? = null
    ) {
        val selectedDay = viewModel.selectedBillingDay.collectAsState()
        Column {
            // Weights 0.3 and 1 split the column's height. The grid gets 0.3/1.3, about 23%, and
            // the first-charge summary about 77%.
            Column(
                modifier = modifier.weight(0.3f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Escolha o dia da cobrança",
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = AppColors.colors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Two fixed columns hold days 1 to 28 in 14 rows, using the same index-plus-one
                // mapping as SelectBillingDay.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    items(
                        28
                    ) { item ->
                        BillingDayItem(
                            item = item + 1,
                            isSelected = (selectedDay.value == item + 1),
                            onClick = {
                                viewModel.selectBillingDay(item + 1)
                            })
                    }
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                Text(
                    text = "Primeira cobrança",
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = AppColors.colors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .background(AppColors.colors.cardBackground, RoundedCornerShape(20.dp))
                        .padding(20.dp)
                ) {
                    // The summary follows the same billingItems-first rule as WithDiscountLayout,
                    // with case-sensitive valueStyle matching.
                    val billingItems = ok?.billingItems
                    if (!billingItems.isNullOrEmpty()) {
                        billingItems.forEach { item ->
                            when (item.type) {
                                "SEPARATOR" -> {
                                    Divider(
                                        modifier = Modifier.padding(vertical = 12.dp),
                                        color = colorResource(R.color.line),
                                        thickness = 2.dp
                                    )
                                }
                                "DEFAULT", "TOTAL" -> {
                                    BillingInfoItem(
                                        title = item.title,
                                        value = item.formattedValue,
                                        withSeparator = false,
                                        type = item.type ?: "DEFAULT",
                                        customValueStyle = when (item.valueStyle) {
                                            "POSITIVE" -> "HIGHLIGHT_SUCCESS"
                                            "NEGATIVE" -> "HIGHLIGHT_ERROR"
                                            else -> "HIGHLIGHT"
                                        }
                                    )
                                }
                            }
                        }
                    } else {
                        // This fallback differs from WithDiscountLayout's. Remaining days and next
                        // month carry supportText, there is no main discount or subtotal row,
                        // every discount is titled "Descontos" with its own title as support text,
                        // and no divider comes before Total.
                        ok?.remainingDays?.let { remaining ->
                            BillingInfoItem(
                                title = "Dias restantes (${remaining.period})",
                                supportText = remaining.period ?: "",
                                value = remaining.formattedValue ?: ""
                            )
                        }

                        ok?.nextMonth?.let { nextMonth ->
                            BillingInfoItem(
                                title = "Valor do próximo mês",
                                supportText = nextMonth.month ?: "",
                                value = nextMonth.formattedValue ?: ""
                            )
                        }

                        ok?.plan?.formattedValue?.let { planValue ->
                            BillingInfoItem(
                                title = "Valor do plano",
                                value = planValue,
                                withSeparator = false
                            )
                        }

                        ok?.discounts?.forEach { discount ->
                            BillingInfoItem(
                                title = "Descontos",
                                supportText = discount.title ?: "",
                                value = discount.formattedValue ?: "",
                                type = discount.discountStyle ?: "DEFAULT"
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 15.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Here the Total label uses textSecondary, while the amount uses
                            // textPrimary.
                            Text(
                                text = "Total",
                                color = AppColors.colors.textSecondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start
                            )
                            ok?.formattedTotal?.let {
                                Text(
                                    text = it,
                                    color = AppColors.colors.textPrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun onMigrateBillingError(event: MigrateBillingErrorEvent) {
        // Only the reply to the current request is handled. No navigation happens on error, so the
        // user stays on "selectDay" with the dialog shown.
        if (event.request == migrationTrackingId) {
            hideLoading()
            // The dialog receives the same screenName as the screen. That value is null
            // outside the migration flows.
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onMigrateBillingLoaded(event: MigrateBillingLoadedEvent) {
        // Uses the same request check as the error handler. An event for another request is
        // ignored entirely, including hiding the loading overlay.
        if (event.request == migrationTrackingId) {
            hideLoading()
            // Stored before navigate so that the recomposition triggered by the route change reads
            // the new response in both the title and WithMigrateBillingLayout. Assigning this
            // plain field later would redraw nothing.
            migrateBillingResponse = event.response
            // navController is null only before setContent has composed, and in that case the safe
            // call skips the navigation.
            navController?.navigate("details")
        }
    }


    /**
     * Static composables called by the routes and the Scaffold. Each receives the activity
     * explicitly and reads its fields directly.
     */
    companion object {
        /** The "details" route (ScreenContentLambda2 0): the first charge's details, or in the migration flow the migration's. */
        @JvmStatic
        @Composable
        fun confirmationScreen(
            activity: ParkingMonthlyBillingDayActivity,
            isMigrateFlow: Boolean?,
            ok: BillingAlreadyOk?,
            scope: AnimatedContentScope,
            entry: NavBackStackEntry
        ): Unit? {
            // LaunchedEffect(Unit) runs once each time the details route enters composition. In
            // the migration flow it clears the loading that Continuar turned on, even if the event
            // handler already cleared it.
            LaunchedEffect(Unit) {
                if (isMigrateFlow == true) {
                    activity.hideLoading()
                }
            }
            // The migration flow renders the activity's migrateBillingResponse as it stands at
            // composition time. The normal flow renders the ok passed in, which is billingOk.
            if (isMigrateFlow == true) {
                activity.WithMigrateBillingLayout(activity.migrateBillingResponse)
            } else {
                activity.WithDiscountLayout(ok)
            }
            return Unit
        }

        /** The "selectDay" route (ScreenContentLambda2 1): the days to pick from, picked through [selection]. */
        @JvmStatic
        @Composable
        fun selectionScreen(
            activity: ParkingMonthlyBillingDayActivity,
            selection: BillingDaySelection,
            ok: BillingAlreadyOk?,
            scope: AnimatedContentScope,
            entry: NavBackStackEntry
        ): Unit? {
            activity.SelectBillingDay(selection as BillingDayViewModel, ok)
            return Unit
        }

        /** The scaffold's content: the billing day form inside [padding], under the loading overlay. */
        @JvmStatic
        @Composable
        fun billingDayContent(activity: ParkingMonthlyBillingDayActivity, padding: PaddingValues): Unit? {
            // Uses the controller stored by setContent, so the NavHost, the back callback and
            // onMigrateBillingLoaded all work on the same back stack.
            val nav = activity.navController ?: rememberNavController()
            // The BILLING_DAY result uses the view model's day and falls back to the intent's
            // value, which is -1 when none was given.
            activity.BillingDayScreen(
                modifier = Modifier.padding(padding),
                nav = nav,
                onBack = { activity.onBackPressedDispatcher.onBackPressed() },
                onNext = {
                    // The day picked, and a migration's billing, go back to the screen that opened this one.
                    activity.setResult(RESULT_OK, android.content.Intent()
                        .putExtra("BILLING_DAY", activity.billingDayViewModel.selectedBillingDay.value ?: activity.billingDay)
                        .putExtra("MIGRATE_BILLING_RESPONSE", activity.migrateBillingResponse))
                    activity.finish()
                },
                viewModel = activity.billingDayViewModel,
                ok = activity.billingOk,
                isMigrateFlow = activity.isMigrateFlow
            )
            // Receives the MutableState itself, so every showLoading and hideLoading call shows or
            // hides the overlay without recomposing this function.
            LoadingViewCompose(
                isLoading = activity.loading,
                backgroundColor = LoadingOverlay
            )
            return Unit
        }
    }
}
