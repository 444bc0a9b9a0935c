package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import app.clicks.ItemClickListener
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.BankIssuer
import br.com.jalravo.ssa.R

/**
 * Picks the bank a payment is made through among "banks"; a bank that can't be used now is shown
 * struck through (BindingItemAdapter 16) and can't be picked. The picked bank goes back as "bank".
 */
class SelectBankActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.select_bank_list)
    }

    lateinit var binding: Binding

    lateinit var bankAdapter: BindingItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_bank)
        binding = Binding(this)
        bankAdapter = BindingItemAdapter(this, this)
        bankAdapter.setItems(intent.getParcelableArrayListExtra<BankIssuer>("banks"))
        bankAdapter.itemClickListener = ItemClickListener { _, item, _ ->
            val bank = item as BankIssuer?
            if (bank != null && bank.enabled) {
                setResult(RESULT_OK, Intent().putExtra("bank", bank))
                finishWithTransition()
            }
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = bankAdapter
    }
}
