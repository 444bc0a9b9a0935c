package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import app.dispatch2.ActionDispatcher
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R

/**
 * Picks the card a payment is made with among the user's cards ("paymentMethods"). A tapped card
 * becomes [selectedMethod] (ActionDispatcher's item click); a single card is selected while its row
 * binds (BindingItemAdapter 17), and the confirm button follows the selection. Confirming hands
 * the card back as "paymentMethod", beside the extras it was opened with (the order it pays).
 */
class SelectPaymentCardActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.select_payment_card_list)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.select_payment_card_confirm)
        @JvmField val loadingView: LoadingView = activity.requireViewById(R.id.select_payment_card_loading)
    }

    lateinit var binding: Binding

    lateinit var cardAdapter: BindingItemAdapter

    var selectedMethod: PaymentMethod? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_payment_card)
        binding = Binding(this)
        cardAdapter = BindingItemAdapter(this, this)
        cardAdapter.setItems(intent.getParcelableArrayListExtra<PaymentMethod>("paymentMethods"))
        cardAdapter.itemClickListener = ActionDispatcher(this, 0)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = cardAdapter
        binding.loadingView.hide()
        updateConfirmButton()
        binding.confirmButton.setOnClickListener {
            setResult(RESULT_OK, intent.putExtra("paymentMethod", selectedMethod))
            finishWithTransition()
        }
    }

    /** Redraws the rows, marking the selected card. */
    fun updateSelection() {
        cardAdapter.notifyDataSetChanged()
    }

    /** The button confirms only a selected card. */
    fun updateConfirmButton() {
        binding.confirmButton.isEnabled = selectedMethod != null
    }
}
