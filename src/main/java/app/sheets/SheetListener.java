package app.sheets;

/**
 * Has no members. BankSlipAddressSheet casts its listener to ActionDispatcher to report a saved
 * address.
 */
public interface SheetListener {
}
