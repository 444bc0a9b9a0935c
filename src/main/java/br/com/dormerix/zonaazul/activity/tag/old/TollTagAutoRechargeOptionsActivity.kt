/*
 * Lists the recharge options fetched from the toll tag API and marks the one held in
 * selectedValue, which the adapter binds. Tapping a row changes selectedValue and redraws the
 * list. Confirming returns the value through the launching intent. The fetch runs in the lifecycle
 * scope under the loading indicator, and any missing or failed reply shows a generic error.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import activity.base.BaseActivity4
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemClickListener
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The value the toll tag's automatic recharge puts in: the recharge options the backend offers,
 * the one in use ("value") marked (BindingItemAdapter 5 binds [selectedValue]); confirming returns
 * the value picked as the "value" extra with RESULT_OK.
 */
class TollTagAutoRechargeOptionsActivity : BaseActivity4() {

    @JvmField var selectedValue: Float? = null
    lateinit var adapter: BindingItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toll_tag_auto_recharge_options)
        // The extra is read only when present, so without it the value stays null and confirm does
        // nothing until a row is tapped.
        if (intent.hasExtra("value")) selectedValue = intent.getFloatExtra("value", 0f)
        adapter = BindingItemAdapter(this, null)
        adapter.itemClickListener = ItemClickListener { _, item, _ ->
            selectedValue = (item as RechargeOption).value
            // Rebinds every row, so the old row loses its mark and the new one gains it.
            adapter.notifyDataSetChanged()
        }
        requireViewById<RecyclerView>(R.id.auto_recharge_options).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        requireViewById<Button>(R.id.auto_recharge_confirm).setOnClickListener {
            val value = selectedValue ?: return@setOnClickListener
            // The value is written into the intent that started this screen and returned as the
            // result.
            setResult(RESULT_OK, intent.putExtra("value", value))
            finishWithTransition()
        }
        showLoading()
        lifecycleScope.launch {
            val reply = runCatching { (application as App).component.tollTagApi().getRechargeOptions() }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            hideLoading()
            // A thrown error, a non-2xx reply, a null body or null options all end as null and
            // show the generic error.
            val options = reply?.takeIf { it.isSuccessful }?.body()?.options
            if (options == null) DialogHelper.showGenericError(this@TollTagAutoRechargeOptionsActivity, screenName)
            else adapter.setItems(options)
        }
    }
}
