/*
 * Stand-in for the MPAndroidChart charting library (not served by the registries this build uses):
 * only the members the app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's legend of its data sets. */
public class Legend extends ComponentBase {
}
