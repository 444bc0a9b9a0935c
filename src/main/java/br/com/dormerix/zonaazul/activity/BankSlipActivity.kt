package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import activity.base.BaseActivity4
import app.dispatch2.ActionDispatcher
import app.events.FetchOrderResultEvent
import app.events.GetOrderStatusEvent
import app.events.PaymentFailureEvent2
import app.events.PaymentSuccessEvent
import app.events.TaxOrderRequestEvent
import app.events.TollTagFailure
import app.sheets.BankSlipAddressSheet
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import requests.GenerateBankSlipEvent
import java.util.Locale

/**
 * Pays an order by bank slip. Its callers hand what the order is made of, as to PixPaymentActivity
 * ("taxOrderRequest" with "paymentType" as the tax type, or "fineAppealOrderBody", with
 * "autoAsyncPayment"), or an order already made ("pendingOrder"). A new order first asks for the
 * billing address (BankSlipAddressSheet, whose saved address reaches ActionDispatcher.onGenerateBoleto
 * and its GenerateBankSlipEvent); then the order is created and fetched for its slip: total, due date
 * and digitable line, which the copy button puts on the clipboard.
 * Results: 5 with the order ("pendingOrder") when done; RESULT_CANCELED with the order on leaving.
 */
class BankSlipActivity : BaseActivity4() {

    /** The views the screen and its dispatcher reach. */
    class Binding(activity: Activity) {
        @JvmField val loader: LoadingView = activity.requireViewById(R.id.bank_slip_loading)
        @JvmField val addressSheet: BankSlipAddressSheet = activity.requireViewById(R.id.bank_slip_address_sheet)
        @JvmField val total: TextView = activity.requireViewById(R.id.bank_slip_total)
        @JvmField val dueDate: TextView = activity.requireViewById(R.id.bank_slip_due_date)
        @JvmField val code: TextView = activity.requireViewById(R.id.bank_slip_code)
        @JvmField val copyButton: Button = activity.requireViewById(R.id.bank_slip_copy)
        @JvmField val doneButton: Button = activity.requireViewById(R.id.bank_slip_done)
    }

    lateinit var binding: Binding

    /** The tax type paid ("IPVA", "FINES", "LICENSING", "FUEL", "FINE_APPEAL"). */
    @JvmField
    var taxType: String? = null

    @JvmField
    var bankSlipRequest: GenerateBankSlipEvent? = null

    var order: Order? = null

    private var orderRequest: TaxOrderRequestEvent? = null

    private var statusRequest: GetOrderStatusEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_slip)
        binding = Binding(this)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        taxType = intent.getStringExtra("paymentType")
        order = intent.getParcelableExtra("pendingOrder")
        binding.copyButton.setOnClickListener { copyCode() }
        binding.doneButton.setOnClickListener { done() }
        val current = order
        if (current != null) {
            showOrder(current)
            fetchOrder(current)
        } else if (intent.getBooleanExtra("autoAsyncPayment", false)) {
            binding.addressSheet.setActivity(this)
            binding.addressSheet.setListener(ActionDispatcher(this, 0))
            binding.addressSheet.open()
        }
    }

    /** The billing address is saved (ActionDispatcher.onGenerateBoleto): the order is created. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GenerateBankSlipEvent) {
        if (event !== bankSlipRequest) return
        createOrderFromExtras(categoryOf(), { orderRequest = it }, ::fetchOrder, { onOrderError(null) }) {
            binding.loader.hide()
        }
    }

    /** The tax category of a tax order: the lower-case "paymentType" extra ("IPVA" gives "ipva"). */
    private fun categoryOf(): String = taxType?.lowercase(Locale.ROOT) ?: ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentSuccessEvent) {
        if (event.request !== orderRequest) return
        fetchOrder(event.createdOrder(categoryOf()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentFailureEvent2) {
        if (event.request === orderRequest) onOrderError(event)
    }

    /** Asks for the order's slip (its digitable line and due date). */
    private fun fetchOrder(current: Order) {
        order = current
        binding.loader.show()
        val request = GetOrderStatusEvent(current.category ?: categoryOf(), current.id)
        statusRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FetchOrderResultEvent) {
        if (event.request !== statusRequest) return
        binding.loader.hide()
        val current = event.order ?: return
        if (current.category == null) current.category = order?.category
        if (current.id == null) current.id = order?.id
        order = current
        showOrder(current)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TollTagFailure) {
        if (event.request !== statusRequest) return
        binding.loader.hide()
        DialogHelper.showError(this, null, 1) { leave() }
    }

    private fun onOrderError(event: common.ErrorEvent?) {
        binding.loader.hide()
        DialogHelper.showError(this, event, 1) { leave() }
    }

    private fun showOrder(current: Order) {
        binding.total.text = current.total?.let { String.format(Locale("pt", "BR"), "R$ %.2f", it) } ?: ""
        binding.dueDate.text = current.dueDate?.let { getString(R.string.msb_bank_slip_due_date, it) } ?: ""
        binding.code.text = current.documentNumber ?: ""
        binding.copyButton.isEnabled = current.documentNumber != null
        binding.doneButton.isEnabled = current.documentNumber != null
    }

    /** Copies the order's digitable line to the clipboard. */
    fun copyCode() {
        val code = order?.documentNumber ?: return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("bankSlip", code))
        Toast.makeText(this, R.string.msb_bank_slip_copied, Toast.LENGTH_SHORT).show()
    }

    /** The slip is generated: the caller's chain closes with result 5 and the order. */
    private fun done() {
        val data = Intent().putExtras(intent)
        data.putExtra("pendingOrder", order)
        setResult(5, data)
        finish()
        applyExitAnimation()
    }

    private fun leave() {
        val data = Intent().putExtras(intent)
        data.putExtra("pendingOrder", order)
        setResult(RESULT_CANCELED, data)
        finish()
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        leave()
    }
}
