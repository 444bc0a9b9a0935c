/*
 * Posts a single ReceiptEvent when the intent carries an id of zero or more, and keeps that
 * object. The main-thread handlers then accept only answers whose tag or request is that same
 * instance. A ReceiptLoaded fills every field through showReceipt and stores the receipt in the
 * public receipt field. A ReceiptErrorEvent only hides the loader and hands the event to
 * handleError. The invoice and help buttons stay hidden unless the loaded receipt has an invoice
 * URL or an insurance help entry.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import activity.base.ReceiptActionCallback
import app.events.ReceiptErrorEvent
import app.events.ReceiptEvent
import app.events.ReceiptLoaded
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The receipt of a history item ("id"): asked from the backend (ReceiptEvent, answered with
 * ReceiptLoaded), it shows what was paid, when and its code. Its invoice opens when there is one
 * (ReceiptActionCallback.dismiss), and the help of its parking insurance (onToggle2: WhatsApp,
 * phone or the help page).
 */
class ReceiptActivity : BaseActivity4() {

    /** The receipt's views. */
    class Binding(activity: Activity) {
        @JvmField val description: TextView = activity.requireViewById(R.id.receipt_description)
        @JvmField val amount: TextView = activity.requireViewById(R.id.receipt_amount)
        @JvmField val date: TextView = activity.requireViewById(R.id.receipt_date)
        @JvmField val code: TextView = activity.requireViewById(R.id.receipt_code)
        @JvmField val invoiceButton: Button = activity.requireViewById(R.id.receipt_invoice)
        @JvmField val helpButton: Button = activity.requireViewById(R.id.receipt_help)
        @JvmField val loadingView: LoadingView = activity.requireViewById(R.id.receipt_loading)
    }

    lateinit var binding: Binding

    /**
     * Visible to Java callers. It is null until an answer arrives, and null again if that answer
     * carries no receipt.
     */
    @JvmField
    var receipt: HistoryReceipt? = null

    /**
     * Compared by identity, so an equal-looking request from another screen is not mistaken for
     * this one.
     */
    private var receiptRequest: ReceiptEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        binding = Binding(this)
        val callback = ReceiptActionCallback(this)
        binding.invoiceButton.setOnClickListener { callback.dismiss() }
        binding.helpButton.setOnClickListener { callback.onToggle2(true) }
        // -1 stands for a missing id. With no id nothing is requested, and the fields stay empty.
        val id = intent.getLongExtra("id", -1L)
        if (id >= 0) {
            binding.loadingView.show()
            val request = ReceiptEvent(id)
            // Stored before posting, so an answer that arrives straight away still matches.
            receiptRequest = request
            EventBus.getDefault().post(request)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiptLoaded) {
        // Identity check: answers to any other ReceiptEvent are ignored.
        if (event.tag !== receiptRequest) return
        binding.loadingView.hide()
        showReceipt(event.historyReceipt)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiptErrorEvent) {
        if (event.request !== receiptRequest) return
        binding.loadingView.hide()
        handleError(event)
    }

    /**
     * Each field falls back to empty text when the receipt or that field is null, so a null answer
     * clears the screen.
     */
    private fun showReceipt(loaded: HistoryReceipt?) {
        receipt = loaded
        binding.description.text = loaded?.description ?: ""
        // Two decimals in Brazilian style, with a comma as the decimal mark: 12.5 gives "R$
        // 12,50".
        binding.amount.text = loaded?.amount?.let { String.format(Locale("pt", "BR"), "R$ %.2f", it) } ?: ""
        // The value is read as epoch milliseconds and shown as a short date with a short time in
        // pt-BR style.
        binding.date.text = loaded?.date?.let { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale("pt", "BR")).format(Date(it)) } ?: ""
        binding.code.text = loaded?.receiptCode?.let { getString(R.string.msb_receipt_code, it) } ?: ""
        // Buttons whose target is absent are removed from the layout instead of being disabled.
        binding.invoiceButton.visibility = if (loaded?.invoiceInfo?.invoiceUrl != null) View.VISIBLE else View.GONE
        binding.helpButton.visibility = if (loaded?.microInsurance?.ticket?.help != null) View.VISIBLE else View.GONE
    }

    /** Opens [url] in the app's web view under [title] (the receipt's help page). */
    fun openUrl(title: String?, url: String?, trackingName: String?, @Suppress("UNUSED_PARAMETER") source: String?, modal: Boolean) {
        // A null url opens nothing. The source argument is not passed on, and null goes in its
        // place.
        if (url == null) return
        openWebView(title, url, trackingName, null, modal)
    }

    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
