package sheets

/** Asked to show the quote of the payment options sheet. */
interface QuoteSheetListener {
    fun showQuoteSheet()
}
