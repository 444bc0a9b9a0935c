/*
 * Two views a date picker can show, days or years, toggled by ViewClickDispatcher type 0.
 */
package app.ui.listeners;

public enum PickerMode {
    DAY,
    YEAR
}
