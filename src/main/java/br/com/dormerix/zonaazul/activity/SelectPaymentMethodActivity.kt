package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import app.clicks.ItemClickListener
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentTypeItem
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.jalravo.ssa.R

/**
 * The payment types a product can be bought with (ProductListActivity opens it with "product",
 * "paymentTypeItem" and "paymentType"), each in its section (a row opening a new section is marked,
 * BindingItemAdapter 18): the card, Pix and bank slip. A picked card buys the product through the
 * payment screen, whose answer is handed back to the caller; Pix and bank slip go back at once. Help opens the
 * payment help (ActivityClickListener 15).
 */
class SelectPaymentMethodActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.select_payment_method_list)
        @JvmField val helpButton: View = activity.requireViewById(R.id.select_payment_method_help)
    }

    lateinit var binding: Binding

    var product: Product? = null

    /** The rows: each payment type with the index of its section. */
    var paymentTypes: List<PaymentTypeItem> = emptyList()

    lateinit var adapter: BindingItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_payment_method)
        binding = Binding(this)
        product = intent.getParcelableExtra("product")
        val offered: PaymentTypeItem? = intent.getParcelableExtra("paymentTypeItem")
        // A type the backend offered is the only one; otherwise the card (the type handed) and, in
        // their own section, Pix and bank slip.
        paymentTypes = if (offered != null) listOf(offered) else listOf(
            PaymentTypeItem(intent.getStringExtra("paymentType"), getString(R.string.payment_add_credit_navigation_title), 0),
            PaymentTypeItem(PIX, getString(R.string.pay_type_pix), 1),
            PaymentTypeItem(BANKSLIP, getString(R.string.pay_type_bank_slip), 1),
        )
        adapter = BindingItemAdapter(this, this)
        adapter.setItems(paymentTypes)
        adapter.itemClickListener = ItemClickListener { _, _, position -> buy(paymentTypes[position]) }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.helpButton.setOnClickListener(ActivityClickListener(this, 15))
    }

    /**
     * Buys the product with the picked payment type: a card through the payment screen; Pix and
     * bank slip need no card, so the type goes back to the caller, which orders with it.
     */
    fun buy(type: PaymentTypeItem) {
        if (type.type == PIX || type.type == BANKSLIP) {
            val method = PaymentMethod()
            method.type = type.type
            setResult(RESULT_OK, Intent().putExtra("paymentMethod", method))
            finishWithTransition()
            return
        }
        val request = ProductBuyRequest()
        request.product = product
        request.paymentType = type.type
        buyProduct(request, REQUEST_BUY)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_BUY && resultCode != RESULT_CANCELED) {
            setResult(resultCode, data)
            finishWithTransition()
        }
    }

    companion object {
        const val REQUEST_BUY = 235
        const val PIX = "PIX"
        const val BANKSLIP = "BANKSLIP"
    }
}
