/*
 * A BottomSheetLayout holding a three-page pager for the toll tag dashboard. show fills page 0
 * with one row per option, chosen from the dashboard's tag status, and resets the flags. A row tap
 * goes through CallbackDispatcher kind 1. The confirm button on page 2 sends listener either a
 * cancellation, for a sold vehicle, or a change request. Page 1 is a blank view. Page 2's message
 * is chosen from soldFlag each time that page is selected, so soldFlag must be set before the
 * pager moves there.
 */
package sheets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.dispatch2.ActionDispatcher
import app.sheets.BottomSheetLayout
import booking.compose.CallbackDispatcher
import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.CancelTagRequest
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.view.combo.ItemComboOptions
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import listeners.MotoClubActivity

/**
 * The toll tag dashboard's options sheet. Page 0 lists what can be done with the vehicle's tag
 * (a pick goes to CallbackDispatcher 1), page 2 confirms a change of vehicle or, for a sold
 * vehicle, the tag's cancellation; the dashboard's ActionDispatcher ([listener]) gets both.
 */
class TagSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BottomSheetLayout(context, attrs, defStyleAttr) {

    val pager: LockableViewPager
    var listener: ActionDispatcher? = null
    var vehicle: Vehicle? = null
    var dashboard: TollTagDashboard? = null

    /** TAG_OTHER opens the change page. */
    var changeFlag = false
    /** TAG_OTHER goes to the form while an order waits for payment. */
    var pendingFlag = false
    /** The change page cancels the tag (the vehicle was sold) instead of moving it. */
    var soldFlag = false
    /** Page 1 takes part in the flow; back from page 2 then steps to it. */
    val hasSecondPage = false

    val currentPage: Int get() = pager.currentItem

    private val options: ItemComboOptions
    private val loadingView: View
    private val requestMessage: TextView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_tag, this, true)
        // block, dialog and bottomSheetBehavior are assigned on the parent class from the inflated
        // layout.
        block = root.requireViewById<View>(R.id.block)
        dialog = root.requireViewById<View>(R.id.dialog)
        loadingView = root.requireViewById<View>(R.id.loading_view)
        pager = root.requireViewById<LockableViewPager>(R.id.pager)
        bottomSheetBehavior = BottomSheetBehavior.from(root.requireViewById<View>(R.id.bottom_sheet))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        val inflater = LayoutInflater.from(context)
        val optionsPage = inflater.inflate(R.layout.page_tag_options, pager, false)
        options = optionsPage.requireViewById<ItemComboOptions>(R.id.tag_options)
        options.owner = MotoClubActivity(this)
        val requestPage = inflater.inflate(R.layout.page_tag_request, pager, false)
        requestMessage = requestPage.requireViewById<TextView>(R.id.message)
        requestPage.requireViewById<Button>(R.id.confirm).setOnClickListener {
            val plate = vehicle?.registrationPlate
            // A sold vehicle sends CANCEL with reason TAG_SOLD and the current plate, which is
            // null if show has not run yet. Otherwise it sends CHANGE with no body.
            if (soldFlag) listener?.onTagRequest("CANCEL", CancelTagRequest("TAG_SOLD", plate))
            else listener?.onTagRequest("CHANGE", null)
        }
        // The pages are built once and reused. The adapter adds and removes these same views, so
        // the pager never inflates them again.
        val pages = listOf(optionsPage, View(context), requestPage)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            // The page views themselves serve as the pager's item keys, so the check is by
            // identity.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                pages[position].also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        pager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The message is set when the page is selected, not in show, so it reflects
                // soldFlag at the moment page 2 is reached.
                if (position == 2) requestMessage.setText(if (soldFlag) R.string.tag_sheet_cancel_message else R.string.tag_sheet_change_message)
            }
        })
    }

    /** Lists the options the vehicle's tag has now and opens on page 0. */
    fun show(activity: Activity, vehicle: Vehicle, dashboard: TollTagDashboard?) {
        this.activity = activity
        this.vehicle = vehicle
        this.dashboard = dashboard
        // Each show clears the change and sold flags and recomputes pendingFlag, which is true
        // only when the dashboard has a pending order.
        changeFlag = false
        soldFlag = false
        pendingFlag = dashboard?.pendingOrder != null
        setLoading(false)
        // Removes the rows from the previous show so options never pile up.
        options.removeAllViews()
        // One dispatcher serves every row, and each row passes its own option and index.
        val click = CallbackDispatcher(options, 1)
        optionsFor(dashboard).forEachIndexed { position, option ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_tag_option, options, false) as TextView
            row.text = option.value
            row.setOnClickListener { click.onItemClick(it, option, position) }
            options.addView(row)
        }
        // Jumps to page 0 without animation, so a sheet closed on page 2 reopens on the list.
        pager.setCurrentItem(0, false)
        show()
    }

    private fun optionsFor(dashboard: TollTagDashboard?): List<KeyValue> {
        val keys = ArrayList<String>()
        // Example: a null status or CANCELED gives REQUEST_TAG and TAG_OTHER, plus TAG_TERMS when
        // a terms URL exists. SHIPPED gives ACTIVATE_TAG and TAG_OTHER. Any other status gives the
        // four tag actions plus TAG_OTHER.
        when (dashboard?.tagStatus) {
            null, "CANCELED" -> keys.add("REQUEST_TAG")
            "SHIPPED", "DELIVERED" -> keys.add("ACTIVATE_TAG")
            else -> keys.addAll(listOf("TAG_CHANGE", "TAG_SOLD", "TAG_IMPROPER_BILLING", "TAG_FAILED"))
        }
        // TAG_OTHER is added whatever the status.
        keys.add("TAG_OTHER")
        if (dashboard?.termsUrl != null) keys.add("TAG_TERMS")
        return keys.map { KeyValue(it, context.getString(labelOf(it))) }
    }

    /**
     * Any key not listed, TAG_OTHER included, falls back to the other label.
     */
    private fun labelOf(key: String) = when (key) {
        "REQUEST_TAG" -> R.string.tag_option_request
        "ACTIVATE_TAG" -> R.string.tag_option_activate
        "TAG_CHANGE" -> R.string.tag_option_change
        "TAG_SOLD" -> R.string.tag_option_sold
        "TAG_IMPROPER_BILLING" -> R.string.tag_option_improper_billing
        "TAG_FAILED" -> R.string.tag_option_failed
        "TAG_TERMS" -> R.string.tag_option_terms
        else -> R.string.tag_option_other
    }

    fun setLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Closes the sheet; [animated] false also puts the pager back on page 0 at once. */
    fun dismiss(animated: Boolean) {
        setLoading(false)
        hide()
        // With animation the pager keeps its page until the next show resets it.
        if (!animated) pager.setCurrentItem(0, false)
    }
}
