/*
 * Runs one data-binding RecyclerView adapter for many screens and views. Each constructor gives
 * the base adapter a layout, a binding variable id and optional header types, then records an
 * integer kind and the owning object in item. Every later callback switches on kind and casts item
 * back to the type that constructor stored. onCreateViewHolder wires a header listener for one
 * kind. bindContentViewHolder pushes screen state into the row binding before the base binding
 * runs. bindSecondaryViewHolder and attachViewHolder handle the route-step and model-version rows.
 */
package app.ui.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.clicks.BaseBindingAdapter
import app.clicks.BindingViewHolder

import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.SelectBankActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.TollPlannerActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesActivity
import br.com.dormerix.zonaazul.activity.VehicleModelVersionActivity
import br.com.dormerix.zonaazul.activity.VehicleModelYearActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchBrandActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.tag.old.TollTagAutoRechargeOptionsActivity
import br.com.dormerix.zonaazul.model.BankIssuer
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.TollPlanner
import br.com.dormerix.zonaazul.model.VehiclePriceYear
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.view.BalanceGroupView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.dormerix.zonaazul.view.TicketListView
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard
import br.com.jalravo.ssa.R

import activity.base.ClusterMapActivity
import activity.base.VehicleModelVersionClickListener

import analytics.DispatchTask

import callbacks.DocumentWriter

import app.ui2.ComboSelectorView
import app.ui2.RegisterVehicleSheet
import app.ui2.VehicleSelectSheet

import bindings.FileItemBinding
import bindings.ItemAutoRechargeValueBinding
import bindings.ItemBankBinding
import bindings.ItemFineOfVehicleBinding
import bindings.ItemFormOptionBinding
import bindings.ItemFuelSubTypeBinding
import bindings.ItemInsurerBinding
import bindings.ItemPreferredBankBinding
import bindings.ItemTicketBinding
import bindings.ItemVehicleModelBinding
import bindings.ItemVehicleModelFipeBinding
import bindings.ItemVehicleSelectBinding
import bindings.PageItemBinding
import databinding.StatesItemBinding

import java.util.Locale

/**
 * Holds no row data of its own. Rows come from the base adapter, and the screen-specific state is
 * read from item each time a row is bound. That state is never cached, so rebinding a row shows
 * the owner's current values.
 */
class BindingItemAdapter : BaseBindingAdapter {

    // Selects the per-screen behaviour; set by each constructor
    @JvmField val kind: Int
    /**
     * For kind 21 this holds a possibly null TollPlanner rather than a screen. Every other kind
     * stores the activity, view or sheet passed in. Branches cast it without checking, so pairing
     * a kind with a different type throws ClassCastException.
     */
    @JvmField val item: Any?

    constructor(activity: FuelControlSubTypeActivity) : super(activity, R.layout.item_fuel_sub_type, 79, null) {
        // Kind numbers only matter to the when blocks below. Any new constructor must pick an
        // unused number and add matching branches there.
        kind = 0
        item = activity
    }

    constructor(activity: InsurerQuoteSearchBankActivity) : super(activity, R.layout.item_preferred_bank, 13, null) {
        kind = 1
        item = activity
    }

    constructor(activity: InsurerQuoteSearchCompanyActivity) : super(activity, R.layout.item_insurer, 116, null) {
        kind = 2
        item = activity
    }

    constructor(activity: InsurerQuoteSearchValueActivity) : super(activity, R.layout.item_form_option, 151, null) {
        kind = 3
        item = activity
    }

    constructor(activity: InsurerQuoteSearchVehicleModelActivity) : super(activity, R.layout.item_vehicle_model_fipe, 145, null) {
        kind = 4
        item = activity
    }

    constructor(activity: TollTagAutoRechargeOptionsActivity, headerLayoutTypes: IntArray?) : super(activity, R.layout.item_auto_recharge_value, 20, headerLayoutTypes) {
        kind = 5
        item = activity
    }

    constructor(view: BalanceGroupView, context: Context) : super(context, R.layout.item_balance, 154, null) {
        kind = 6
        item = view
    }

    /**
     * Unlike the others, this kind takes its layout, variable id and header types from the caller.
     * Its rows can therefore use any layout whose binding accepts variable 196 and the ids listed
     * in the combo view's variables.
     */
    constructor(comboSelectorView: ComboSelectorView, ctx: Context, layoutId: Int, variableId: Int, ids: IntArray?) : super(ctx, layoutId, variableId, ids) {
        kind = 7
        item = comboSelectorView
    }

    constructor(registerVehicleSheet: RegisterVehicleSheet, context: Context) : super(context, R.layout.item_states, 212, null) {
        kind = 8
        item = registerVehicleSheet
    }

    /**
     * Kinds 9 and 10 share a layout and variable id. They differ only in where the selection comes
     * from: selectedVehicle on SelectVehicleBottomSheet, or selectedVehicleId on
     * VehicleSelectSheet.
     */
    constructor(context: Context, sheet: SelectVehicleBottomSheet, headerLayoutTypes: IntArray?) : super(context, R.layout.item_vehicle_select, 252, headerLayoutTypes) {
        kind = 9
        item = sheet
    }

    constructor(context: Context, activity: VehicleSelectSheet, headerLayoutTypes: IntArray?) : super(context, R.layout.item_vehicle_select, 252, headerLayoutTypes) {
        kind = 10
        item = activity
    }

    constructor(activity: TicketListView, context: Context) : super(context, R.layout.item_ticket, 224, null) {
        kind = 11
        item = activity
    }

    /**
     * The row layout comes from the caller. That layout must match the mode used at bind time:
     * PageItemBinding when pagedMode is true, FileItemBinding otherwise, or the casts in branch 12
     * fail.
     */
    constructor(imageSheetClick: PDFRendererActivity, layoutId: Int) : super(imageSheetClick, layoutId, 267, null) {
        kind = 12
        item = imageSheetClick
    }

    constructor(activity: ClusterMapActivity, context: ClusterMapActivity, headerLayoutTypes: IntArray?) : super(context, R.layout.item_business_card, 26, headerLayoutTypes) {
        kind = 13
        item = activity
    }

    constructor(activity: DealershipsBrandActivity, context: DealershipsBrandActivity, headerLayoutTypes: IntArray?) : super(context, R.layout.item_automaker, 9, headerLayoutTypes) {
        kind = 14
        item = activity
    }

    /**
     * Shares layout item_states and variable 212 with kind 8. Only the source of the selected
     * state differs.
     */
    constructor(activity: MicroInsuranceAddressActivity) : super(activity, R.layout.item_states, 212, null) {
        kind = 15
        item = activity
    }

    constructor(activity: SelectBankActivity, context: SelectBankActivity) : super(context, R.layout.item_bank, 13, null) {
        kind = 16
        item = activity
    }

    constructor(activity: SelectPaymentCardActivity, context: SelectPaymentCardActivity) : super(context, R.layout.item_card, 34, null) {
        kind = 17
        item = activity
    }

    constructor(activity: SelectPaymentMethodActivity, context: SelectPaymentMethodActivity) : super(context, R.layout.item_payment_method, 165, null) {
        kind = 18
        item = activity
    }

    constructor(activity: TollPlannerActivity, context: TollPlannerActivity, headerLayoutTypes: IntArray?) : super(context, R.layout.item_address_route, 6, headerLayoutTypes) {
        kind = 19
        item = activity
    }

    constructor(activity: TollPlannerRouteActivity, context: TollPlannerRouteActivity) : super(context, R.layout.item_alternative_route, 237, null) {
        kind = 20
        item = activity
    }

    /**
     * The activity serves only as the base adapter's context. Kind 21 has no content branch; its
     * rows are customised in bindSecondaryViewHolder and attachViewHolder.
     */
    constructor(adapter: TollPlannerRouteDetailActivity, planner: TollPlanner?) : super(adapter, R.layout.item_step_route, 236, null) {
        this.kind = 21
        this.item = planner
    }

    constructor(activity: TrafficRestrictionActivity, context: TrafficRestrictionActivity) : super(context, R.layout.item_traffic_restriction, 261, null) {
        this.kind = 22
        this.item = activity
    }

    constructor(activity: VehicleCRLVCheckoutActivity) : super(activity, R.layout.item_vehicle_taxes, 225, null) {
        kind = 23
        item = activity
    }

    constructor(activity: VehicleFinesActivity, headerLayoutTypes: IntArray?) : super(activity, R.layout.item_fine_of_vehicle, 224, headerLayoutTypes) {
        kind = 24
        item = activity
    }

    /**
     * The caller picks the row layout. This kind's custom binding runs in bindSecondaryViewHolder,
     * not bindContentViewHolder.
     */
    constructor(activity: VehicleModelVersionActivity, context: VehicleModelVersionActivity, layoutId: Int, headerLayoutTypes: IntArray?) : super(context, layoutId, 258, headerLayoutTypes) {
        kind = 25
        item = activity
    }

    constructor(activity: VehicleModelYearActivity, context: VehicleModelYearActivity, headerLayoutTypes: IntArray?) : super(context, R.layout.item_vehicle_model_year, 145, headerLayoutTypes) {
        kind = 26
        item = activity
    }

    constructor(activity: VehicleSearchBrandActivity, headerLayoutTypes: IntArray?) : super(activity, R.layout.item_vehicle_model, 24, headerLayoutTypes) {
        kind = 27
        item = activity
    }

    constructor(activity: VehicleSearchModelActivity, context: VehicleSearchModelActivity, headerLayoutTypes: IntArray?) : super(context, R.layout.item_vehicle_model, 24, headerLayoutTypes) {
        kind = 28
        item = activity
    }

    constructor(activity: VehicleTaxesDashboardActivity) : super(activity, R.layout.item_menu_vehicle_taxes, 48, null) {
        kind = 29
        item = activity
    }

    /**
     * Only kind 29 changes view-holder creation. Wiring the listener here, instead of at bind
     * time, attaches it once per inflated holder rather than on every rebind.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (kind) {
            29 -> {
                val onCreateViewHolder = super.onCreateViewHolder(viewGroup, i)
                val view = onCreateViewHolder.itemView.findViewById<View>(R.id.header_widget)
                // Views inflated without a header_widget skip the listener. A header_widget that
                // is not a HeaderTaxesDashboard would throw on the cast.
                if (view != null) {
                    (view as HeaderTaxesDashboard).setListener(DocumentWriter(item as VehicleTaxesDashboardActivity, 23))
                }
                onCreateViewHolder
            }
            else -> super.onCreateViewHolder(viewGroup, i)
        }
    }

    /**
     * Kinds 21, 25 and 29 have no branch here, so their content rows get only the base binding. In
     * every case the base call runs after these extra variables are set.
     */
    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            0 -> {
                (viewHolder as BindingViewHolder).binding.let {
                    (it as ItemFuelSubTypeBinding).setVariable(196, (item as FuelControlSubTypeActivity).selectedFuelType)
                }
            }
            // Kinds 1 to 4 read the search field text with no null check, unlike kinds 14, 27 and
            // 28. All four pass the same variable 180, each from its own screen's search input.
            1 -> {
                ((viewHolder as BindingViewHolder).binding as ItemPreferredBankBinding).setVariable(180, (item as InsurerQuoteSearchBankActivity).binding.searchInput.inputText.text.toString())
            }
            2 -> {
                ((viewHolder as BindingViewHolder).binding as ItemInsurerBinding).setVariable(180, (item as InsurerQuoteSearchCompanyActivity).binding.searchInput.inputText.text.toString())
            }
            3 -> {
                ((viewHolder as BindingViewHolder).binding as ItemFormOptionBinding).setVariable(180, (item as InsurerQuoteSearchValueActivity).binding.searchInput.inputText.text.toString())
            }
            4 -> {
                ((viewHolder as BindingViewHolder).binding as ItemVehicleModelFipeBinding).setVariable(180, (item as InsurerQuoteSearchVehicleModelActivity).binding.searchInput.inputText.text.toString())
            }
            5 -> {
                (viewHolder as BindingViewHolder).binding.let {
                    (it as ItemAutoRechargeValueBinding).setVariable(196, (item as TollTagAutoRechargeOptionsActivity).selectedValue)
                }
            }
            6 -> {
                (viewHolder as BindingViewHolder).binding.let { binding ->
                    val balanceGroupView = item as BalanceGroupView
                    // The bar width and variable 77 depend only on the view's free flag, not on
                    // the row position. All rows of one adapter look the same in this respect.
                    binding.setVariable(77, balanceGroupView.free)
                    val findViewById = binding.root.findViewById<View>(R.id.green_bar)!!
                    val layoutParams = findViewById.layoutParams
                    // Converts 4 dp when free or 2 dp otherwise into pixels. Writing to the
                    // existing layoutParams has no effect until requestLayout is called on the
                    // next line.
                    layoutParams.width = ViewUtils.dpToPx((if (balanceGroupView.free) 4 else 2).toFloat()).toInt()
                    findViewById.requestLayout()
                }
            }
            7 -> {
                (viewHolder as BindingViewHolder).binding.let { binding ->
                    val comboSelectorView = item as ComboSelectorView
                    binding.setVariable(196, comboSelectorView.selected)
                    // Extra variables are applied after 196. An entry whose key is 196 therefore
                    // overrides the selection. Each key is cast to Int, so a non-integer key
                    // throws.
                    comboSelectorView.variables?.forEach { (variable, value) ->
                        binding.setVariable(variable as Int, value)
                    }
                }
            }
            8 -> {
                ((viewHolder as BindingViewHolder).binding as StatesItemBinding).setVariable(196, (item as app.ui2.RegisterVehicleSheet).selectedState)
            }
            9 -> {
                (viewHolder as BindingViewHolder).binding.let {
                    (it as ItemVehicleSelectBinding).setVariable(196, (item as SelectVehicleBottomSheet).selectedVehicle)
                }
            }
            10 -> {
                (viewHolder as BindingViewHolder).binding.let {
                    (it as ItemVehicleSelectBinding).setVariable(196, (item as VehicleSelectSheet).selectedVehicleId)
                }
            }
            // Marks only the final row as last. With 5 tickets, position 4 gets true and positions
            // 0 to 3 get false.
            11 -> {
                (viewHolder as BindingViewHolder).binding.let {
                    (it as ItemTicketBinding).setLast(i == (item as TicketListView).ticketCount - 1)
                }
            }
            12 -> {
                (viewHolder as BindingViewHolder).binding.let { binding ->
                    val curItem = item as PDFRendererActivity
                    // The mode decides which binding class the row must have. Paged rows get the
                    // selected page; file rows get the selected file and the usePdf flag.
                    if (curItem.pagedMode) {
                        (binding as PageItemBinding).setVariable(196, curItem.selectedPage)
                        // Adds 1 to the pager position so the value is one-based. Pager position 0
                        // binds 1. The value comes from the pager, not from the row index i, so
                        // every row gets the same number.
                        binding.setVariable(29, curItem.pager().position + 1)
                    } else {
                        (binding as FileItemBinding).setVariable(196, curItem.selectedFile)
                        binding.setVariable(263, curItem.usePdf)
                    }
                }
            }
            13 -> {
                (viewHolder as BindingViewHolder).binding.run {
                    // All three flags come from the activity rather than the row, so every card
                    // row shows the same map state.
                    setVariable(99, (item as ClusterMapActivity).mapReady)
                    setVariable(131, (item as ClusterMapActivity).selectionActive)
                    setVariable(193, (item as ClusterMapActivity).darkTheme)
                }
            }
            14 -> {
                (item as DealershipsBrandActivity).apply {
                    // Forwards the search text only when the field's text is non-null. Otherwise
                    // the row keeps whatever variable 180 held from its last bind.
                    if (binding.searchInput.inputText.text != null) {
                        val text = binding.searchInput.inputText.text.toString()
                        (viewHolder as BindingViewHolder).binding.setVariable(180, text)
                    }
                }
            }
            15 -> {
                (viewHolder as BindingViewHolder).binding.let {
                    (it as StatesItemBinding).setVariable(196, (item as MicroInsuranceAddressActivity).selectedState)
                }
            }
            16 -> {
                // Looks the bank up in the activity's bankAdapter by this adapter's position. The
                // two adapters are assumed to hold the same order. A null item is treated like a
                // disabled bank.
                val getItem = (item as SelectBankActivity).bankAdapter.getItem(i) as BankIssuer?
                (viewHolder as BindingViewHolder).binding.let { binding ->
                    val bankName = (binding as ItemBankBinding).bankName
                    // Disabled banks are shown struck through
                    if (getItem != null && getItem.enabled) {
                        // Clears only that one bit with and-not, leaving the other paint flags on
                        // the recycled TextView as they are.
                        bankName.paintFlags = bankName.paintFlags and 16.inv()
                    } else {
                        bankName.paintFlags = bankName.paintFlags or 16
                    }
                }
            }
            17 -> {
                (item as SelectPaymentCardActivity).apply {
                    (viewHolder as BindingViewHolder).binding.let { binding ->
                        if (cardAdapter.items.size == 1 && selectedMethod == null) {
                            // Auto-selects when there is exactly one card and nothing is chosen
                            // yet. The first bind of a one-card list therefore shows it as
                            // selected.
                            selectedMethod = cardAdapter.getItem(i) as PaymentMethod?
                        }
                        // Compares the row's card with the activity's selection. Exactly one row
                        // can match, and none does while selectedMethod is null.
                        binding.setVariable(196, selectedMethod != null && selectedMethod == cardAdapter.getItem(i))
                        binding.setVariable(198, true)
                    }
                    // Schedules a DispatchTask for this adapter one second later on every content
                    // bind of this kind. Binding several rows queues several tasks.
                    DelayUtils.runDelayed(this, DispatchTask(this@BindingItemAdapter, 12), 1000L, false)
                }
            }
            18 -> {
                (item as SelectPaymentMethodActivity).apply {
                    (viewHolder as BindingViewHolder).binding.let { binding ->
                        if (i > 0) {
                            // The first row is skipped because it has no predecessor. Later rows
                            // get true when their section index is greater than the previous
                            // row's. For section indexes [0, 0, 1], only position 2 gets true.
                            // Both indexes must be non-null or the !! throws.
                            binding.setVariable(207, paymentTypes[i].sectionIndex!! > paymentTypes[i - 1].sectionIndex!!)
                        }
                    }
                }
            }
            19 -> {
                (item as TollPlannerActivity).apply {
                    (viewHolder as BindingViewHolder).binding.let { binding ->
                        binding.setVariable(72, i == 0)
                        // With routePoints of size 3, position 0 is first (72) and position 2 is
                        // last (127). Variable 93 is true for every row, because more than two
                        // points exist.
                        binding.setVariable(127, i == routePoints.size - 1)
                        binding.setVariable(93, routePoints.size > 2)
                    }
                }
            }
            20 -> {
                // Reads the route from this adapter's own items, not from the activity, and casts
                // it to TollPlanner.
                val getItem = items[i] as TollPlanner
                (viewHolder as BindingViewHolder).binding.run {
                    val numberView: TextView = root.findViewById<TextView>(R.id.route_number)!!
                    val priceView: TextView = root.findViewById<TextView>(R.id.sum_value)!!
                    // Builds the detail text from the toll count, an "s" suffix when there is more
                    // than one toll, and whole kilometres. A distance of 12500 becomes 12500 /
                    // 1000 = 12, since Long division truncates. The formatted string is then
                    // parsed as HTML.
                    root.findViewById<TextView>(R.id.detail)!!.text = Html.fromHtml(
                            (item as TollPlannerRouteActivity).getString(R.string.toll_planner_detail,
                                    getItem.tolls.size.toString(),
                                    if (getItem.tolls.size > 1) "s" else "", getItem.distance.toLong().div(1000L).toString()
                            ))
                    // Labels rows from 1. Position 0 shows "Rota 1".
                    numberView.text = "Rota ${i + 1}"
                    var sum = 0.0f
                    for (toll in getItem.tolls) {
                        sum += toll.fare
                    }
                    // The fares are summed as Float before formatting. Tolls of 5.5 and 3.2 format
                    // from 8.7, and an empty toll list formats 0.0.
                    priceView.text = CurrencyFormatter.formatCurrency(sum, false)
                }
            }
            22 -> {
                (item as TrafficRestrictionActivity).apply {
                    (viewHolder as BindingViewHolder).binding.run {
                        setVariable(196, selectedRestriction)
                        // Only the final restriction row gets true for variable 127. The selected
                        // restriction is the same value for every row.
                        setVariable(127, i == restrictions.size - 1)
                    }
                }
            }
            23 -> {
                (viewHolder as BindingViewHolder).binding.setVariable(150, (item as VehicleCRLVCheckoutActivity).vehicleTaxes)
            }
            24 -> {
                (item as VehicleFinesActivity).apply {
                    (viewHolder as BindingViewHolder).binding.let { binding ->
                        val fineBinding = binding as ItemFineOfVehicleBinding
                        // The fine comes from the row binding itself. It must already be bound
                        // there before this runs, so a new holder may still see a null fine.
                        val fine = fineBinding.fine
                        // currentFine ends up as the fine of whichever row was bound last.
                        // selectedFine changes only when a bound fine reports selected, so an
                        // earlier selection stays until another selected fine is bound.
                        currentFine = fine
                        if (fine?.selected == true) {
                            selectedFine = currentFine
                        }
                        fineBinding.setSelectedFine(selectedFine)
                        fineBinding.setHandler(handler)
                        fineBinding.setSelectable(selectable)
                    }
                }
            }
            // Variable 60 is true only while the activity is not in edit mode.
            26 -> (viewHolder as BindingViewHolder).binding.setVariable(60, !(item as VehicleModelYearActivity).editMode)
            27 -> {
                (item as VehicleSearchBrandActivity).apply {
                    (viewHolder as BindingViewHolder).binding.let { itemBinding ->
                        if (binding.searchInput.inputText.text != null) {
                            (itemBinding as ItemVehicleModelBinding).setVariable(180, binding.searchInput.inputText.text.toString())
                        }
                    }
                }
            }
            // Same null-guarded search-text forwarding as kind 27, written without the binding
            // cast.
            28 -> {
                (item as VehicleSearchModelActivity).apply {
                    (viewHolder as BindingViewHolder).binding.let { itemBinding ->
                        if (binding.searchInput.inputText.text != null) {
                            val text = binding.searchInput.inputText.text.toString()
                            itemBinding.setVariable(180, text)
                        }
                    }
                }
            }
        }
        // Runs for every kind after its extra variables are set, so the base binding happens last.
        super.bindContentViewHolder(viewHolder, i)
    }

    /**
     * Only kinds 21 and 25 customise secondary rows. The order differs between them: 21 sets its
     * variables before calling the base method, while 25 calls the base first and then overrides.
     */
    override fun bindSecondaryViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            21 -> {
                (viewHolder as BindingViewHolder).binding.let { binding ->
                    binding.setVariable(72, true)
                    val findViewById = viewHolder.itemView.findViewById<TextView>(R.id.header_route)!!
                    val summary = (item as TollPlanner?)?.summary
                    // The route header is shown only for a non-empty summary. A null planner, a
                    // null summary or an empty summary hides it.
                    findViewById.visibility = if (summary?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    // Uppercases with the default locale and adds a prefix. A summary of "centro"
                    // shows "VIA CENTRO". When the summary is null the text is not touched, but
                    // the view is already hidden.
                    summary?.let { findViewById.text = "VIA ${it.uppercase(Locale.getDefault())}" }
                }
                super.bindSecondaryViewHolder(viewHolder, i)
            }
            25 -> {
                // The base binding runs first, so the values set below override anything it wrote
                // to the same variables.
                super.bindSecondaryViewHolder(viewHolder, i)
                (viewHolder as BindingViewHolder).binding.let { binding ->
                    (item as VehicleModelVersionActivity).apply {
                        binding.setVariable(253, fitSize)
                        val list = years
                        // With years of size 3 and yearIndex 2, variable 72 is true and 127 is
                        // false. At index 0 the reverse holds. A null list makes 72 false.
                        val last = list != null && yearIndex == list.size - 1
                        binding.setVariable(72, last)
                        binding.setVariable(127, yearIndex == 0)
                        val list1 = years
                        // Indexes years only when the list is non-empty. yearIndex must then be
                        // within range, or the lookup throws.
                        val selected = if (list1 != null && list1.size > 0) list1[yearIndex] as VehiclePriceYear? else null
                        if (selected != null && selected.versions != null) {
                            // year is updated only when the selected entry has versions and a
                            // non-null year. Otherwise the activity keeps its previous year.
                            selected.year?.let { year = it }
                        }
                        // A year of 0 or less is not bound, so the view keeps its earlier text.
                        if (year > 0) {
                            binding.setVariable(266, year.toString())
                        }
                        // Stores the button views back on the activity on every bind. The activity
                        // always refers to the most recently bound row's buttons.
                        minusButton = binding.root.findViewById<View>(R.id.minus_button)!!
                        // The listener's second argument tells the buttons apart: 0 for minus and
                        // 1 for plus.
                        minusButton.setOnClickListener(VehicleModelVersionClickListener(this@BindingItemAdapter, 0))
                        plusButton = binding.root.findViewById<View>(R.id.plus_button)!!
                        plusButton.setOnClickListener(VehicleModelVersionClickListener(this@BindingItemAdapter, 1))
                        // In read-only mode both buttons and the vehicle image are hidden. They
                        // are never set visible again here, so a recycled view stays hidden.
                        if (readOnly) {
                            plusButton.visibility = View.GONE
                            minusButton.visibility = View.GONE
                            binding.root.findViewById<ImageView>(R.id.vehicle_image)!!.visibility = View.GONE
                        }
                    }
                }
            }
            else -> super.bindSecondaryViewHolder(viewHolder, i)
        }
    }

    override fun attachViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            // Only the row at position 0 gets variable 127 set to true. Other positions are left
            // unchanged, so a recycled holder keeps whatever value it already had.
            21 -> if (i == 0) {
                (viewHolder as BindingViewHolder).binding.setVariable(127, true)
            }
        }
        // Runs for all kinds after the optional position-0 flag.
        super.attachViewHolder(viewHolder, i)
    }
}
