/*
 * Shows a summary screen built from the "bundle" extra: answers, questions, selected items, a gas
 * station card and a brand. The card and brand go straight into the layout binding, and the
 * selected items fill a two-column grid. An odometer bottom sheet is created up front so that back
 * presses can close it first. A FuelControlSaved reply matching pendingRequest opens the
 * dashboard, while a matching FailureEvent shows an error dialog instead.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import app.clicks.BaseBindingAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.KindListener
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import activity.base.BaseActivity4
import bindings.FuelControlResumeBinding
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import ui.CallbackAdapter
import app.dispatch.AnalyticsTracker
import decoration.SpacingItemDecoration
import org.greenrobot.eventbus.Subscribe
import app.events.FailureEvent
import app.events.FuelControlBodyEvent
import app.events.FuelControlSaved
import fuelcontrol.ButtonClickHandler
import app.core5.UserSession
import app.sheets.OdometerSheet2

class FuelControlResumeActivity : BaseActivity4() {

    /** The signed-in session, read once and handed to the analytics user property. */
    private var userSession: UserSession? = null
    lateinit var binding: FuelControlResumeBinding
    var fuelAdapter: BaseBindingAdapter? = null
    var selectedItems: ArrayList<Parcelable>? = null
    /**
     * The request whose replies this screen handles. Both event handlers compare against it, so it
     * must hold the posted request before the reply arrives.
     */
    var pendingRequest: FuelControlBodyEvent? = null
    /**
     * Created in onCreate. onBackPressed reads it, so it is set before any back press can reach
     * it.
     */
    lateinit var registerVehicleOdometerBottomSheet: OdometerSheet2
    var extrasBundle: Bundle? = null

    var businessCard: BusinessCard? = null
    var gasStationBrand: GasStationBrand? = null
    var questions: ArrayList<FuelQuestion>? = null
    var answers: ArrayList<Parcelable>? = null

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_resume)

        val navHeight: Int = ViewUtils.getNavigationBarHeight(this)
        val params: ViewGroup.MarginLayoutParams = binding.footer.layoutParams as ViewGroup.MarginLayoutParams
        // Keeps the footer above the navigation bar, plus an extra 30 dp gap converted to pixels.
        params.bottomMargin = navHeight +  ViewUtils.dpToPx(30f).toInt()
        binding.footer.layoutParams = params

        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        extrasBundle = intent.getBundleExtra("bundle")
        // Without the extra, an empty Bundle stands in, so every value read below comes out null.
        if (extrasBundle == null) {
            extrasBundle = Bundle()
        }

        // Bundle getters return null for absent keys, so answers, questions, selectedItems and
        // both models may each be null.
        answers = extrasBundle?.getParcelableArrayList("answers")
        questions = extrasBundle?.getParcelableArrayList("questions")
        selectedItems = extrasBundle?.getParcelableArrayList("selectedItems")
        businessCard = extrasBundle?.getParcelable("gasStation")
        gasStationBrand = extrasBundle?.getParcelable("gasStationBrand")

        binding.businessCard = businessCard
        binding.gasStationBrand = gasStationBrand

        binding.toolbarView.titleView.text = getString(R.string.fuel_control_add_gas_station_navigation_title)
        binding.toolbarView.helpButton.setOnClickListener(ButtonClickHandler(this, 0))

        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_fuel_control, this)
        // The screen view is reported once here at creation, not on each resume.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)

        if (userSession == null) {
            userSession = UserSession.get()
        }

        AnalyticsTracker.setUserProperty("FUEL_CONTROL", userSession)

        fuelAdapter = BaseBindingAdapter(this, R.layout.item_fuel_pill, 79, null)
        binding.fuelList.adapter = fuelAdapter
        // Two columns, so the selected items lay out in pairs.
        val gridLayout = GridLayoutManager(this, 2)
        binding.fuelList.layoutManager = gridLayout

        binding.fuelList.addItemDecoration(
            SpacingItemDecoration(
                ViewUtils.dpToPx(
                    5f
                ).toInt(),
                ViewUtils.dpToPx(
                    5f
                ).toInt(),
                0,
                ViewUtils.dpToPx(20f).toInt(),
                true
            )
        )

        binding.fuelList.adapter = fuelAdapter
        fuelAdapter?.itemClickListener = KindListener(this, 17)
        // A null selectedItems list is handed to the adapter as it is.
        fuelAdapter?.setItems(selectedItems)


        binding.actionButton.setOnClickListener(ButtonClickHandler(this, 1))

        registerVehicleOdometerBottomSheet = OdometerSheet2(this)
        registerVehicleOdometerBottomSheet.setListener(CallbackAdapter(this, 8))

        binding.footer.setOnClickListener(ButtonClickHandler(this, 2))
    }

    override fun onBackPressed() {
        // Back first closes an open odometer sheet. Only a press with the sheet already closed
        // leaves the screen.
        if (registerVehicleOdometerBottomSheet.open) {
            registerVehicleOdometerBottomSheet.close()
        } else {
            super.onBackPressed()
            applyExitAnimation()
        }
    }

    @Subscribe
    fun onEvent(event: FuelControlSaved) {
        if (event.request == this.pendingRequest) {
            binding.loadingView.hide()
            // With FLAG_ACTIVITY_CLEAR_TOP, if a dashboard is already in the task, every activity
            // above it is closed, this screen included. The boolean extra is set to true for the
            // dashboard to read.
            val i = Intent(this@FuelControlResumeActivity, FuelControlDashboardActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("SCHEME_LAUNCHER_NOTIFICATION", true)
            }
            startActivity(i)
            applyExitAnimation()
        }
    }

    @Subscribe
    fun onEvent(event: FailureEvent) {
        // Failures for other requests are ignored. Matching ones hide the loader and open an error
        // dialog tagged with this screen's name.
        if (event.request == this.pendingRequest) {
            binding.loadingView.hide()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }
}
