package sheets

import app.payment.sheet.PaymentOptionsBottomSheet

/**
 * Runs after the payment options sheet has slid away: kind 0 hands the sheet's selected option to
 * its dismiss listener.
 */
class PaymentSheetRunnable(val sheet: PaymentOptionsBottomSheet, val kind: Int) : Runnable {
    override fun run() {
        sheet.dismissListener?.onPaymentSelected(sheet.selectedOption)
    }
}
