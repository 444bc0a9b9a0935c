package br.com.dormerix.zonaazul.activity.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import activity.base.BaseActivity4
import app.dialog.listeners.ProductBuyProfileListener
import br.com.dormerix.zonaazul.model.ActivationExtend
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentProfile
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.jalravo.ssa.R
import java.util.Locale

/**
 * The purchase sheet of a product: the "product" bought ("quantity" units for the "fee" total) with
 * the chosen "paymentMethod" (or the payment "profile", a business one paying with its own product
 * and method; an activation "extend" with funds needs no method). Confirming hands the profile to
 * ProductBuyProfileListener, which builds the order ("productOrder", "methodId" on the intent) and
 * finishes the payment: the sheet returns RESULT_OK with its intent to the caller, which pays it.
 * Back or a tap outside returns RESULT_CANCELED.
 */
class ProductBuyDialog : BaseActivity4() {

    /** The views the sheet's listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val root: View = activity.requireViewById(R.id.product_buy_root)
        @JvmField val sheetContainer: View = activity.requireViewById(R.id.product_buy_sheet)
        @JvmField val total: TextView = activity.requireViewById(R.id.product_buy_total)
        @JvmField val method: TextView = activity.requireViewById(R.id.product_buy_method)
        @JvmField val loading: ProgressBar = activity.requireViewById(R.id.product_buy_loading)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.product_buy_confirm)
    }

    lateinit var binding: Binding

    /** Where the drag on the sheet began (set by the sheet's touch listener). */
    @JvmField
    var touchStartY: Int = 0

    @JvmField
    var product: Product? = null

    @JvmField
    var paymentMethod: PaymentMethod? = null

    @JvmField
    var selectedProfile: PaymentProfile? = null

    @JvmField
    var extend: ActivationExtend? = null

    /** The order type handed to the order (the "coupon" extra). */
    @JvmField
    var coupon: String? = null

    @JvmField
    var productOrder: ProductOrder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_product_buy)
        binding = Binding(this)
        product = intent.getParcelableExtra("product")
        paymentMethod = intent.getParcelableExtra("paymentMethod")
        selectedProfile = intent.getParcelableExtra("profile")
        extend = intent.getParcelableExtra("extend")
        coupon = intent.getStringExtra("coupon")
        val quantity = intent.getIntExtra("quantity", 1)
        val fee = intent.getFloatExtra("fee", product?.value ?: 0f)
        binding.total.text = String.format(Locale("pt", "BR"), "R$ %.2f", fee)
        binding.method.text = paymentMethod?.name ?: getString(R.string.msb_product_buy_no_method)
        updateButtonState(extend?.hasFunds == true || isValidMethod(paymentMethod))
        binding.root.setOnClickListener { close(false) }
        binding.sheetContainer.setOnClickListener { }
        val profileListener = ProductBuyProfileListener(this, quantity, fee)
        binding.confirmButton.setOnClickListener { view ->
            setLoading(true)
            profileListener.onItemSelected(view, selectedProfile)
        }
    }

    /** A method can pay when it is a saved one (it has an id). */
    fun isValidMethod(method: PaymentMethod?): Boolean = method?.id != null

    fun updateButtonState(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
        if (!enabled) setLoading(false)
    }

    fun setLoading(loading: Boolean) {
        binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.confirmButton.isEnabled = !loading && binding.confirmButton.isEnabled
    }

    /** Keeps the second factor ([tfa]) and card [token] the payment goes with, if any. */
    fun submitOrder(tfa: String?, token: String?) {
        if (tfa != null) intent.putExtra("tfa", tfa)
        if (token != null) intent.putExtra("token", token)
    }

    /** Hands the built order back to the caller, which pays it. */
    fun finishPayment() {
        close(true)
    }

    /** Closes the sheet; a finished payment hands the intent back as RESULT_OK. */
    fun close(paid: Boolean) {
        if (paid) setResult(Activity.RESULT_OK, intent) else setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close(false)
    }
}
