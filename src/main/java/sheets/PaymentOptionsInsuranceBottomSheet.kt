package sheets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import booking.compose.CallbackDispatcher
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.jalravo.ssa.R

/**
 * The ways to pay an insurance quote's pre-checkout, shown over the quote screen ([listener], the
 * InsurerQuoteActivity): a tap on an option (CallbackDispatcher 5) launches that option's payment
 * screen; an option with sub-options (the insurer's card) shows them in the sheet instead
 * (DispatchRunnable 18). Tapping outside the list closes the sheet.
 */
class PaymentOptionsInsuranceBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The sheet's views: the title and whether the sub-options are shown. */
    inner class Binding {
        @JvmField val title: TextView = TextView(context).apply { textSize = 18f; setTextColor(Color.BLACK) }
        @JvmField val list: RecyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        @JvmField val loading: ProgressBar = ProgressBar(context).apply { visibility = View.GONE }

        fun setTitle(text: String?) {
            title.text = text ?: context.getString(R.string.msb_payment_options_title)
        }

        fun setShowOptions(show: Boolean) {
            title.visibility = View.VISIBLE
            list.visibility = View.VISIBLE
            showOptions = show
        }
    }

    /** The options of the list: a row per option, a tap hands it to the item click listener. */
    inner class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<InsurerPaymentOption> = emptyList()
        val itemClickListener = CallbackDispatcher(this@PaymentOptionsInsuranceBottomSheet, 5)

        fun updateItems(options: List<InsurerPaymentOption>?) {
            items = options.orEmpty()
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                minHeight = (48 * resources.displayMetrics.density).toInt()
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.BLACK)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = items[position]
            (holder.itemView as TextView).text = option.title
            holder.itemView.setOnClickListener { itemClickListener.onItemClick(it, option, holder.bindingAdapterPosition) }
        }
    }

    @JvmField val binding = Binding()
    @JvmField var adapter: OptionAdapter? = OptionAdapter()

    /** The screen the chosen option is paid from (InsurerQuoteActivity). */
    @JvmField var listener: Any? = null

    /** True while the sheet shows an option's sub-options. */
    @JvmField var showOptions = false

    init {
        setBackgroundColor(0x99000000.toInt())
        setOnClickListener { hide() }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            isClickable = true
            addView(binding.title)
            addView(binding.list)
            addView(binding.loading)
        }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.list.adapter = adapter
    }

    /** Shows [options] over [activity], which pays the one chosen. */
    fun show(options: List<InsurerPaymentOption>, activity: Activity) {
        listener = activity
        showOptions = false
        binding.setTitle(null)
        setLoading(false)
        adapter?.updateItems(options)
        if (parent == null) {
            activity.findViewById<ViewGroup>(android.R.id.content)
                ?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        visibility = View.VISIBLE
    }

    fun hide() {
        setLoading(false)
        visibility = View.GONE
    }

    /** While a payment started from the sheet runs, the options are not offered again. */
    fun setLoading(loading: Boolean) {
        binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.list.visibility = if (loading) View.GONE else View.VISIBLE
    }

    val isShowing: Boolean get() = parent != null && visibility == View.VISIBLE
}
