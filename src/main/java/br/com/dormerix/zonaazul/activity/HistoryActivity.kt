/*
 * Keeps the loaded history in one list that grows page by page, with page, hasNext and request
 * describing where loading stands. loadPage posts a HistoryRequest and stores it, and the answer
 * handlers accept only a reply to that stored request. Each accepted reply appends its page and
 * clears request. The adapter asks for the next page when the last row binds. A new filter resets
 * everything to page 0, so earlier results are dropped.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import app.events.FailureEvent
import app.events.HistoryRequest
import app.events.PagedOrdersLoaded
import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's history, page by page (HistoryRequest, answered with PagedOrdersLoaded), with all
 * items or those of one type (the filter, ActivityClickListener 6). An item opens its receipt
 * (ReceiptActivity, "id"); the list's end asks for the next page while there is one.
 */
class HistoryActivity : BaseActivity4() {

    /** The history's views. */
    class Binding(activity: Activity) {
        /**
         * requireViewById throws at once if the layout lacks the view, rather than returning null.
         */
        @JvmField val filterButton: Button = activity.requireViewById(R.id.history_filter)
        @JvmField val empty: TextView = activity.requireViewById(R.id.history_empty)
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.history_list)
        @JvmField val loadingView: LoadingView = activity.requireViewById(R.id.history_loading)
    }

    /** Picks the type whose items show; null shows all. */
    class FilterPicker {
        fun show(activity: HistoryActivity, current: History.Type?) {
            // null comes first, so index 0 is "all" and a null filter preselects that row.
            val types = arrayOf<History.Type?>(null) + History.Type.values()
            val labels = arrayOf(
                R.string.msb_history_all, R.string.msb_history_taxes, R.string.msb_history_parking,
                R.string.msb_history_tag, R.string.msb_history_insurance,
            ).map { activity.getString(it) }.toTypedArray()
            // The checked row is the current filter's index in types; a choice closes the dialog
            // and reloads from page 0.
            AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, types.indexOf(current)) { dialog, which ->
                    dialog.dismiss()
                    activity.applyFilter(types[which])
                }
                .show()
        }
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            // Converts 16dp to pixels: at density 2.0 that is 32px on each side.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            view.setPadding(padding, padding, padding, padding)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The date is taken as epoch milliseconds and printed in the short Brazilian format;
            // items without one show no date line.
            val date = item.date?.let { DateFormat.getDateInstance(DateFormat.SHORT, Locale("pt", "BR")).format(Date(it)) } ?: ""
            // Brazilian number format uses a decimal comma: 12.5 prints as "R$ 12,50".
            val amount = item.amount?.let { String.format(Locale("pt", "BR"), "R$ %.2f", it) } ?: ""
            (holder.itemView as TextView).text = listOf(item.description.orEmpty(), amount, date).filter { it.isNotEmpty() }.joinToString("\n")
            holder.itemView.setOnClickListener { openReceipt(item) }
            // Binding the last row triggers the next page. The request == null check stops a
            // rebind of that row from posting a second request while one is pending.
            if (position == items.size - 1 && hasNext && request == null) loadPage(page + 1)
        }
    }

    lateinit var binding: Binding

    @JvmField
    val filterPicker = FilterPicker()

    @JvmField
    var currentFilter: History.Type? = null

    /**
     * Rows in display order across all pages loaded since the last reset.
     */
    private val items = ArrayList<History>()
    private val adapter = ItemsAdapter()
    private var page = 0
    private var hasNext = false
    /**
     * The pending request, or null when none is pending; replies are matched against it by
     * identity.
     */
    private var request: HistoryRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        binding = Binding(this)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.filterButton.setOnClickListener(ActivityClickListener(this, 6))
        loadPage(0)
    }

    /** Shows the items of [type] (all with null) from their first page. */
    fun applyFilter(type: History.Type?) {
        currentFilter = type
        loadPage(0)
    }

    private fun loadPage(number: Int) {
        // Page 0 means a fresh list, either the first load or a new filter, so earlier rows are
        // removed first.
        if (number == 0) {
            items.clear()
            adapter.notifyDataSetChanged()
        }
        page = number
        binding.loadingView.show()
        val next = HistoryRequest(currentFilter, number)
        // Stored before posting so a reply that arrives straight away still matches. A newer
        // request replaces an older one, and the older reply is then ignored.
        request = next
        EventBus.getDefault().post(next)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PagedOrdersLoaded) {
        // Identity check: replies to an earlier filter or page that were overtaken are dropped.
        if (event.tag !== request) return
        request = null
        binding.loadingView.hide()
        @Suppress("UNCHECKED_CAST")
        val loaded = event.pagedResult?.items as List<History>?
        hasNext = event.pagedResult?.hasNext == true
        val start = items.size
        items.addAll(loaded.orEmpty())
        // Only the new rows are announced, starting after the rows already shown; a null page
        // inserts zero rows.
        adapter.notifyItemRangeInserted(start, loaded?.size ?: 0)
        // The empty message shows only when no page has added any row since the last reset.
        binding.empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FailureEvent) {
        if (event.request !== request) return
        // Clearing the request lets binding the last row ask for the page again later.
        request = null
        handleError(event)
    }

    private fun openReceipt(item: History) {
        // Items without an id open nothing.
        val id = item.id ?: return
        startActivity(Intent(this, ReceiptActivity::class.java).putExtra("id", id))
        applyForwardTransition()
    }
}
