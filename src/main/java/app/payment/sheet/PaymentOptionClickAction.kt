package app.payment.sheet

import android.view.View

/**
 * The payment options sheet's buttons, by [kind]: 0 the overlay and 1 back (back to the list once an
 * option is open, else closing the sheet), 2 confirming the open option, 3 changing it.
 */
class PaymentOptionClickAction(private val sheet: PaymentOptionsBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> sheet.animateSheet(true)
            1 -> if (sheet.canBack) sheet.refresh() else sheet.animateSheet(true)
            2 -> {
                sheet.animateSheet(true)
                sheet.dismissListener?.onPaymentSelected(sheet.selectedOption)
            }
            else -> sheet.refresh()
        }
    }
}
