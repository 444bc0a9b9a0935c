package br.com.dormerix.zonaazul.activity.debits

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import app.backpress2.BackPressHandler
import app.dispatch5.SwitchFunction
import app.events.DebitAnswerEvent
import app.events.DebitHistoryEvent
import app.events.IdAndNameEvent
import app.events.SimpleEvent
import app.core5.UserSession
import app.runtime.TypedHolder
import app.ui2.VehicleSelectSheet
import booking.compose.CallbackDispatcher
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.activity.dialog.MailReceiptDialog
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import common.VehicleSelection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screens.BaseVehicleActivity

/**
 * The IPVA receipts (paid orders) of the selected vehicle, from the debits backend; a receipt can
 * be sent by e-mail through the mail receipt dialog, and the vehicle changed on the vehicle sheet.
 */
class VehicleIpvaReceiptActivity : BaseVehicleActivity() {

    lateinit var vehicleBottomSheetLegacy: VehicleSelectSheet
    var orderEvent: IdAndNameEvent? = null
    val receipts = mutableStateOf<List<TaxDebitOrder>>(emptyList())

    private var historyRequest: DebitHistoryEvent? = null

    /** The mail receipt dialog answers here (CallbackDispatcher 19) with the order id and e-mail. */
    val mailReceiptLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 19))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "ipva-receipts"
        vehicle = VehicleSelection.currentVehicle(this)
        vehicleBottomSheetLegacy = VehicleSelectSheet(this)
        vehicleBottomSheetLegacy.setEventListener(TypedHolder(this, 0))
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 5))
        setContent {
            LazyColumn { SwitchFunction(this@VehicleIpvaReceiptActivity, 18).invoke(this) }
        }
        EventBus.getDefault().register(this)
        loadReceipts()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Asks for the orders of the shown vehicle; nothing is asked without one. */
    fun loadReceipts() {
        val id = vehicle?.id ?: return
        showLoading()
        val request = DebitHistoryEvent(id)
        historyRequest = request
        EventBus.getDefault().post(request)
    }

    /** Opens the mail receipt dialog for [order]; its answer sends the receipt. */
    fun sendReceipt(order: TaxDebitOrder) {
        val intent = Intent(this, MailReceiptDialog::class.java)
        intent.putExtra("orderId", order.id ?: -1L)
        intent.putExtra("REQUEST_CODE", ID)
        mailReceiptLauncher.launch(intent)
    }

    fun handleVehicleSelected(vehicleId: Long?) {
        vehicleBottomSheetLegacy.close()
        vehicle = vehicleId?.let { UserSession.getVehicleById(it, "id") }
        receipts.value = emptyList()
        loadReceipts()
    }

    fun handleAddVehicle() {
        vehicleBottomSheetLegacy.close()
        startActivity(Intent(this, RegisterVehicleActivity::class.java))
        applyForwardTransition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitAnswerEvent) {
        if (event.request !== historyRequest) return
        hideLoading()
        receipts.value = (event.body as? List<*>).orEmpty().filterIsInstance<TaxDebitOrder>()
            .filter { it.category.equals("IPVA", ignoreCase = true) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SimpleEvent) {
        if (event.request === orderEvent) hideLoading()
    }

    companion object {
        /** The request code the mail receipt dialog's answer carries back to this screen. */
        const val ID = 405
    }
}
