/*
 * Shows a toll tag statement history that can be filtered by vehicle, and opens receipts from it.
 * C sends a 20-item request for the current page and plate and stores it in statementRequest. The
 * Nf and vf handlers drop any event whose b_2 differs from that request, so only the reply to the
 * latest request is used. Replies are regrouped under month headers. openReceipt passes an intent
 * for the receipt screen to receiptLauncher.a.
 */
package br.com.dormerix.zonaazul.activity.labs

import android.content.Intent
import android.os.Bundle

import br.com.dormerix.zonaazul.activity.TollTagStatementReceiptActivity
import br.com.dormerix.zonaazul.model.TollTagDashboardItem
import br.com.dormerix.zonaazul.model.TollTagStatementBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.ssa.R

import com.microsoft.clarity.C6.b
import com.microsoft.clarity.G5.a
import com.microsoft.clarity.O5.Hf
import com.microsoft.clarity.O5.If
import com.microsoft.clarity.O5.Nf
import com.microsoft.clarity.O5.vf
import com.microsoft.clarity.O5.wf
import com.microsoft.clarity.O5.zf
import com.microsoft.clarity.P0.h0
import com.microsoft.clarity.X5.g
import com.microsoft.clarity.a3.x
import com.microsoft.clarity.j5.U
import com.microsoft.clarity.o0.c
import com.microsoft.clarity.r5.e
import com.microsoft.clarity.t6.E
import com.microsoft.clarity.t6.m
import com.microsoft.clarity.u5.q
import com.microsoft.clarity.u5.t
import com.microsoft.clarity.u6.P
import com.microsoft.clarity.u6.n
import com.microsoft.clarity.uh.d
import com.microsoft.clarity.uh.j

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LabsJetpackCompose : U() {


    var statementRequest: wf? = null
    var pendingEvent: If? = null

    lateinit var comboSelectorView: n<g>

    var page = 0
    /**
     * lastItem and headerAdded persist across replies, so month grouping continues from the
     * previous page instead of restarting. selectVehicle clears them.
     */
    var lastItem: TollTagDashboardItem? = null
    var headerAdded = false
    var selectedVehicle: Vehicle? = null
    override fun C(showLoading: Boolean) {

        if (showLoading) {
            I0()
        }

        val body = TollTagStatementBody(
            page, 20, null,
            null,
            selectedVehicle?.registrationPlate
        )

        statementRequest = wf(body)

        d.b().f(statementRequest)
    }

    val loadingState = com.microsoft.clarity.P0.e.C(false, h0.e)
    val viewModel = b(a::class, e(this, 2), e(this, 1), e(this, 3))
    val isLoading = com.microsoft.clarity.P0.e.C(false, h0.e)
    override fun I0() {
        isLoading.value = true
    }

    override fun U() {
        isLoading.value = false
    }

    /**
     * Resetting page, lastItem and headerAdded before C(true) makes the next reply start a new
     * list that opens with a header. The title falls back to the all-vehicles string when vehicle
     * is null.
     */
    fun selectVehicle(vehicle: Vehicle?) {
        this.selectedVehicle = vehicle
        this.page = 0
        this.lastItem = null
        this.headerAdded = false

        filterTitle.value = String.format(
            getString(R.string.history_filter_button_title),
            vehicle?.registrationPlate ?: getString(R.string.history_filter_all_title),
        )

        C(true)
    }


    val filterTitle = com.microsoft.clarity.P0.e.C<String?>(null, h0.e)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        l_2 = g.h(this)
        intent.apply {
            // Nothing more is done when the activity was relaunched from recents or u_2 is already
            // true. Otherwise u_2 is set first, so a later pass with u_2 still true skips the id
            // extra.
            if ((flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0 || u_2) {
                return@apply
            } else {
                u_2 = true
            }

            // getLongExtra returns 0 when "id" is missing, and takeIf drops 0 and negatives, so
            // only a positive id opens a receipt.
            getLongExtra("id", 0L)
                .takeIf { it > 0 }
                ?.let { id ->
                    openReceipt(id, null)
                    return@apply
                }

        }

        com.microsoft.clarity.j.d.a(
            this,
            com.microsoft.clarity.X0.a(
                517478679,
                true,
                t(this, 1)
            )
        )

        comboSelectorView = n<g>(this)
        comboSelectorView.c(
            g.i(null),
            getString(R.string.history_filter_title),
            R.layout.item_vehicle_version,
            279
        )
        comboSelectorView.b(
            com.microsoft.clarity.j6.g(
                "Todos os ve\u00edculos",
                1,
                R.layout.header_filter,
                133
            ),
            true
        )
        comboSelectorView.setItemEventListener(q(this))
        comboSelectorView.setHeaderEventListener(q(this))

        // selectVehicle(null) already resets page and calls C(true). This second C(true) replaces
        // statementRequest, so only its reply passes the check in onEvent.
        selectVehicle(null)
        page = 0
        C(true)
    }

    /**
     * Registering in a property initializer runs during construction, before the activity is
     * started, which registerForActivityResult requires.
     */
    val receiptLauncher =
        registerForActivityResult(x(3), c(this, 10))

    @j
    fun onEvent(event: Nf) {
        if (event.b_2 != statementRequest) {
            return
        }

        loadingState.value = true
        U()


        event.c.apply {
            val items = this.items ?: emptyList()
            // Example: items dated 30 Mar, 2 Mar and 28 Feb, with no lastItem, yield header, 30
            // Mar, 2 Mar, header, 28 Feb. The first item is compared with itself, so only
            // !headerAdded adds its header. Each later item is compared by year and month with the
            // previous one.
            val mutatedItems = items.fold(arrayListOf<TollTagDashboardItem>()) { acc, item ->
                var date1 = com.microsoft.clarity.t6.q.e(item.createdAt)?.time ?: -1
                var date2 = com.microsoft.clarity.t6.q.e(lastItem?.createdAt)?.time ?: date1
                val timeZoneID = SimpleDateFormat("ZZZZ", Locale.getDefault())
                    .format(System.currentTimeMillis())
                val calendar1 = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID))
                // calendar2 is a clone of calendar1, so both dates are read in the same zone when
                // year and month are compared.
                val calendar2 = calendar1.clone() as Calendar
                calendar1.time = Date(date1)
                calendar2.time = Date(date2)
                val different = calendar2[Calendar.YEAR] != calendar1[Calendar.YEAR] ||
                        calendar2[Calendar.MONTH] != calendar1[Calendar.MONTH]
                // A month header goes before the first item and whenever the month changes
                if (different || !headerAdded) {
                    acc.add(TollTagDashboardItem(item.createdAt))
                    headerAdded = true
                }
                item.formattedDate = com.microsoft.clarity.t6.q.B(this@LabsJetpackCompose, item.createdAt)
                item.formattedLabel = m.c0(item)

                acc += item
                lastItem = item

                acc
            }
            this.items = mutatedItems
            val model = viewModel.value
            // Page 0 clears the model's e and c fields and passes the body to model.a.k. Any other
            // page passes it to model.a.
            if (this@LabsJetpackCompose.page == 0) {
                model.e = false
                model.c = 0
                model.a.k(this)
            } else {
                model.a(this)
            }
        }
    }

    @j
    fun onEvent(event: vf) {
        if (event.b_2 != statementRequest) {
            return
        }

        loadingState.value = true
        p(event)
        U()
    }


    @j(sticky = true)
    fun onEvent(event: zf) {
        // Only the sticky event tied to pendingEvent is handled. It goes to d.b().l first, then
        // loading is hidden and the receipt confirmation is shown after 300L.
        if (event.b_2 == pendingEvent) {
            d.b().l(event)
            U()
            P.f(this, null)
                .i(
                    getString(R.string.history_detail_receipt_confirmation_title),
                    getString(R.string.send_receipt_confirmation_message),
                    300L, null
                )
        }
    }

    @j(sticky = true)
    fun onEvent(event: Hf) {
        if (event.b_2 == pendingEvent) {
            d.b().l(event)
            U()
            E.g(this, event, 1, w_2)
        }
    }

    fun openReceipt(id: Long?, item: TollTagDashboardItem?) {
        val intent = Intent(this, TollTagStatementReceiptActivity::class.java)
        if (id != null) {
            intent.putExtra("id", id)
        }
        item?.let {
            intent.putExtra("tollTagDashboardItem", it)
        }

        receiptLauncher.a(intent)
        K()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
