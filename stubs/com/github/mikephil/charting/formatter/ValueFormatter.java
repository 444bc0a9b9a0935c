/*
 * Stand-in for the MPAndroidChart charting library (not served by the registries this build uses):
 * only the members the app calls, written from its callers.
 */
package com.github.mikephil.charting.formatter;

/** Writes an axis value as its label. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
