/*
 * Builds one row per payment method from the intent and removes a row only when a sticky bus
 * answer matches the request held in deleteRequest. The rows in binding.list stay in the same
 * order as paymentMethods, so an index found in the list also points at the view, and both shrink
 * together. On success the screen hides the loader, drops the row, deletes the stored
 * PaymentMethod records with that id and sets RESULT_OK. On failure it hides the loader and passes
 * the event to handleError.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import activity.base.BaseActivity4
import app.dispatch2.ActionDispatcher
import app.events.PaymentMethodRemoveFailure
import app.events.PaymentMethodRemoved
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import requests.DeletePaymentMethodEvent

/**
 * The user's saved payment methods ("paymentMethods"), each with a delete button: a tap sends the
 * deletion (ActionDispatcher 23, which keeps it in [deleteRequest] and shows the loader). Its answer
 * (ApiCallback 16) takes the row and the card kept on the device away and returns OK, or shows the error.
 */
class PaymentMethodsEditActivity : BaseActivity4() {

    /**
     * Looks up both views once. requireViewById throws if the layout lacks either id, so this must
     * run after setContentView.
     */
    class Binding(activity: Activity) {
        @JvmField val list: LinearLayout = activity.requireViewById(R.id.payment_methods_edit_list)
        @JvmField val loader: LoadingView = activity.requireViewById(R.id.payment_methods_edit_loader)
    }

    lateinit var binding: Binding

    /** The deletion sent last. */
    var deleteRequest: DeletePaymentMethodEvent? = null

    /**
     * Kept in the same order as the rows of binding.list, so the success handler can remove the
     * view at the index it finds here.
     */
    var paymentMethods: List<PaymentMethod> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_methods_edit)
        binding = Binding(this)
        // The loader starts hidden and appears only once a deletion is under way.
        binding.loader.hide()
        // A missing extra gives an empty list, so the screen shows no rows instead of failing.
        paymentMethods = intent.getParcelableArrayListExtra<PaymentMethod>("paymentMethods").orEmpty()
        // One dispatcher serves every row, and each click passes that row's method and its
        // position when the rows were built.
        val listener = ActionDispatcher(this, 23)
        paymentMethods.forEachIndexed { index, method ->
            val row = LayoutInflater.from(this).inflate(R.layout.item_payment_method_edit, binding.list, false)
            row.requireViewById<TextView>(R.id.payment_method_name).text = method.name
            val delete = row.requireViewById<android.view.View>(R.id.delete_button)
            delete.setOnClickListener { listener.onItemClick(delete, method, index) }
            binding.list.addView(row)
        }
    }

    /**
     * Sticky delivery hands over an answer that was posted while the screen was not registered.
     * The event is removed once it has been used, so it is not delivered again.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PaymentMethodRemoved) {
        // Copied to a local so the smart cast holds. A null request never matches, even if the
        // event's request is null too.
        val request = deleteRequest
        if (event.request == request && request != null) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loader.hide()
            // The row is found by id, not by the clicked position. For example, removing id 7 from
            // ids [5, 7, 9] finds index 1 and leaves [5, 9] with the second view gone.
            val index = paymentMethods.indexOfFirst { it.id == request.paymentMethodId }
            if (index >= 0) {
                paymentMethods = paymentMethods.filterIndexed { i, _ -> i != index }
                binding.list.removeViewAt(index)
            }
            // use closes the Realm instance after the transaction, even if it throws.
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { it.where(PaymentMethod::class.java).equalTo("id", request.paymentMethodId).findAll().deleteAllFromRealm() }
            }
            // The screen does not finish here. The result is only read when the user leaves.
            setResult(RESULT_OK)
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PaymentMethodRemoveFailure) {
        // A matching failure is cleared from the sticky store so it is not handled twice.
        if (event.request == deleteRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loader.hide()
            handleError(event)
        }
    }
}
