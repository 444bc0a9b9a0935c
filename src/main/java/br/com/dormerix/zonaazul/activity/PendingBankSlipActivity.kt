package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.Order
import br.com.jalravo.ssa.R
import java.util.Locale

/**
 * The bank slip of a pending order ("pendingOrder", from ProductListActivity): its total, due date
 * and digitable line, which the copy button puts on the clipboard (the button says so for 2.5 s,
 * then reads the copy label again). Back leaves with RESULT_CANCELED and the order.
 */
class PendingBankSlipActivity : BaseActivity4() {

    /** The views the screen and its dialogs reach. */
    class Binding(activity: Activity) {
        @JvmField val total: TextView = activity.requireViewById(R.id.pending_bank_slip_total)
        @JvmField val dueDate: TextView = activity.requireViewById(R.id.pending_bank_slip_due_date)
        @JvmField val code: TextView = activity.requireViewById(R.id.pending_bank_slip_code)
        @JvmField val copyButton: Button = activity.requireViewById(R.id.pending_bank_slip_copy)
    }

    lateinit var binding: Binding

    /** Logged with the screen's alert clicks. */
    @JvmField
    val analyticsParams = HashMap<String, Any?>()

    var order: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_bank_slip)
        binding = Binding(this)
        order = intent.getParcelableExtra("pendingOrder")
        val current = order
        analyticsParams["category"] = current?.category
        binding.total.text = current?.total?.let { String.format(Locale("pt", "BR"), "R$ %.2f", it) } ?: ""
        binding.dueDate.text = current?.dueDate?.let { getString(R.string.s2a_bank_slip_due_date, it) } ?: ""
        binding.code.text = current?.documentNumber ?: ""
        binding.copyButton.isEnabled = current?.documentNumber != null
        binding.copyButton.text = getString(R.string.global_copy).uppercase(Locale.getDefault())
        binding.copyButton.setOnClickListener { copyCode() }
    }

    /** Copies the order's digitable line to the clipboard. */
    fun copyCode() {
        val code = order?.documentNumber ?: return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("bankSlip", code))
        binding.copyButton.setText(R.string.s2a_bank_slip_copied)
        binding.copyButton.postDelayed({
            binding.copyButton.text = getString(R.string.global_copy).uppercase(Locale.getDefault())
        }, 2500L)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val data = Intent().putExtras(intent)
        data.putExtra("pendingOrder", order)
        setResult(RESULT_CANCELED, data)
        finish()
        applyExitAnimation()
    }
}
