/*
 * Loads the debts a vehicle's CRLV checkout would pay, lists them and returns the loaded checkout
 * to the screen that opened it. onCreate reads the vehicle, taxes and document from the intent,
 * attaches a BindingItemAdapter to the list and posts a DebitRequestEvent. The answer arrives as
 * DebitsLoadedEvent or DebitCheckErrorEvent, and it is taken only when its request is the very
 * object kept in checkoutRequest. A successful answer fills the list and the total and decides
 * whether confirm is shown; confirm returns a result only once a checkout has arrived.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import app.dispatch.AnalyticsTracker
import app.events.DebitCheckErrorEvent
import app.events.DebitRequestEvent
import app.events.DebitsLoadedEvent
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The checkout of the CRLV's debts (VehicleCRLVActivity opens it for request 502 with
 * "VEHICLE_EXTRA", its "vehicleTaxes" and the user's "document"): the items to pay are asked
 * (DebitRequestEvent "crlv") and listed (BindingItemAdapter 23, the CRLV's taxes marked);
 * confirming returns RESULT_OK with "document" and the "vehicleTaxesCheckout", whose payment the
 * caller goes on with.
 */
class VehicleCRLVCheckoutActivity : BaseActivity4() {

    /** The views the screen reaches. */
    class Binding(activity: Activity) {
        /**
         * These ids belong to activity_vehicle_valuation, whose title and confirm texts onCreate
         * replaces with the CRLV ones.
         */
        @JvmField val title: TextView = activity.requireViewById(R.id.vehicle_valuation_title)
        @JvmField val total: TextView = activity.requireViewById(R.id.vehicle_valuation_value)
        @JvmField val backButton: Button = activity.requireViewById(R.id.vehicle_valuation_back)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.vehicle_valuation_action)
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.vehicle_valuation_list)
        @JvmField val loading: LoadingView = activity.requireViewById(R.id.vehicle_valuation_loading)
    }

    lateinit var binding: Binding
    lateinit var adapter: BindingItemAdapter

    /** The CRLV's taxes the dashboard showed. */
    var vehicleTaxes: VehicleTaxes? = null
    /**
     * The user's document from the intent, handed back unchanged in the result; null if the extra
     * is absent.
     */
    var document: String? = null
    /**
     * Null until a DebitsLoadedEvent for checkoutRequest arrives; confirm does nothing while it is
     * null.
     */
    var checkout: VehicleTaxesCheckout? = null
    /**
     * Only this exact object's answers are taken: the handlers compare with !==, so another
     * request, even an equal one, is ignored.
     */
    var checkoutRequest: DebitRequestEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_valuation)
        binding = Binding(this)
        screenName = "taxes/crlv/checkout"
        binding.title.setText(R.string.msa_crlv_checkout_title)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.confirmButton.setText(R.string.msa_crlv_checkout_confirm)
        binding.confirmButton.setOnClickListener { confirm() }
        // Read before loadCheckout, which needs it. Without the extra, vehicle stays null, nothing
        // is requested and the list stays empty.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        vehicleTaxes = intent.getParcelableExtra("vehicleTaxes")
        document = intent.getStringExtra("document")
        adapter = BindingItemAdapter(this)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadCheckout()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to the screen counts again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * Returns before showing the loading when no vehicle is set, so no spinner is left running.
     */
    fun loadCheckout() {
        val current = vehicle ?: return
        binding.loading.show()
        // The vehicle's plate, renavam, owner's document and state form the body. The state also
        // goes as the event's last argument.
        val request = DebitRequestEvent(
            "crlv", VehicleDebitRequest(current.registrationPlate, current.renavam, current.ownersDocument, current.state), "CRLV", current.state
        )
        checkoutRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitsLoadedEvent) {
        // Drops answers meant for other screens' requests, or arriving before this screen's
        // request was sent.
        if (checkoutRequest == null || event.request !== checkoutRequest) return
        binding.loading.hide()
        checkout = event.checkout
        adapter.setItems(event.checkout?.items.orEmpty())
        binding.total.text = event.checkout?.totalDisplay
        binding.total.visibility = if (event.checkout?.totalDisplay != null) android.view.View.VISIBLE else android.view.View.GONE
        // Only an explicit false hides the button for paymentEnabled. Example: paymentEnabled null
        // with two items shows it; paymentEnabled true with no items hides it.
        binding.confirmButton.visibility = if (event.checkout?.paymentEnabled != false && !event.checkout?.items.isNullOrEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitCheckErrorEvent) {
        if (checkoutRequest == null || event.request !== checkoutRequest) return
        binding.loading.hide()
        // The list and checkout keep their earlier contents; only the loading is cleared before
        // the base handles the error.
        handleError(event)
    }

    private fun confirm() {
        // A tap before the checkout loads, or after a failed load, returns nothing and leaves the
        // screen open.
        val result = checkout ?: return
        setResult(RESULT_OK, Intent().putExtra("document", document).putExtra("vehicleTaxesCheckout", result))
        finish()
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // No result is set on this path, unlike confirm; the exit animation follows the base's
        // handling.
        super.onBackPressed()
        applyExitAnimation()
    }
}
