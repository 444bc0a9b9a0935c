package sheets

/** Asked to show the payment options of a fine. */
interface FinesOptionsListener {
    fun showFinesPaymentOptions()
}
