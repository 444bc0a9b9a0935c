/*
 * Callback that receives a checked state as a single boolean.
 */
package app.sheets;

public interface ToggleListener {
	void onToggle2(final boolean isChecked);
}
