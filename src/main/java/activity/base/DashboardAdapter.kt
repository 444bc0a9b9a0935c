package activity.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemClickListener
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.jalravo.ssa.R

/**
 * The home's dashboard cards: each [Dashboard] shows its title, subtitle, status text and badge;
 * a tap hands the card to [actionHandler].
 */
class DashboardAdapter(private val activity: BaseActivity) : RecyclerView.Adapter<DashboardAdapter.CardHolder>() {

    /** The cards shown, in order (null before the first list). */
    var dashboards: MutableList<Dashboard>? = null
        private set

    /** Told of a tapped card (the card and its position). */
    var actionHandler: ItemClickListener? = null

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById<TextView>(R.id.dashboard_title)
        val subtitle: TextView = view.requireViewById<TextView>(R.id.dashboard_subtitle)
        val status: TextView = view.requireViewById<TextView>(R.id.dashboard_status)
        val badge: TextView = view.requireViewById<TextView>(R.id.dashboard_badge)
    }

    /** Shows [items] in place of the cards shown; null clears them. */
    fun setItems(items: List<Dashboard>?) {
        dashboards = items?.let { ArrayList(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dashboards?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(activity).inflate(R.layout.item_dashboard_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val dashboard = dashboards?.get(position) ?: return
        holder.title.text = dashboard.title
        holder.subtitle.text = dashboard.subtitle
        show(holder.status, dashboard.statusText)
        show(holder.badge, dashboard.badgeText)
        holder.itemView.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) actionHandler?.onItemClick(view, dashboards?.get(index), index)
        }
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
