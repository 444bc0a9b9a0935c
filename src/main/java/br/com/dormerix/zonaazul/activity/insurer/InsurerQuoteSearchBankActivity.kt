/*
 * Lets the user pick a bank from a list loaded over EventBus and narrow it by typed text. onCreate
 * sets up the binding, search listener and adapter, shows loading and posts a BankSearchRequest.
 * The BankListEvent or BankErrorEvent whose request equals that object ends loading and either
 * fills the list or shows an error dialog. Filtering always works on the stored banks list.
 * Tapping a bank and pressing back both hide the keyboard first, then act 300 ms later.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ItemClickListener
import app.state.DispatchRunnable
import app.ui.adapter.BindingItemAdapter
import activity.base.BaseActivity
import app.ui2.SearchListener
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import databinding.ActivityInsurerQuoteSearchBankBinding
import app.events.BankErrorEvent
import app.events.BankListEvent
import app.events.BankSearchRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InsurerQuoteSearchBankActivity : BaseActivity() {

    lateinit var binding: ActivityInsurerQuoteSearchBankBinding
    /**
     * The full list from the matching BankListEvent; null until it arrives, and filterBanks
     * searches only this list.
     */
    private var banks: ArrayList<PreferredBank>? = null
    private var bankAdapter: BindingItemAdapter? = null
    /**
     * Kept so the event handlers act only on replies to this activity's own request.
     */
    private var bankSearchRequest: BankSearchRequest? = null
    private var preCheckoutId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurer_quote_search_bank)
        val header = binding.header
        // Push the header below the status bar
        val params = header.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = ViewUtils.getStatusBarHeight()
        header.layoutParams = params
        // -1 when the extra is missing, and null when there is no intent.
        preCheckoutId = intent?.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1)
        modalTransition = true
        var stringExtra = intent.getStringExtra("BRAND_QUERY")
        if (stringExtra != null) {
            binding.searchInput.inputText.setText(stringExtra)
        }
        val title = intent.getStringExtra("title")
        setTitle(title)
        intent.getStringExtra("comboValue")
        // A fixed binding title, separate from the activity title set from the "title" extra
        // above.
        binding.setTitle("Qual banco?")
        binding.header.setOnClickListener {
            this.onBackPressed()
        }
        // The typed text arrives through showError, SearchListener's search member; clearing the
        // field shows the full list again.
        binding.searchInput.setListener(object : SearchListener {
            override fun showHint(message: String?) {}
            override fun onSearchCleared() = filterBanks(null)
            override fun showError(message: String?) = filterBanks(message)
            override fun onTagSelected(flow: String?) {}
            override fun clearResults() {}
        })
        bankAdapter = BindingItemAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = bankAdapter
        // Bottom padding keeps the last rows clear of the navigation bar.
        binding.recyclerView.setPadding(
            0, 0, 0,
            ViewUtils.getNavigationBarHeight(this)
        )
        // Picking a bank hands it back to the caller (DispatchRunnable kind 20) after the keyboard hides.
        bankAdapter?.itemClickListener = ItemClickListener { _, item, _ ->
            hideKeyboard()
            // The item is cast to PreferredBank, so the adapter must hold only PreferredBank
            // items.
            DelayUtils.runDelayed(this, DispatchRunnable(20, this, item as PreferredBank), 300L, false)
        }
        // filterBanks keeps the empty view hidden while this loading view is visible.
        binding.loading.show()
        // Non-positive ids mean there is no pre-checkout
        preCheckoutId = preCheckoutId?.let { if (it > 0) it else null }
        bankSearchRequest = BankSearchRequest(preCheckoutId)
        // The same object is posted and kept in bankSearchRequest, so the reply can be matched by
        // equality.
        EventBus.getDefault().post(bankSearchRequest)
    }

    private fun handleBackPressed() {
        // Calls the base onBackPressed directly; going through this class's override would hide
        // the keyboard and delay again.
        super.onBackPressed()
        applyExitAnimation()
    }

    private fun filterBanks(brandTitle: String?) {
        var filteredBanks: ArrayList<PreferredBank>? = ArrayList()
        // Null or empty text shows the whole list. Otherwise the match is a case-insensitive
        // substring of the name, so "ita" matches "Capital". Banks with a null name never match.
        if (brandTitle != null && brandTitle.isNotEmpty()) {
            filteredBanks =
                ArrayList(
                    banks?.filter { value ->
                        value.name?.contains(brandTitle, true) ?: false
                    }?.toList()
                        ?: listOf()
                )
        }else{
            // The same list object as banks; null before the banks load.
            filteredBanks=banks
        }
        // Empty state only when nothing matches and loading has finished
        binding.emptyView.visibility = if (filteredBanks == null || filteredBanks.isEmpty()) {
            if (!binding.loading.isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
        // toList gives the adapter a copy, so later changes to banks do not alter its items.
        bankAdapter?.setItems(filteredBanks?.toList())
    }

    private fun hideKeyboard() {
        val imm = (getSystemService(INPUT_METHOD_SERVICE)) as InputMethodManager
        imm?.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0)
    }

    override fun onBackPressed() {
        hideKeyboard()
        // The real back runs 300 ms after the keyboard is asked to hide.
        DelayUtils.runDelayed(this, {  this.handleBackPressed() }, 300, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen reopens the keyboard on the search
        // field.
        if (!binding.searchInput.hasFocus()) {
            binding.searchInput.inputText.requestFocus()
        }
        showKeyboard(binding.searchInput.inputText)
    }

    fun showKeyboard(view: View) {
        // The keyboard is asked for only when the view actually takes focus.
        if (view.requestFocus()) {
            val imm =
                (getSystemService(INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @Subscribe
    fun onEvent(ev: BankListEvent) {
        if (ev.request == bankSearchRequest) {
            binding.loading.hide()
            // A null ev.banks leaves banks null, so later filtering finds nothing.
            banks = ev.banks?.let { ArrayList<PreferredBank>(it) }
            // Sets the full list directly, not through filterBanks, so text typed during loading
            // is not applied and the empty view is not updated here.
            bankAdapter?.setItems(banks?.toList())
        }
    }

    @Subscribe
    fun onEvent(ev: BankErrorEvent) {
        if (ev.request == bankSearchRequest) {
            binding.loading.hide()
            // Only hides loading and shows the dialog; banks keeps its previous value.
            DialogHelper.showError(this, ev, 1, screenName)
        }
    }
}
