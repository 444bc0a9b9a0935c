/*
 * Runs one of eleven click actions on its target, selected by lambda. Cases 0 to 4 confirm a
 * specific sheet by setting confirm and hiding it. Cases 5 to 7 clear, cancel or dismiss other
 * sheets, and 8 upward act on activities. The target is held as a KeyEvent.Callback and cast in
 * each case, so a target of the wrong type for its lambda throws ClassCastException when clicked.
 */
package app.sheets

import android.view.KeyEvent
import android.view.View
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDateActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDropdownActivity
import br.com.dormerix.zonaazul.utils.UploadState
import listeners.GalleryUploadListener

// [lambda] selects which click action is performed on [target].
class ActionClickListener(private val target: KeyEvent.Callback, private val lambda: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (lambda) {
            0 -> { val target = this.target as FuelTypeBottomSheet
        target.confirm = true
        target.hide()
             }
            1 -> { val target = this.target as HelpListSheet
        // HelpListSheet confirms and hides only when it has a button; otherwise the click does
        // nothing.
        if (target.hasButton) {
            target.confirm = true
            target.hide()
        }
             }
            2 -> { val target = this.target as CarPartReviewSheet
        target.confirm = true
        target.hide()
             }
            3 -> { val target = this.target as MicroInsuranceReceiptSheet
        target.confirm = true
        target.hide()
             }
            4 -> { val target = this.target as OdometerSheet3
        target.confirm = true
        target.hide()
             }
            5 -> { val target = this.target as SearchAddressBottomSheet
        target.hideKeyboard()
        // The clear listener runs on the sheet's handler 300 ms after the keyboard is asked to
        // hide.
        target.handler.postDelayed(target.onClearListener, 300)
             }
            6 -> { val target = this.target as UploadProgressBottomSheet
        // The image is dropped first. The upload is cancelled only when a listener is set, and the
        // sheet hides in both cases. The listener must be a GalleryUploadListener whose owner is
        // an UploadGalleryActivity, or the casts throw.
        target.imageFile = null
        val listener = target.listener
        if (listener != null) {
            ((listener as GalleryUploadListener).owner as UploadGalleryActivity).cancelUpload()
        }
        target.hide()
             }
            7 -> { val target = this.target as LegacyPaymentSectionLayout
        target.dismiss()
             }
            8 -> { val target = this.target as BookingSearchLocalActivity
        (target as BookingSearchLocalActivity).onBackPressed()
             }
            9 -> { val target = this.target as ValtaNexDateActivity
        // The picker is shown under the DATE_PICKER tag, and its positive selection is forwarded
        // to onDateSelected. Both steps are skipped when datePicker is null.
        target.datePicker?.show(target.supportFragmentManager, "DATE_PICKER")
        target.datePicker?.addOnPositiveButtonClickListener { selection -> target.onDateSelected(selection) }
        // The button is shown whatever the field's visibility mode
        target.formField?.properties?.buttonVisibilityMode
        UploadState.isVisible.value = true
             }
            else -> { val target = this.target as ValtaNexDropdownActivity
        // Any lambda value outside 0 to 9 lands here and expects a ValtaNexDropdownActivity.
        target.dropdownBottomSheet.show()
             }
        }
    }
}
