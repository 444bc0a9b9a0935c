/*
 * Called when the slide thumb is released past its threshold.
 */
package app.ui2;

public interface ConfirmListener {
    void onConfirm();
}
