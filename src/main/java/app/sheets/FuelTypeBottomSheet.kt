/*
 * Lists fuel types in a two-column grid and reports the tapped one to listener. Each show clears
 * the previous selection and items and displays a loader. A matching ParkingListResult then fills
 * the grid after 300 ms, while a matching ErrorEvent replaces the loader with an error dialog. The
 * confirm button goes through ActionClickListener case 0, which sets confirm and hides the sheet.
 * listener is lateinit and must be assigned before any item is tapped.
 */
package app.sheets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.JvmOverloads
import app.ui2.SheetStateCallback
import app.events.ParkingListResult
import common.ErrorEvent
import app.events.FuelTypesEvent
import activity.base.ItemBindingAdapter
import app.clicks.ItemClickListener
import decoration.SpacingItemDecoration
import databinding.FuelTypeSheetBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * show() registers on EventBus and posts a FuelTypesEvent. Only results for that request are
 * handled. hide() and detaching unregister.
 */
class FuelTypeBottomSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defAttrStyle: Int = 0)
    : BottomSheetLayout(context, attrs, defAttrStyle) {

    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * This is declared above init so it is set before init reads binding.block, binding.dialog and
     * binding.list. With attachToParent true, the layout is added to this view.
     */
    private val binding: FuelTypeSheetBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.bottom_sheet_fuel_type,
            this, true)

    /**
     * Assigned once in init and non-null from then on, though typed nullable.
     */
    val adapter: ItemBindingAdapter?

    var fuelType: FuelType? = null
    /**
     * Replaced with an empty list on every show. Results are appended to it inside a delayed block
     * that dereferences it with !!.
     */
    var fuelTypes: ArrayList<FuelType>? = null
    var pendingRequest: FuelTypesEvent? = null
    lateinit var listener: FuelTypeListener

    init {
        val recyclerView = binding.list
        block = binding.block
        dialog = binding.dialog
        block?.visibility = View.GONE
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior!!.addBottomSheetCallback(SheetStateCallback(this, 9))
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

        adapter = ItemBindingAdapter(context, this)

        // A grid with two columns.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(SpacingItemDecoration(ViewUtils.dpToPx(5f).toInt(),
                ViewUtils.dpToPx(5f).toInt(),
                0,
                ViewUtils.dpToPx(13f).toInt(),
                true))
        recyclerView.adapter = adapter
        // Each tapped item is cast to FuelType before being passed to onItemClick.
        adapter!!.itemClickListener = ItemClickListener { _, item, position -> this.onItemClick(item as FuelType, position) }

        binding.confirmButton.setOnClickListener(ActionClickListener(this, 0))
    }

    override fun hide() {
        super.hide()
        EventBus.getDefault().unregister(this)
    }

    override fun show() {
        super.show()
        fuelTypes = ArrayList()

        // init always sets adapter, so this branch runs on every show and clears the old selection
        // and items before the new request.
        if (adapter != null) {
            fuelType = null
            adapter!!.setItems(null)
        }

        // The check stops a second show without a hide in between from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.loadingView.show()

        // Start request
        pendingRequest = FuelTypesEvent()
        // pendingRequest is replaced on every show, and both handlers compare incoming requests
        // against it with !=.
        EventBus.getDefault().post(pendingRequest)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun onItemClick(value: FuelType, position: Int) {
        fuelType = value
        listener.onFuelTypeSelection(value)
    }

    @Subscribe
    fun onEvent(event: ParkingListResult) {
        if (event.request != pendingRequest) {
            return
        }

        // This runs on the main thread 300 ms later. The items are appended to the list created by
        // show, and then the whole list is given to the adapter.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.loadingView.hide()
            fuelTypes!!.addAll(event.items as List<FuelType>)
            adapter!!.setItems(fuelTypes)
        }, 300)
    }

    @Subscribe
    fun onEvent(event: ErrorEvent) {
        if (event.request != pendingRequest) {
            return
        }
        binding.loadingView.hide()
        // Unlike a list result, an error is shown at once, without the 300 ms delay.
        DialogHelper.showError(context, event, 1, null as String?)
    }
}
