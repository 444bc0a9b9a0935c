/*
 * Callback that reports a selected position as an int index.
 */
package app.ui2;

public interface IndexListener {
    void onIndexSelected(int i);
}
