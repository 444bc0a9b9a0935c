/*
 * Shows a list of tickets in a vertical RecyclerView. The adapter is created once with this view
 * and installed in init, and setTickets records the list size in ticketCount before passing the
 * list on.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BindingItemAdapter

/** A vehicle's tickets (fines), one row each; the adapter marks the last row (BindingItemAdapter 11). */
class TicketListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    @JvmField var ticketCount = 0

    private val ticketAdapter = BindingItemAdapter(this, context)

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = ticketAdapter
    }

    fun setTickets(tickets: List<*>?) {
        // A null list counts as 0 tickets, and the adapter still receives the null list itself.
        ticketCount = tickets?.size ?: 0
        ticketAdapter.setItems(tickets)
    }
}
