package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import activity.base.BaseActivity4
import activity.base.PixPaymentRunnable
import api.FineAppealApi
import api.OrderApi
import app.events.FetchOrderResultEvent
import app.events.GetOrderStatusEvent
import app.events.PaymentFailureEvent2
import app.events.PaymentSuccessEvent
import app.events.TaxOrderRequestEvent
import app.events.TollTagFailure
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FineAppealOrderBody
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Pays an order by Pix: shows the order's Pix code (to copy into the bank's app) and asks for the
 * order's status every 2.5 s ("FETCH_ORDER", PixPaymentRunnable 1) until it is approved or rejected.
 * Its callers hand either the order ("pendingOrder") or, with "autoAsyncPayment", what the order is
 * created from first ("taxOrderRequest" with "paymentType" as the tax category, or
 * "fineAppealOrderBody").
 * Results: 5 with "pendingPixApproved" and the order when paid; RESULT_CANCELED with the order on
 * leaving, and with "pendingPixCanceled" when the user cancels the Pix ("showCancelOption").
 */
class PixPaymentActivity : BaseActivity4() {

    /** The views the screen and PixPaymentRunnable reach. */
    class Binding(activity: Activity) {
        @JvmField val loadingView: LoadingView = activity.requireViewById(R.id.pix_payment_loading)
        @JvmField val total: TextView = activity.requireViewById(R.id.pix_payment_total)
        @JvmField val code: TextView = activity.requireViewById(R.id.pix_payment_code)
        @JvmField val copyButton: Button = activity.requireViewById(R.id.pix_payment_copy)
        @JvmField val cancelButton: Button = activity.requireViewById(R.id.pix_payment_cancel)
    }

    lateinit var binding: Binding

    /** What refresh does next: "CREATE_ORDER" or "FETCH_ORDER". */
    @JvmField
    var fetchState: String? = null

    var order: Order? = null

    var orderRequest: Any? = null

    var statusRequest: GetOrderStatusEvent? = null

    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pix_payment)
        binding = Binding(this)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        order = intent.getParcelableExtra("pendingOrder")
        binding.cancelButton.visibility =
            if (intent.getBooleanExtra("showCancelOption", true)) View.VISIBLE else View.GONE
        binding.copyButton.setOnClickListener { copyCode() }
        binding.cancelButton.setOnClickListener { cancelPix() }
        if (order != null) {
            showOrder(order!!)
            fetchState = "FETCH_ORDER"
            refresh(true)
        } else if (intent.getBooleanExtra("autoAsyncPayment", false)) {
            fetchState = "CREATE_ORDER"
            refresh(true)
        }
    }

    /** Runs the step of fetchState; reload shows the loading view while it runs. */
    fun refresh(reload: Boolean) {
        if (finished) return
        if (reload) PixPaymentRunnable(this, 0).run()
        when (fetchState) {
            "CREATE_ORDER" -> createOrder()
            "FETCH_ORDER" -> {
                val current = order ?: return
                val request = GetOrderStatusEvent(current.category ?: categoryOf(), current.id)
                statusRequest = request
                EventBus.getDefault().post(request)
            }
        }
    }

    /** The tax category of a tax order: the lower-case "paymentType" extra ("IPVA" gives "ipva"). */
    private fun categoryOf(): String = intent.getStringExtra("paymentType")?.lowercase(Locale.ROOT) ?: ""

    private fun createOrder() {
        createOrderFromExtras(categoryOf(), { orderRequest = it }, ::onOrderCreated, { onOrderError(null) }) {
            PixPaymentRunnable(this, 3).run()
        }
    }

    private fun onOrderCreated(created: Order) {
        order = created
        showOrder(created)
        PixPaymentRunnable(this, 1).run()
    }

    private fun onOrderError(event: common.ErrorEvent?) {
        PixPaymentRunnable(this, 3).run()
        DialogHelper.showError(this, event, 1) { leave(false) }
    }

    @Subscribe
    fun onEvent(event: PaymentSuccessEvent) {
        if (event.request !== orderRequest) return
        onOrderCreated(event.createdOrder(categoryOf()))
    }

    @Subscribe
    fun onEvent(event: PaymentFailureEvent2) {
        if (event.request === orderRequest) onOrderError(event)
    }

    @Subscribe
    fun onEvent(event: FetchOrderResultEvent) {
        if (event.request !== statusRequest) return
        PixPaymentRunnable(this, 3).run()
        val current = event.order ?: return
        if (current.category == null) current.category = order?.category
        if (current.id == null) current.id = order?.id
        order = current
        showOrder(current)
        when (current.status) {
            "PAYMENT_APPROVED", "APPROVED" -> {
                finished = true
                val data = Intent().putExtras(intent)
                data.putExtra("pendingOrder", current)
                data.putExtra("pendingPixApproved", true)
                setResult(5, data)
                finish()
                applyExitAnimation()
            }
            "PAYMENT_REJECTED" -> DialogHelper.showError(this, null, 1) { leave(false) }
            else -> DelayUtils.runDelayed(this, PixPaymentRunnable(this, 1), 2500L, false)
        }
    }

    @Subscribe
    fun onEvent(event: TollTagFailure) {
        if (event.request !== statusRequest) return
        PixPaymentRunnable(this, 3).run()
        DelayUtils.runDelayed(this, PixPaymentRunnable(this, 2), 2500L, false)
    }

    private fun showOrder(current: Order) {
        binding.total.text = current.total?.let { String.format(Locale("pt", "BR"), "R$ %.2f", it) } ?: ""
        binding.code.text = current.qrCode ?: ""
        binding.copyButton.isEnabled = current.qrCode != null
    }

    /** Copies the order's Pix code to the clipboard. */
    fun copyCode() {
        val code = order?.qrCode ?: return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("pix", code))
        Toast.makeText(this, R.string.scr_pix_copied, Toast.LENGTH_SHORT).show()
    }

    /** Deletes the order and leaves with "pendingPixCanceled". */
    fun cancelPix() {
        val current = order
        if (current?.id == null) {
            leave(true)
            return
        }
        PixPaymentRunnable(this, 0).run()
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(OrderApi::class.java)
        api.deleteOrder(current.id).enqueue(object : Callback<Order> {
            override fun onResponse(call: Call<Order>, response: Response<Order>) {
                PixPaymentRunnable(this@PixPaymentActivity, 3).run()
                if (response.isSuccessful) leave(true) else DialogHelper.showGenericError(this@PixPaymentActivity, screenName)
            }

            override fun onFailure(call: Call<Order>, t: Throwable) {
                PixPaymentRunnable(this@PixPaymentActivity, 3).run()
                DialogHelper.showGenericError(this@PixPaymentActivity, screenName)
            }
        })
    }

    private fun leave(canceled: Boolean) {
        finished = true
        val data = Intent().putExtras(intent)
        data.putExtra("pendingOrder", order)
        if (canceled) data.putExtra("pendingPixCanceled", true)
        // A cancelled Pix answers 5, as an approved one does (the booking ticket reads it so).
        setResult(if (canceled) 5 else RESULT_CANCELED, data)
        finish()
        applyExitAnimation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        leave(false)
    }
}

/**
 * Creates the order that a payment screen's extras describe: a tax order ("taxOrderRequest", posted as a
 * TaxOrderRequestEvent that [onRequest] keeps, answered by PaymentSuccessEvent) or a fine-appeal order
 * ("fineAppealOrderBody", created at once). [none] runs when the extras name neither.
 */
internal fun BaseActivity4.createOrderFromExtras(
    category: String,
    onRequest: (TaxOrderRequestEvent) -> Unit,
    onCreated: (Order) -> Unit,
    onError: () -> Unit,
    none: () -> Unit
) {
    val taxOrderRequest = intent.getParcelableExtra<TaxOrderRequest>("taxOrderRequest")
    val fineAppealOrderBody = intent.getSerializableExtra("fineAppealOrderBody") as FineAppealOrderBody?
    if (taxOrderRequest != null) {
        val request = TaxOrderRequestEvent(category, taxOrderRequest)
        onRequest(request)
        EventBus.getDefault().post(request)
    } else if (fineAppealOrderBody != null) {
        val api = (application as App).component.serviceBuilder(R.string.base_url, 60).create(FineAppealApi::class.java)
        api.createFineAppealOrder(fineAppealOrderBody).enqueue(object : Callback<Order> {
            override fun onResponse(call: Call<Order>, response: Response<Order>) {
                val created = response.body()
                if (response.isSuccessful && created != null) onCreated(created) else onError()
            }

            override fun onFailure(call: Call<Order>, t: Throwable) {
                onError()
            }
        })
    } else {
        none()
    }
}

/** The order a tax order's PaymentSuccessEvent stands for, in [category] when the answer names none. */
internal fun PaymentSuccessEvent.createdOrder(category: String): Order {
    val created = Order()
    created.id = order?.id
    created.category = order?.category ?: category
    created.total = order?.total
    created.paymentType = order?.paymentType
    return created
}
