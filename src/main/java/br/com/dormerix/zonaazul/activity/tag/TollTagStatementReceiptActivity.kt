package br.com.dormerix.zonaazul.activity.tag

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import activity.base.BaseActivity4
import app.tag.TollTagStatementReceiptClickListener
import br.com.dormerix.zonaazul.model.TollTagDashboardItem
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R

/**
 * The receipt of one toll-tag transaction (the "tollTagDashboardItem" extra, opened from the tag
 * statement): where, when, what and how much. Its button and its link (TollTagStatementReceiptClickListener
 * 0 and 1) share the receipt's text.
 */
class TollTagStatementReceiptActivity : BaseActivity4() {

    var item: TollTagDashboardItem? = null
    var transactionId: Long? = null

    /** Opened from the statement's improper-billing mode: the receipt says how to report it. */
    var reportProblem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toll_tag_statement_receipt)
        item = intent.getParcelableExtra("tollTagDashboardItem")
        transactionId = if (intent.hasExtra("id")) intent.getLongExtra("id", 0L) else item?.id
        reportProblem = intent.getBooleanExtra("reportProblem", false)
        ActivityCompat.requireViewById<TextView>(this, R.id.receipt_merchant).text = item?.merchantName.orEmpty()
        ActivityCompat.requireViewById<TextView>(this, R.id.receipt_label).text = item?.formattedLabel ?: item?.type.orEmpty()
        ActivityCompat.requireViewById<TextView>(this, R.id.receipt_date).text = item?.formattedDate.orEmpty()
        ActivityCompat.requireViewById<TextView>(this, R.id.receipt_value).text = item?.value?.let { CurrencyFormatter.formatCurrency(it.toFloat(), false) }.orEmpty()
        ActivityCompat.requireViewById<TextView>(this, R.id.receipt_report_note).visibility =
            if (reportProblem) android.view.View.VISIBLE else android.view.View.GONE
        ActivityCompat.requireViewById<android.view.View>(this, R.id.receipt_action_button).setOnClickListener(TollTagStatementReceiptClickListener(this, 0))
        ActivityCompat.requireViewById<android.view.View>(this, R.id.receipt_action_link).setOnClickListener(TollTagStatementReceiptClickListener(this, 1))
    }

    /** The receipt's text, as the share sheet sends it. */
    fun receiptText(): String = listOfNotNull(
        "Comprovante de passagem",
        item?.merchantName,
        item?.formattedLabel ?: item?.type,
        item?.formattedDate,
        item?.value?.let { CurrencyFormatter.formatCurrency(it.toFloat(), false) },
        transactionId?.let { "Transação $it" },
    ).joinToString("\n")

    /** Shares the receipt; in the improper-billing mode it contests the charge (TagDisputeWithUploadActivity). */
    fun onActionClick() {
        if (reportProblem) {
            startActivity(Intent(this, TagDisputeWithUploadActivity::class.java).putExtra("transactionId", transactionId?.toString()))
            applyForwardTransition()
            return
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, receiptText())
        startActivity(Intent.createChooser(send, "Compartilhar comprovante"))
    }
}
