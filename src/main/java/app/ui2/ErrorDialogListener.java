/*
 * Two error dialog callbacks: one dismisses the dialog, the other retries the action.
 */
package app.ui2;

public interface ErrorDialogListener {
    void dismiss();

    void retry();
}
