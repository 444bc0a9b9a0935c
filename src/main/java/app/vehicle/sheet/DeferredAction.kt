/*
 * Folds many small callbacks into one class. Each kind casts first and second to the types its
 * branch expects, so a mismatched pairing fails with ClassCastException only when invoked. Most
 * branches return Unit. Kinds 2, 7, 9 and the fallback return whatever the called function
 * returns.
 */
package app.vehicle.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Rect
import app.debit.DebitStatus
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.dashboard.Card
import br.com.dormerix.zonaazul.model.dashboard.Hero
import br.com.dormerix.zonaazul.model.dashboard.Highlight
import br.com.dormerix.zonaazul.model.debits.IpvaDetail
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import kotlin.jvm.internal.Ref
import lists.ListUtils
import tabs.FileTabsState
import textcore.VehicleFormState
import textcore.VehicleListUtils
import toggle.ToggleHandler

// Shared no-argument action; [kind] selects which captured values are used and how.
class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Fuel types are matched by their type field, not by object equality.
        0 -> { val fuelList = first as SnapshotStateList<FuelType>; val fuel = second as FuelType
            // Toggles the fuel type: removes it when already selected, adds it otherwise.
            if (!fuelList.any { it.type == fuel.type }) fuelList.add(fuel)
            else ListUtils.removeAll(fuelList) { it.type == fuel.type }
            Unit }
        // A null callback is skipped silently. The same holds for kinds 4, 5, 6, 8 and 10.
        1 -> { (first as Function1<VehicleType, Unit>?)?.invoke(second as VehicleType); Unit }
        // The callback is cast as non-null here, so a null one throws.
        2 -> (first as Function1<FileTabsState, Unit>).invoke(second as FileTabsState)
        // Sets the flag only once a Rect is stored in the first state. This branch never sets it
        // back to false.
        3 -> { if ((first as MutableState<*>).value as Rect? != null) (second as MutableState<Boolean>).value = true; Unit }
        4 -> { (first as Function2<Any?, Any?, Unit>?)?.invoke((second as Highlight).navigationType, (second as Highlight).targetUrl); Unit }
        // A null Card passes two nulls to the callback instead of skipping it.
        5 -> { (first as Function2<Any?, Any?, Unit>?)?.invoke((second as Card?)?.navigationType, (second as Card?)?.targetUrl); Unit }
        6 -> { (first as Function2<Any?, Any?, Unit>?)?.invoke((second as Hero).navigationType, (second as Hero).targetUrl); Unit }
        // The result computed from the current form state and the list is returned to the caller.
        7 -> VehicleListUtils.compute((first as VehicleFormState).current, second as List<*>)
        8 -> { (first as Function1<ParkingAccessOrder, Unit>?)?.invoke(second as ParkingAccessOrder); Unit }
        // A null status is reported as code 0.
        9 -> (first as Function1<Int, Unit>).invoke((second as DebitStatus?)?.code ?: 0)
        // A null detail passes a null order id.
        10 -> { (first as Function1<String?, Unit>?)?.invoke((second as IpvaDetail?)?.orderId); Unit }
        else -> ToggleHandler.toggle(first as ToggleHandler, second as Ref.BooleanRef)
    }
}
