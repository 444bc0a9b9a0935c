/*
 * Callback pair: one confirmation, one dismissal carrying a boolean flag.
 */
package app.sheets;

public interface CancelSheetListener {
    void onConfirm();

    void onDismiss3(boolean confirmed);
}
