/*
 * Callback contract with one method, onDismiss4, which takes no arguments and returns nothing.
 */
package app.ui2;

public interface ViewDismissCallback {
    void onDismiss4();
}
