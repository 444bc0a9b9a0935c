/*
 * Handles clicks on the vehicle fines list and on its footer. An item click on a bottom, block or
 * grouped view whose item has grouped entries toggles the group. Any other item click first logs
 * an analytics event when the item has a reference code. It then either toggles the item's
 * checkbox selection and recalculates totals, or opens the detail screen. A footer click on the
 * learn-more button opens help for fines.
 */
package activity.base

import android.content.Intent
import android.util.Log
import android.view.View

import br.com.dormerix.zonaazul.activity.VehicleFinesActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.VehicleDebits
import br.com.jalravo.ssa.R

import app.clicks.FooterClickListener
import app.clicks.ItemClickListener
import app.clicks.SectionItem

import app.dispatch.AnalyticsTracker

class VehicleFinesItemListener(val activity: VehicleFinesActivity) :
    ItemClickListener,
    FooterClickListener {

  override fun onItemClick(
    view: View,
    data: Any?,
    position: Int,
  ) {
    // Null data leaves taxDebitInfo null, which skips the group branch and the analytics event.
    val taxDebitInfo = data as TaxDebitInfo?
    when {
      ((view.id == R.id.bottom || view.id == R.id.block || view.id == R.id.grouped)
        && taxDebitInfo?.grouped.isNullOrEmpty().not()) -> {
        // On the bottom, block or grouped view, an item with grouped entries flips the activity-wide
        // groupOpen flag and redraws only its own row.
        with(activity) {
          groupOpen = !groupOpen
          vehicleDebitsAdapter?.notifyItemChanged(position)
        }
      }
      else -> {
        taxDebitInfo?.referenceCode?.let { referenceCode ->
          with(activity) {
            AnalyticsTracker.getInstance(this)
                .logEvent(flowName, screenName, "click", referenceCode, null, false)
          }
        }
        when (view.id) {
          R.id.checkbox -> {
            val vehicleDebits: VehicleDebits? = activity.vehicleDebits
            // The click's data is looked up by id in the activity's own debits, so the selection
            // change lands on the list the activity uses for its totals.
            val item =
              vehicleDebits?.debits?.firstOrNull { it.id == taxDebitInfo?.id }
            val selected = item?.selected
            val id = item?.id
            val itemId = taxDebitInfo?.id
            Log.i("CHECKBOX>>", "selected:$selected - id:$id == itemId:$itemId - position:$position")

            with(activity) {
              // selectedFine is cleared first so it ends up set only if this item finishes
              // selected.
              selectedFine = null
              // An item with payment disabled is forced to true and then flipped by the toggle
              // below. It therefore always ends unselected, and selectedFine stays null.
              if (item != null && item.paymentEnabled == false) item.selected = true

              // If selected is null, the item is left as it is and no fine is chosen.
              if (item?.selected != null) {
                item.selected = !item.selected!!

                if (item.selected == true) {
                  selectedFine = item
                }
              }

              vehicleDebitsAdapter?.notifyItemChanged(position)
              // Called after the row refresh so the totals reflect the new selection.
              recalculateFineValues(false)
            }
          }
          else -> {
            activity.startActivity(
              Intent(activity, VehicleFinesDetailActivity::class.java).apply {
                putExtra("taxDebitInfo", taxDebitInfo)
                // The detail screen opens automatically only for a submit click on an item whose
                // payment is enabled.
                putExtra("autoOpen", view.id == R.id.submit && taxDebitInfo?.paymentEnabled == true)
              })
            activity.mixpanelCallback()
          }
        }
      }
    }
  }

  override fun onFooterClick(
    view: View?,
    section: SectionItem?,
    position: Int,
  ) {
    when {
      // Footer clicks on any other view do nothing.
      view?.id == R.id.learn_more_button -> {
        activity.openHelp("FINES", null)
      }
    }
  }
}
